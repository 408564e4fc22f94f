// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/** Loads the plugin that the plugin.yml on the classpath names; the stand-in server calls it. */
public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
        YamlConfiguration description;
        // Bukkit reads these from the plugin's jar; here the classpath serves.
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = YamlConfiguration.loadConfiguration(new InputStreamReader(in, "UTF-8"));
        }
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(pluginsFolder, name));
        return plugin;
    }
}
