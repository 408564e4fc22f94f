package com.alrolin.shards.methods;

import com.alrolin.shards.utilities.ServerListPing17;

public class getServerOnlinePlayers {
	
	// This method is used to get the number of online players of a server.
	public static Integer getServerOnlinePlayers(String serverAddress, int port) {
		try {
			// Uses a 2000 ms timeout. Any failure is swallowed and 0 is returned, so an
			// unreachable server reports no players.
			ServerListPing17 slp = new ServerListPing17(serverAddress, port, 2000);
			slp.fetchData();
			return slp.getPlayersOnline();
			
		}catch (Exception ex) {
		}
		return 0;
	}
}
