/*
 * Handles clicks in the shard selection menu and locks inventories during a transfer. The first
 * handler matches the menu by title, cancels the click, and reads the button's material and damage
 * value against the slot's configured states: current, full, offline or online. Only the online
 * branch starts a transfer. It records the player in Shards.server_swap and server_swap_location,
 * then schedules the menu close, the connect and a timeout kick. The second handler cancels every
 * click from players mid-transfer, plus clicks on the selector item in any inventory.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;
import com.alrolin.shards.methods.getGuiSlotsNumber;
import com.alrolin.shards.methods.getQueuePosition;
import com.alrolin.shards.methods.serverConnect;
import com.alrolin.shards.utilities.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings({"unused" })
public class PInventoryClickEvent implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The case-insensitive match runs after '§' becomes '&', so a title configured with '&'
		// codes matches the coloured title shown. Every click in the menu is cancelled, so no item
		// can be taken out.
		if (e.getInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())) {
			e.setCancelled(true);
			final Player pl = (Player) e.getWhoClicked();

			List<Integer> slotList = new ArrayList<Integer>();
			
			// Keys under 'slots' are parsed as integers. A non-numeric key throws
			// NumberFormatException, and an empty section makes Collections.max throw
			// NoSuchElementException.
			for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {
				slotList.add(Integer.valueOf(key));
			}
			
			// The bound is getGuiSlotsNumber applied to the highest configured slot. Raw slots at
			// or beyond it lie in the player's own inventory below and are ignored.
			if(e.getRawSlot() >= getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList))){
				return;
			}
			
			if(e.getCurrentItem() == null){
				return;
			}
			
			// Divider and loading filler items are not buttons.
			if(e.getCurrentItem().getType() == Configuration.getDividerItem() || e.getCurrentItem().getType() == Configuration.getLoadingItem()){
				return;
			}
			
			ItemStack currentItemClicked = e.getCurrentItem();

			// After the bound check this index is a menu slot, and it is used as the configuration
			// key for every lookup below.
			int slot = e.getSlot();
			
			// With no population data for the slot, both counts stay 0 in the messages.
			int onlinePlayers = 0; 
			int maxPlayers = 0; 
			if(Shards.serverPopulation.containsKey(slot)) {
				// Index 0 holds the online count, index 1 the maximum.
				onlinePlayers = Shards.serverPopulation.get(slot).get(0);
				maxPlayers = Shards.serverPopulation.get(slot).get(1);
			}
			
			Material currentItem = Configuration.getCurrentItemType(slot);
			Material fullItem = Configuration.getFullItemType(slot);
			Material offlineItem = Configuration.getOfflineItemType(slot);
			Material onlineItem = Configuration.getOnlineItemType(slot);
			
			int currentMeta = Configuration.getCurrentItemMeta(slot);
			int fullMeta = Configuration.getFullItemMeta(slot);
			int offlineMeta = Configuration.getOfflineItemMeta(slot);
			int onlineMeta = Configuration.getOnlineItemMeta(slot);
			
			final String serverName = Configuration.getServer(slot);
			
			// Material and damage are checked independently. An item passes if its type matches
			// any of the four states and its damage matches any of the four, e.g. the online
			// material with the full damage value.
			if (currentItemClicked.getType() == currentItem
					|| currentItemClicked.getType() == fullItem
					|| currentItemClicked.getType() == offlineItem
					|| currentItemClicked.getType() == onlineItem) {

				if (currentItemClicked.getDurability() == (short) currentMeta ||
						currentItemClicked.getDurability() == (short) fullMeta ||
						currentItemClicked.getDurability() == (short) onlineMeta ||
						currentItemClicked.getDurability() == (short) offlineMeta) {

					// Items without item meta (no custom name or lore) do nothing.
					if (currentItemClicked.hasItemMeta()) {
						
						// The damage value alone picks the branch. The branches are separate ifs,
						// so states sharing a damage value can each run; only the queue and
						// no-permission paths return early.
						short itemMeta = currentItemClicked.getDurability();
						
						if (itemMeta == (short) Configuration.getCurrentItemMeta(slot)) {
							// Current Server button clicked
							for(String s : Configuration.getCurrentClickMessage(slot)){
								// Placeholders are replaced first, then '&' colour codes are
								// translated.
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
										.replace("%serverName%", Configuration.getCurrentServerName(slot))
										.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
							}
							pl.closeInventory();
						}
						
						if (itemMeta == (short) Configuration.getFullItemMeta(slot)) {
							// Full Server button clicked
							if(Configuration.getPendingEnabled(slot) && pl.hasPermission(Configuration.getPendingPermission(slot))){
								// The contains check queues a player at most once. pendingServer
								// records the slot they wait for, and PQuitEvent removes both
								// entries on quit.
								if(!Shards.pendingQueue.contains(pl)){
									Shards.pendingQueue.add(pl);
									Shards.pendingServer.put(pl, slot);
									for(String s : Configuration.getPendingMessage(slot)){
										pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
												.replace("%serverName%", Configuration.getFullServerName(slot))
												.replace("%queuePosition%", String.valueOf(getQueuePosition.getQueuePosition(pl, Shards.pendingQueue)))
												.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
									}
									pl.closeInventory();
									return;
								} else {
									for(String s : Configuration.getAlreadyPendingMessage(slot)){
										pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
												.replace("%serverName%", Configuration.getFullServerName(slot))
												.replace("%queuePosition%", String.valueOf(getQueuePosition.getQueuePosition(pl, Shards.pendingQueue)))
												.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
									}
									pl.closeInventory();
									return;
								}
							} else {
								for(String s : Configuration.getFullClickMessage(slot)){
									pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
											.replace("%serverName%", Configuration.getFullServerName(slot))
											.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
								}
								pl.closeInventory();
							}
						}
						
						if (itemMeta == (short) Configuration.getOfflineItemMeta(slot)) {
							// Trying to connect to offline server message
							for(String s : Configuration.getOfflineClickMessage(slot)){
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
										.replace("%serverName%", Configuration.getOfflineServerName(slot))
										.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
							}
							pl.closeInventory();
						}
						
						if(itemMeta == (short) Configuration.getOnlineItemMeta(slot)){
							// Without the slot's server permission the player only gets a message,
							// and no transfer state is recorded.
							if(!pl.hasPermission(Configuration.getServerPermission(slot))){
								for(String s : Configuration.getNoPermissionMessage(slot)){
									pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
											.replace("%serverName%", Configuration.getOnlineServerName(slot))
											.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
								}
								pl.closeInventory();
								return;
							}
							// Adding the name turns on the lockdowns in the other listeners (chat,
							// commands, drops, animation, clicks). The stored location lets
							// PMoveEvent hold the player in place.
							Shards.server_swap.put(pl.getName(), serverName);
							Shards.server_swap_location.put(pl.getName(), pl.getLocation());
							// Connecting to online server message
							for(String s : Configuration.getOnlineClickMessage(slot)){
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers))
										.replace("%serverName%", Configuration.getOnlineServerName(slot))
										.replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
							}
							// Three main-thread tasks run at staggered tick delays: close the menu
							// after 2, connect after 14, and after 200 kick the player if still
							// online and still in server_swap.
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){

								@Override
								public void run() {
									// Closing fires PInventoryCloseEvent, which drops the pending
									// mark set by the command.
									pl.closeInventory();
								}
								
							}, 2L);
							
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){

								@Override
								public void run() {
									// The player is looked up again by name because they may have
									// left by tick 200. PQuitEvent removes their server_swap entry
									// on quit, so a player who left is not kicked.
									if(Shards.plugin.getServer().getPlayer(pl.getName()) != null && Shards.server_swap.containsKey(pl.getName())){
										Player upl = Shards.plugin.getServer().getPlayer(pl.getName());
										upl.kickPlayer("Connection Timeout");
									}
									
								}
								
							}, 200L);
							
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
	
								@Override
								public void run() {
									// The target server name is the one captured when the click
									// was handled.
									serverConnect.serverConnect(serverName, pl);
								}
								
							}, 14L);
						}
					}
				}
			}
		}
	}
	// Runs at LOWEST priority, ahead of the menu handler. Players mid-transfer have every click
	// cancelled, and the selector item, matched by material and '&'-restored display name, can't
	// be moved in any inventory.
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClickPrevent(InventoryClickEvent e){
		Player pl = (Player) e.getWhoClicked();
		if(Shards.server_swap.containsKey(pl.getName())){
			e.setCancelled(true);
		}
		// Clicks outside the window carry no item to test.
		if (e.getSlotType() == InventoryType.SlotType.OUTSIDE) {
		    return;
		}
		if(e.getCurrentItem() != null){
			
			if(e.getCurrentItem().getType() == Configuration.getSelectorItem()){
				if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& e.getCurrentItem().getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())) {
					e.setCancelled(true);
				}
			}
		}
	}
}
