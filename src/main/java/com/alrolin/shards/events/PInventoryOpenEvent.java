/*
 * Cancels chat at LOWEST priority from players who are pending in the shard menu or being sent to
 * another server. The test is the same as in AsyncChatEvent.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@SuppressWarnings("unused")
public class PInventoryOpenEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
		Player pl = e.getPlayer();
		if (Shards.server_swap_pending.containsKey(pl.getName()) || Shards.server_swap.containsKey(pl.getName())) {
			e.setCancelled(true);
		}
	}
}
