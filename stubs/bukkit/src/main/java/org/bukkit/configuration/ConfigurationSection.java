// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

/** A view of one section of a configuration: every path is read and written through its root. */
public class ConfigurationSection {
    private final FileConfiguration root;
    private final String path;

    protected ConfigurationSection(FileConfiguration root, String path) {
        this.root = root == null ? (FileConfiguration) this : root;
        this.path = path;
    }

    private String fullPath(String key) {
        return path.isEmpty() ? key : path + "." + key;
    }

    public Object get(String key) {
        return root.find(fullPath(key));
    }

    /** A null value removes the key. */
    public void set(String key, Object value) {
        root.put(fullPath(key), value);
    }

    public ConfigurationSection getConfigurationSection(String key) {
        return get(key) instanceof Map ? new ConfigurationSection(root, fullPath(key)) : null;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /** A new list on each call. */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        if (get(key) instanceof List<?> values) {
            for (Object value : values) {
                if (value != null) {
                    list.add(value.toString());
                }
            }
        }
        return list;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return get(key) instanceof Boolean value ? value : def;
    }

    public int getInt(String key) {
        return get(key) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String key) {
        return get(key) instanceof Number value ? value.doubleValue() : 0;
    }
}
