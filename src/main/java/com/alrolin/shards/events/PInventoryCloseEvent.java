/*
 * When any inventory closes, the player's pending mark from the shard command is removed, so they
 * can open the menu again. A name in server_swap still blocks the command.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

@SuppressWarnings("unused")
public class PInventoryCloseEvent implements Listener {

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		Player pl = (Player) e.getPlayer();
		if (Shards.server_swap_pending.containsKey(pl.getName())) {
			Shards.server_swap_pending.remove(pl.getName());
		}
	}
}
