// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plug-in's plugin.yml: name, version, main class and commands. */
public class PluginDescriptionFile {
    private final YamlConfiguration yaml = new YamlConfiguration();

    public PluginDescriptionFile(URL pluginYml) throws IOException, InvalidConfigurationException {
        if (pluginYml == null) {
            throw new IOException("No plugin.yml");
        }
        try (InputStream in = pluginYml.openStream()) {
            yaml.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public String getName() { return yaml.getString("name"); }
    public String getVersion() { return yaml.getString("version"); }
    public String getMain() { return yaml.getString("main"); }

    /** The commands by their lower-case names. */
    public Map<String, PluginCommand> makeCommands() {
        Map<String, PluginCommand> commands = new LinkedHashMap<>();
        ConfigurationSection section = yaml.getConfigurationSection("commands");
        if (section != null) {
            for (Object name : ((Map<?, ?>) yaml.get("commands")).keySet()) {
                String usage = section.getString(name + ".usage");
                // A missing usage is empty here, where Bukkit's Command defaults it to a slash and
                // the name.
                commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), usage == null ? "" : usage));
            }
        }
        return commands;
    }
}
