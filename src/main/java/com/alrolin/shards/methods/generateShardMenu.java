package com.alrolin.shards.methods;

import com.alrolin.shards.utilities.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class generateShardMenu {

	// This method is used to generate a global menu with all the items.
	public static Inventory generateShardMenu() {
		List<Integer> slotList = new ArrayList<Integer>();
		// Every key under "slots" must parse as an integer or this throws. An empty section makes
		// Collections.max throw.
		for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) { 
			slotList.add(Integer.valueOf(key));
		}

		// The size comes from the highest slot key, so the largest key picks the row count.
		Inventory inv = Bukkit.createInventory(null, getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)),
				   Configuration.getInventoryTitle().replace("&", "§"));
		for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false)){
			int slot = Integer.valueOf(key);
			inv.setItem(slot, generateShardItem.generateLoadingItem());
		}

		// Fill the empty slots with the divider item.
		int slotIndex = 0;
		// slotIndex tracks the index of each slot, since the enhanced loop gives no index. Only
		// slots still empty after the loading items are filled.
		for(ItemStack is : inv.getContents()) {
			if(is == null) {
				if (Configuration.getDividerItem() == Material.AIR) {
					inv.setItem(slotIndex, new ItemStack(Material.AIR));
				}else{
					inv.setItem(slotIndex,  generateCustomItem.generateCustomItem
							(Configuration.getDividerItem(), " ", 1, (short) Configuration.getDividerMeta()));
				}
			}
			slotIndex++;
		}

		return inv;
	}
}
