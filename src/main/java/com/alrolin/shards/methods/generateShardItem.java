/*
 * Builds the menu icons: a fixed loading item taken from configuration, and a per-slot item whose
 * look follows the target server's state. For a slot, the configured host:port is pinged for its
 * MOTD, open flag and full flag. The cached population in Shards.serverPopulation can then
 * override those flags. The resulting state picks one of four configured sets (current, full,
 * online, offline), whose lore and name get their placeholders filled and & codes translated.
 */
package com.alrolin.shards.methods;

import com.alrolin.shards.Shards;
import com.alrolin.shards.utilities.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class generateShardItem {

	// This method is used to generate the loading item.
	@SuppressWarnings("deprecation")
	public static ItemStack generateLoadingItem() {
		// Type, data value, name and lore all come from configuration; each lore line and the name
		// have their & codes translated.
		ItemStack is = new ItemStack(Configuration.getLoadingItem(), 1, (short) Configuration.getLoadingItemMeta());
		ItemMeta im = is.getItemMeta();
		List<String> lore = new ArrayList<String>();
		for(String s : Configuration.getLoadingItemLore()){
			lore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getLoadingItemName()));
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}

	// This method is used to generate the item of a server slot.
	public static ItemStack generateShardItem(Integer slot) {
		// The configured address must be in host:port form; the second piece is parsed as the port
		// for each ping below.
		String[] ipAndPort = Configuration.getServerIpAddress(slot).split(":");
		String address = ipAndPort[0];
		String port = ipAndPort[1];
		// Built from this server's own IP and port so that the slot pointing back at this server
		// can be recognised.
		String localAddress = Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort();
		String slotAddress = address + ":" + port;

		ItemStack is = null;
		ChatColor cc = null;
		String state = null;
		int onlinePlayers = 0;
		int maxPlayers = 0;

		// The cached list holds the online count at index 0 and the maximum at index 1; a slot
		// missing from the map keeps both at 0.
		if(Shards.serverPopulation.containsKey(slot)){
			onlinePlayers = Shards.serverPopulation.get(slot).get(0);
			maxPlayers =  Shards.serverPopulation.get(slot).get(1);
		}
		// getServerMotd pings once and getFullState pings twice, so building one item makes
		// several network round trips.
		String serverMotd = getServerMotd.getServerMotd(address, Integer.valueOf(port));
		boolean serverOpen = getServerStatus.getServerStatus(address, Integer.valueOf(port));
		boolean fullServer = getFullState.getFullState(address, Integer.valueOf(port));
		// Compared ignoring case. A match selects the current set whatever the open and full flags
		// say; otherwise full is used only when the server is open, then online, falling back to
		// offline.
		boolean local = localAddress.equalsIgnoreCase(slotAddress);

		// Check if the server is open.
		if ((maxPlayers == 0) && (onlinePlayers == 0)) {
			serverOpen = false;
		}
		// Check if the server is full.
		if (onlinePlayers >= maxPlayers) {
			fullServer = true;
		}	
		// Check if this is the local server.
		if (local) { 
			is = new ItemStack(Configuration.getCurrentItemType(slot), 1,
					(short) Configuration.getCurrentItemMeta(slot));
			cc = translateChatColor.getChatColor(Configuration.getCurrentCC(slot));	
			state = "current";
		}else if (fullServer && serverOpen) {
			is = new ItemStack(Configuration.getFullItemType(slot), 1,
					(short) Configuration.getFullItemMeta(slot));
			cc = translateChatColor.getChatColor(Configuration.getFullCC(slot));	
			state = "full";
		}else if (serverOpen) {
			is = new ItemStack(Configuration.getOnlineItemType(slot), 1,
					(short) Configuration.getOnlineItemMeta(slot));
			cc = translateChatColor.getChatColor(Configuration.getOnlineCC(slot));
			state = "online";
		}else{
			is = new ItemStack(Configuration.getOfflineItemType(slot), 1,
					(short) Configuration.getOfflineItemMeta(slot));
			cc = translateChatColor.getChatColor(Configuration.getOfflineCC(slot));
			state = "offline";
		}
		// Only one state string is set above, so only one of the four blocks below fills the lore
		// and name.
		ItemMeta im = is.getItemMeta();
		List<String> lore = new ArrayList<String>();


		// Add the information of the current server.
		if(state.equals("current")){
			for(String s : Configuration.getCurrentLore(slot)){
				// %serverName% becomes the state's colour code text followed by its server name,
				// so that & code is translated together with the rest of the line.
				lore.add(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
						.replace("%serverName%", Configuration.getCurrentCC(slot) + Configuration.getCurrentServerName(slot))
						.replace("%serverMotd%", String.valueOf(serverMotd))
						.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getCurrentItemName(slot).replace("%maxPlayers%", String.valueOf(maxPlayers))
					.replace("%serverName%", Configuration.getCurrentCC(slot) + Configuration.getCurrentServerName(slot))
					.replace("%serverMotd%", String.valueOf(serverMotd))
					.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
		}

		// Check if the server is full and add its information.
		if(state.equals("full")){
			for(String s : Configuration.getFullLore(slot)){
				lore.add(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
						.replace("%serverName%", Configuration.getFullCC(slot) + Configuration.getFullServerName(slot))
						.replace("%serverMotd%", String.valueOf(serverMotd))
						.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getFullItemName(slot).replace("%maxPlayers%", String.valueOf(maxPlayers))
					.replace("%serverName%", Configuration.getFullCC(slot) + Configuration.getFullServerName(slot))
					.replace("%serverMotd%", String.valueOf(serverMotd))
					.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
		}
		// Check if the server is online and add its information.
		if(state.equals("online")){
			for(String s : Configuration.getOnlineLore(slot)){
				lore.add(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
						.replace("%serverName%", Configuration.getOnlineCC(slot) + Configuration.getOnlineServerName(slot))
						.replace("%serverMotd%", String.valueOf(serverMotd))
						.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getOnlineItemName(slot).replace("%maxPlayers%", String.valueOf(maxPlayers))
					.replace("%serverName%", Configuration.getOnlineCC(slot) + Configuration.getOnlineServerName(slot))
					.replace("%serverMotd%", String.valueOf(serverMotd))
					.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
		}
		// Check if the server is offline and add its information.
		if(state.equals("offline")){
			for(String s : Configuration.getOfflineLore(slot)){
				lore.add(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
						.replace("%serverName%", Configuration.getOfflineCC(slot) + Configuration.getOfflineServerName(slot))
						.replace("%serverMotd%", String.valueOf(serverMotd))
						.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getOfflineItemName(slot).replace("%maxPlayers%", String.valueOf(maxPlayers))
					.replace("%serverName%", Configuration.getOfflineCC(slot) + Configuration.getOfflineServerName(slot))
					.replace("%serverMotd%", String.valueOf(serverMotd))
					.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
		}
		// The meta is edited on its own object and must be set back on the stack for the name and
		// lore to appear.
		im.setLore(lore);
		is.setItemMeta(im);


		return is;
	}
}
