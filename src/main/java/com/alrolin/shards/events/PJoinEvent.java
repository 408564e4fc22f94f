/*
 * On join, when the configuration enables it, builds the shard selector item from the configured
 * material, damage value, name and lore, and puts it in the configured slot.
 */
package com.alrolin.shards.events;

import com.alrolin.shards.utilities.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("unused")
public class PJoinEvent implements Listener {

	@EventHandler
	public void onJoinEvent(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		
		if(Configuration.getSelectorOnJoin()){
			ItemStack item = new ItemStack(Configuration.getSelectorItem(), 1, (short) Configuration.getSelectorItemMeta());
			ItemMeta meta = item.getItemMeta();
			// The name is colour-translated here. Other listeners compare the shown name with '§'
			// turned back into '&', so the configured name must stay in '&' form.
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getSelectorName()));
			List<String> lore = new ArrayList<String>();
			for(String s : Configuration.getSelectorLore()){
				lore.add(ChatColor.translateAlternateColorCodes('&', s));
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			
			// Inventory.remove takes out stacks equal to this one-item selector, so a copy kept
			// from an earlier session is cleared and only the newly placed one remains.
			if(p.getInventory().contains(item)){
				p.getInventory().remove(item);
			}
			p.getInventory().setItem(Configuration.getSelectorSlotOnJoin(), item);
			// Pushes the changed inventory to the client.
			p.updateInventory();
		}
	}
}
