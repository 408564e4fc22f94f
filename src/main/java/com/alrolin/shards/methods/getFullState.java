package com.alrolin.shards.methods;

public class getFullState {

	// This method is used to get a server to see if it is full.
	public static boolean getFullState(String address, int port) {
		
		int maxPlayers = getServerMaxPlayers.getServerMaxPlayers(address, port);
		int onlinePlayers = getServerOnlinePlayers.getServerOnlinePlayers(address, port);
		
		// If both pings fail, both values are 0 and the server reads as full.
		if(onlinePlayers >= maxPlayers){
			return true;
		}
		
		return false;
	}
}
