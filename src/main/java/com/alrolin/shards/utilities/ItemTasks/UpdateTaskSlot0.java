/*
 * Each run writes the item that generateShardItem builds for slot 0 into position 0 of the open
 * top inventory of every online player whose menu title matches the configured menu-title. Slot
 * keys are reread from the shared Configuration on each run, so config edits show up without
 * recreating the task.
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

public class UpdateTaskSlot0 extends BukkitRunnable {

    private Shards plugin;

    public UpdateTaskSlot0(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
            for (Player p : Bukkit.getOnlinePlayers()){
                // The rendered title carries § colour codes while menu-title is written with &, so
                // swapping them lets the two compare, ignoring case.
                if (p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())){
                    Inventory inv = p.getOpenInventory().getTopInventory();

                    List<Integer> slotList = new ArrayList<>();

                    for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {
                        // Every key under slots must parse as an integer, or this throws
                        // NumberFormatException.
                        slotList.add(Integer.valueOf(key));
                    }

                    // Collections.max is reached only when slots.0 exists, so slotList then holds
                    // at least that key and cannot be empty.
                    if (Configuration.config.get("slots.0") == null) {

                    } else if (getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)) > 0) {
                        inv.setItem(0, generateShardItem.generateShardItem(0));
                    }
                }
            }
        }
}
