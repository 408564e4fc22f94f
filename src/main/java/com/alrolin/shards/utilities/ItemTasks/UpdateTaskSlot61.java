/*
 * Refreshes slot 61 of the shard menu on each run. For every online player viewing an inventory
 * with the configured title, it collects the numeric keys under "slots" and sets a fresh shard
 * item at 61 when allowed.
 */
package com.alrolin.shards.utilities.ItemTasks;

import com.alrolin.shards.Shards;
import com.alrolin.shards.methods.generateShardItem;
import com.alrolin.shards.methods.getGuiSlotsNumber;
import com.alrolin.shards.utilities.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateTaskSlot61 extends BukkitRunnable {
	//Updates slot 61.

	private Shards plugin;


	public UpdateTaskSlot61(Shards plugin) {
		this.plugin = plugin;
	}


	public void run() {    	
		for(Player p : Bukkit.getOnlinePlayers()) {

			// The live title uses section-sign codes, which become '&' so they match the
			// configured title without regard to case.
			if(p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle()))
			{
				Inventory inv = p.getOpenInventory().getTopInventory();

				List<Integer> slotList = new ArrayList<>();
				// The "slots" section must hold at least one key, because Collections.max fails on
				// an empty list.
				for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false))
				{
					slotList.add(Integer.valueOf(key));
				}

				// For example, a size of 63 from the largest key passes 63 >= 61, but the item is
				// still placed only if "slots.61" is present.
				if(Configuration.config.get("slots.61") != null && getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)) >= 61)
				{
					inv.setItem(61, generateShardItem.generateShardItem(61));
				}
			} 

		}
	}
}
