// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.Yaml;

/** YAML read with SnakeYAML into sections; a missing or unreadable file gives an empty one. */
public class YamlConfiguration extends MemorySection {

    public YamlConfiguration() {
    }

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(new InputStreamReader(in, "UTF-8"));
        } catch (IOException ex) {
            System.err.println("Cannot load " + file + ": " + ex);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
        Object root = new Yaml().load(reader);
        return root instanceof Map ? new YamlConfiguration((Map<?, ?>) root) : new YamlConfiguration();
    }
}
