// Stand-in for the Spigot 1.12.2 API (stubs/). Read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.NoSuchFileException;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    /** A missing file gives an empty configuration; so does an unreadable one, which is logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (NoSuchFileException e) {
            // nothing to read yet
        } catch (IOException e) {
            if (Bukkit.getServer() != null) {
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return config;
    }

    /**
     * Bad YAML and a top level that is not a map cause an IOException here, not an
     * InvalidConfigurationException.
     */
    public void loadFromString(String contents) throws IOException {
        Object root;
        try {
            root = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new IOException("Invalid YAML: " + e.getMessage(), e);
        }
        if (root != null && !(root instanceof Map)) {
            throw new IOException("Top level is not a Map.");
        }
        fill(root == null ? Collections.emptyMap() : (Map<?, ?>) root);
    }

    /**
     * No header comment is read or written, unlike Bukkit's YamlConfiguration.
     */
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> tree = toMap();
        return tree.isEmpty() ? "" : new Yaml(options).dump(tree);
    }
}
