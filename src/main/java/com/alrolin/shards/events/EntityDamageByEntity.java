/*
 * Cancels any entity-on-entity damage where the victim or the damager is a player whose name is a
 * key of Shards.server_swap. LOWEST priority runs this handler before listeners at higher
 * priorities.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

@SuppressWarnings("unused")
public class EntityDamageByEntity implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		// Players mid-swap can neither be hurt nor hurt others.
		if (e.getEntity() instanceof Player && Shards.server_swap.containsKey(((Player) e.getEntity()).getName())) {
			e.setCancelled(true);
		}
		// The damager test is independent of the victim test, so a listed player attacking a mob
		// is stopped as well.
		if (e.getDamager() instanceof Player && Shards.server_swap.containsKey(((Player) e.getDamager()).getName())) {
			e.setCancelled(true);
		}
	}
}
