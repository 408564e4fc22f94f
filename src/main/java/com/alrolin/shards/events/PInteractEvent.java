/*
 * Handles player interactions. It blocks every interaction for names listed in Shards.server_swap,
 * and turns a right-click with the configured selector item into a run of the configured menu
 * command. Each failing guard returns early, so the selector checks run only when the selector is
 * enabled and the action is a right-click.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.Shards;
import com.alrolin.shards.commands.Shard;
import com.alrolin.shards.utilities.Configuration;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unused")
public class PInteractEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player pl = e.getPlayer();
		// Players mid-swap cannot interact; otherwise a right-click with the selector opens the
		// menu as the command does.
		if (Shards.server_swap.containsKey(pl.getName())) {
			e.setCancelled(true);
			return;
		}
		if (!Configuration.getServerSelectorEnabled()) {
			return;
		}
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		ItemStack item = e.getItem();
		// getItem is null for an empty hand, hence the null guard. Section signs in the display
		// name become ampersands before a case-sensitive compare, so an item named §aMenu matches
		// a configured &aMenu.
		if (item != null && item.getType() == Configuration.getSelectorItem() && item.hasItemMeta()
				&& item.getItemMeta().hasDisplayName()
				&& item.getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())) {
			// Cancelling first stops the click from also using the item or block. The command's
			// execute then runs with the player as sender, the configured label and an empty
			// argument array.
			e.setCancelled(true);
			new Shard(Configuration.getCommandName()).execute(pl, Configuration.getCommandName(), new String[0]);
		}
	}
}
