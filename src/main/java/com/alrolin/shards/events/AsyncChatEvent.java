/*
 * Cancels chat from any player who has the shard menu pending or is being sent to another server.
 * This event may fire off the main thread, so the shared maps are read from there.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@SuppressWarnings("unused")
public class AsyncChatEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
		Player pl = e.getPlayer();
		if (Shards.server_swap_pending.containsKey(pl.getName()) || Shards.server_swap.containsKey(pl.getName())) {
			e.setCancelled(true);
		}
	}
}
