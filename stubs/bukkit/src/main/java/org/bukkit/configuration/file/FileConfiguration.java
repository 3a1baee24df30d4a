// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's tree of nested maps, with dotted paths; a missing path is looked up in the defaults. */
public class FileConfiguration extends ConfigurationSection {
    /**
     * An empty path is looked up as a key here, where Bukkit's get of an empty path returns the
     * section itself.
     */
    private Map<String, Object> data = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration() {
        super(null, "");
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Object find(String path) {
        Object node = data;
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return node == null && defaults != null ? defaults.find(path) : node;
    }

    @SuppressWarnings("unchecked")
    public void put(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(map.get(keys[i]) instanceof Map)) {
                if (value == null) {
                    return;
                }
                map.put(keys[i], new LinkedHashMap<String, Object>());
            }
            map = (Map<String, Object>) map.get(keys[i]);
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public void loadFromString(String text) throws InvalidConfigurationException {
        Object tree;
        try {
            tree = new Yaml().load(text);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Not valid YAML", e);
        }
        if (tree != null && !(tree instanceof Map)) {
            throw new InvalidConfigurationException("The top level is not a map", null);
        }
        // Nested sections stay plain maps here, so get on a section's path gives a Map, where
        // Bukkit gives a ConfigurationSection.
        data = copy((Map<?, ?>) tree, null);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> tree = copy(data, options.copyDefaults && defaults != null ? defaults.data : null);
        Files.writeString(file.toPath(), tree.isEmpty() ? "" : new Yaml(dumper).dump(tree), StandardCharsets.UTF_8);
    }

    /** A deep copy with string keys, with the keys of extra that it lacks added. */
    private static Map<String, Object> copy(Map<?, ?> map, Map<?, ?> extra) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (map != null) {
            map.forEach((key, value) -> result.put(String.valueOf(key), value));
        }
        if (extra != null) {
            extra.forEach((key, value) -> result.putIfAbsent(String.valueOf(key), value));
        }
        result.replaceAll((key, value) -> value instanceof Map<?, ?> nested
                ? copy(nested, extra != null && extra.get(key) instanceof Map<?, ?> more ? more : null) : value);
        return result;
    }
}
