// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getIp();

    int getPort();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Messenger getMessenger();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
