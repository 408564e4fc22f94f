package com.alrolin.shards.methods;

import com.alrolin.shards.utilities.ServerListPing17;

public class getServerMotd {

	// This method is used to get the Motd a server.
	public static String getServerMotd(String serverAddress, int port) {
		try {
			// Uses a 2000 ms timeout. On failure the stack trace is printed and an empty MOTD is
			// returned instead of throwing.
			ServerListPing17 slp = new ServerListPing17(serverAddress, port, 2000);
			slp.fetchData();
			return slp.getMotd();
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}	
}
