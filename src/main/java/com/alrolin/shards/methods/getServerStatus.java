package com.alrolin.shards.methods;

import com.alrolin.shards.utilities.ServerListPing17;

public class getServerStatus {

	// This method is used to see if a server answers a status ping.
	public static boolean getServerStatus(String serverAddress, int port) {
		try {
			// Uses a 2000 ms timeout. Any failure is swallowed and false is returned.
			ServerListPing17 slp = new ServerListPing17(serverAddress, port, 2000);
			slp.fetchData();
			// Reaching this line only means fetchData did not throw. The content of the response
			// is never checked.
			return true;
			
		}catch (Exception ex) {
		}
		return false;
	}
}
