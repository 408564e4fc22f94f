/*
 * Each run refreshes position 1 of the open top inventory for every online player viewing the menu
 * whose title equals the configured menu-title, placing the item generateShardItem builds for slot
 * 1. The configured slot keys are collected fresh on each run.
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

public class UpdateTaskSlot1 extends BukkitRunnable {

    private Shards plugin;

    public UpdateTaskSlot1(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
            for (Player p : Bukkit.getOnlinePlayers()){
                // § codes in the shown title become & to match how menu-title is written in the
                // config; case is ignored.
                if (p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())){
                    Inventory inv = p.getOpenInventory().getTopInventory();

                    List<Integer> slotList = new ArrayList<>();

                    for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {
                        // A non-numeric key under slots makes this throw NumberFormatException.
                        slotList.add(Integer.valueOf(key));
                    }

                    // With keys 0, 1 and 11, the max is 11 and the item is set only if
                    // getGuiSlotsNumber(11) is at least 1; a missing slots.1 skips everything.
                    if (Configuration.config.get("slots.1") == null) {

                    } else if (getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)) >= 1) {
                        inv.setItem(1, generateShardItem.generateShardItem(1));
                    }
                }
            }
        }
}
