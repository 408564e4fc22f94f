// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    File getDataFolder();

    Server getServer();

    void onEnable();

    void onDisable();
}
