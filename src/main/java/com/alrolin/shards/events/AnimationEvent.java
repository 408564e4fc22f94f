/*
 * Cancels arm-swing animations for any player whose name is in Shards.server_swap, meaning they
 * are being sent to another server. LOWEST priority runs it before other listeners.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;

@SuppressWarnings({ "deprecation", "unused" })
public class AnimationEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerAnimation(PlayerAnimationEvent e) {
		Player pl = e.getPlayer();
		if (Shards.server_swap.containsKey(pl.getName()))
			e.setCancelled(true);
	}

}
