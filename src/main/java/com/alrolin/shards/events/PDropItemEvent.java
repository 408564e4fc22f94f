/*
 * Stops drops from players being transferred, and stops anyone from dropping the shard selector
 * item.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;
import com.alrolin.shards.utilities.Configuration;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

@SuppressWarnings("unused")
public class PDropItemEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerDropItem(PlayerDropItemEvent e){
		Player pl = e.getPlayer();
		if(Shards.server_swap.containsKey(pl.getName())){
			e.setCancelled(true);
		} else if(e.getItemDrop() != null){
			// The selector is found by material plus display name; '§' is turned back into '&' so
			// the shown name matches the raw configured text, e.g. '§aMenu' becomes '&aMenu'.
			if(e.getItemDrop().getItemStack().getType() == Configuration.getSelectorItem()){
				if(e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().getItemMeta().hasDisplayName()
						&& e.getItemDrop().getItemStack().getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())){
					e.setCancelled(true);
				}
			}
		}
		
	}
}
