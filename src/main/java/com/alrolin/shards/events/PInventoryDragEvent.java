package com.alrolin.shards.events;

import com.alrolin.shards.utilities.Configuration;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryDragEvent;

@SuppressWarnings("unused")
public class PInventoryDragEvent implements Listener {

	@EventHandler
	public void invDragEvent(InventoryDragEvent event) {
		// Dragging is denied in the shard menu; as with clicks, the title is compared after '&'
		// substitution.
		if(event.getInventory().getTitle().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())) {
			event.setResult(Event.Result.DENY);
		}
	}
}
