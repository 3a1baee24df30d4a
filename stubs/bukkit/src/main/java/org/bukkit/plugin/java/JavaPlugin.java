// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in, loaded from its jar (or classes folder) in a class loader of its own, with its data in plugins/NAME. */
public abstract class JavaPlugin {
    private URLClassLoader loader;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public static JavaPlugin load(File file, File pluginsFolder, Server server) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        // These are set only after the constructor returns, so inside it getDataFolder, getLogger
        // and getConfig do not work here, unlike Bukkit, which sets them first.
        plugin.loader = loader;
        plugin.description = description;
        plugin.dataFolder = new File(pluginsFolder, description.getName());
        plugin.logger = server.newLogger(description.getName());
        plugin.commands = description.makeCommands();
        return plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }

    /** The command of plugin.yml with that name, ignoring case. */
    public PluginCommand getCommand(String name) {
        // Only plugin.yml names are found here, where Bukkit asks the server's command map, so an
        // alias finds the command too.
        return commands.get(name.toLowerCase());
    }

    /** config.yml of the data folder, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new YamlConfiguration();
        File file = new File(dataFolder, "config.yml");
        URL defaults = loader.findResource("config.yml");
        try {
            if (file.exists()) {
                config.load(file);
            }
            if (defaults != null) {
                YamlConfiguration defaultConfig = new YamlConfiguration();
                try (InputStream in = defaults.openStream()) {
                    defaultConfig.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                config.setDefaults(defaultConfig);
            }
        } catch (IOException | InvalidConfigurationException e) {
            logger.severe("Cannot load " + file + ": " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies a file of the plug-in's jar into the data folder; an existing one is kept unless replace is set. */
    public void saveResource(String name, boolean replace) {
        URL resource = loader.findResource(name);
        if (resource == null) {
            throw new IllegalArgumentException("The jar has no " + name);
        }
        File out = new File(dataFolder, name);
        if (out.exists() && !replace) {
            logger.warning("Could not save " + name + ": it already exists");
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + name + ": " + e);
        }
    }
}
