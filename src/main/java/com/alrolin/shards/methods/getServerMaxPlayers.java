package com.alrolin.shards.methods;

import com.alrolin.shards.utilities.ServerListPing17;

public class getServerMaxPlayers {
	
	// This method is used to get the number of maximum players of a server.
	public static Integer getServerMaxPlayers(String serverAddress, int port) {
		try {
			// Uses a 2000 ms timeout. Any failure is swallowed and 0 is returned, so an
			// unreachable server looks like max 0.
			ServerListPing17 slp = new ServerListPing17(serverAddress, port, 2000);
			slp.fetchData();
			return slp.getMaxPlayers();
			
		}catch (Exception ex) {
		}
		return 0;	
		
	}
}
