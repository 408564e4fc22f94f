package com.alrolin.shards.methods;

import com.alrolin.shards.Shards;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

public class serverConnect {

	// This method is used to ask the proxy to move a player to another server.
	public static void serverConnect(String serverName, Player player) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// The proxy's Connect message is two UTF strings in this order: the subcommand, then
			// the target server name.
			out.writeUTF("Connect");
			out.writeUTF(serverName);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Sent on the "BungeeCord" channel that Shards registers in onEnable.
		player.sendPluginMessage(Shards.plugin, "BungeeCord", bytes.toByteArray());
	}
}
