/*
 * Builds an item stack of the given material, amount and data value whose display name has its &
 * colour codes translated.
 */
package com.alrolin.shards.methods;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class generateCustomItem {
	public static ItemStack generateCustomItem(Material material, String displayName, int amount, short data) {
		// A null material gives back null instead of an item, so callers must check the result.
		if (material != null) {
			ItemStack	item_stack = new ItemStack(material, amount, data);
			ItemMeta	item_meta  = item_stack.getItemMeta();
			item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
			item_stack.setAmount(amount);
			item_stack.setItemMeta(item_meta);
			return item_stack;
		}
		return null;
	}
}
