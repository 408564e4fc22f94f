/*
 * When a player dies during a transfer to another server, the drop list is cleared so no items
 * fall, though the death itself still happens.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

@SuppressWarnings("unused")
public class DeathEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player pl = e.getEntity();
		if (Shards.server_swap.containsKey(pl.getName())) {
			e.getDrops().clear();
		}
	}

}
