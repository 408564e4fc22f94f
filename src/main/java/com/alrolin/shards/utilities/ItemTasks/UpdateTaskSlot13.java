/*
 * Each run sets position 13 of the open top inventory to the item generateShardItem builds for
 * slot 13, for every online player whose open menu title matches the configured menu-title. Slot
 * keys are read again from Configuration on each run, so config changes apply on the next run.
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

public class UpdateTaskSlot13 extends BukkitRunnable {

    private Shards plugin;

    public UpdateTaskSlot13(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
            for (Player p : Bukkit.getOnlinePlayers()){
                // Swapping § for & lets the rendered, colour-coded title match menu-title as it is
                // written in the config, ignoring case.
                if (p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())){
                    Inventory inv = p.getOpenInventory().getTopInventory();

                    List<Integer> slotList = new ArrayList<>();

                    for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {
                        // A key under slots that is not an integer throws NumberFormatException
                        // here.
                        slotList.add(Integer.valueOf(key));
                    }

                    // Collections.max only runs once slots.13 is known to exist, so slotList is
                    // non-empty; the item is set when getGuiSlotsNumber of that max is at least
                    // 13.
                    if (Configuration.config.get("slots.13") == null) {

                    } else if (getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)) >= 13) {
                        inv.setItem(13, generateShardItem.generateShardItem(13));
                    }
                }
            }
        }
}
