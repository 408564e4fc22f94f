/*
 * On quit, clears the player's transfer state and queue entry so no stale name or Player reference
 * is left behind. HIGHEST priority runs it after lower-priority quit listeners.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

@SuppressWarnings("unused")
public class PQuitEvent implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		if (Shards.server_swap.containsKey(player.getName())) {
			Shards.server_swap.remove(player.getName());
			Shards.server_swap_location.remove(player.getName());
		}
		// The queue and pendingServer are keyed by the Player object, not the name, so both
		// entries are removed together.
		if (Shards.pendingQueue.contains(player)){
			Shards.pendingQueue.remove(player);
			Shards.pendingServer.remove(player);
		}
	}
}
