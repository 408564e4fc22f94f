/*
 * Each run puts generateShardItem(5) into slot 5 of the top inventory of every online player whose
 * open title matches the configured one. It writes only if "slots.5" exists and getGuiSlotsNumber
 * of the highest numeric key under "slots" is at least 5.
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

/**
 * Refreshes GUI slot 5 for each player viewing the menu, using config entry "slots.5".
 */
public class UpdateTaskSlot5 extends BukkitRunnable {

    private Shards plugin;

    public UpdateTaskSlot5(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
            for (Player p : Bukkit.getOnlinePlayers()){
                // Section signs become & so that a title carrying formatting codes can equal the
                // configured title written with & codes. Case is ignored.
                if (p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())){
                    Inventory inv = p.getOpenInventory().getTopInventory();

                    List<Integer> slotList = new ArrayList<>();

                    // The keys are reread for each matching player, so config edits take effect on
                    // the next run. Any key that is not a whole number makes Integer.valueOf throw
                    // NumberFormatException.
                    for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {
                        slotList.add(Integer.valueOf(key));
                    }

                    // A present entry puts key 5 in the list, so Collections.max has a value and
                    // returns at least 5. For example, keys 4, 5 and 32 give 32, so
                    // getGuiSlotsNumber(32) must reach 5.
                    if (Configuration.config.get("slots.5") == null) {

                    } else if (getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slotList)) >= 5) {
                        inv.setItem(5, generateShardItem.generateShardItem(5));
                    }
                }
            }
        }
}
