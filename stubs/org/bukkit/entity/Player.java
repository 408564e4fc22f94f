// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, CommandSender {
    void kickPlayer(String message);

    void updateInventory();

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
