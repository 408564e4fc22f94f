/*
 * Cancels every command a player types while their name is in Shards.server_swap, before the
 * command is dispatched, so nothing runs during the transfer.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

@SuppressWarnings("unused")
public class CommandPreProcessEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onCommandPreProcessPrevent(PlayerCommandPreprocessEvent e){
		Player pl = e.getPlayer();
		if(Shards.server_swap.containsKey(pl.getName())){
			e.setCancelled(true);
		}
	}
}
