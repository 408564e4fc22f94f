/*
 * While a player's location is stored in server_swap_location, every move is cancelled and the
 * player is teleported back there. This freezes them until the entry is removed, e.g. on quit.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

@SuppressWarnings("unused")
public class PMoveEvent implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (Shards.server_swap_location.containsKey(player.getName())) {
			event.setCancelled(true);
			player.teleport(Shards.server_swap_location.get(player.getName()));
		}
	}
}
