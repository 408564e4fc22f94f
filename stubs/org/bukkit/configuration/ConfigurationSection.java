// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String path);

    String getString(String path);

    int getInt(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
