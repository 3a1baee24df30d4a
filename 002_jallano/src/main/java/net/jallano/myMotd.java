/*
 * Plugin entry point that writes the default config.yml, loads messages.yml and registers the
 * myMotd command and four listeners. All of them share this instance for the config, the messages
 * and sendAdvancedMessage. createMessages runs before any listener is registered, because
 * getMessages returns the field it sets.
 */
package net.jallano;

import java.io.File;
import java.io.IOException;

import net.jallano.commands.adminCommands;
import net.jallano.events.joinMotdEvent;
import net.jallano.events.player.playerJoinEvent;
import net.jallano.events.player.playerQuitEvent;
import net.jallano.events.server.serverMotdEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class myMotd extends JavaPlugin {

    private File myMotd$Messages_File;
    private FileConfiguration myMotd$Messages_Config;

    /**
     * Set when the plugin object is constructed, so Bukkit's server must already exist by then.
     */
    public PluginManager getPluginManager = Bukkit.getServer().getPluginManager();

    public void createMessages() {
        myMotd$Messages_File = new File(this.getDataFolder(), "messages.yml");

        // The bundled messages.yml is copied only when no file exists yet, so edits on disk
        // survive restarts. mkdirs creates the data folder first.
        if (!myMotd$Messages_File.exists()) {
            myMotd$Messages_File.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }

        myMotd$Messages_Config = new YamlConfiguration();
        try {
            myMotd$Messages_Config.load(myMotd$Messages_File);
        } catch (IOException | InvalidConfigurationException exception) {
            exception.printStackTrace();
        }
    }

    public FileConfiguration getMessages() {
        return myMotd$Messages_Config;
    }

    /**
     * Sends a line with its '&' colours translated and %name% filled with the player's name.
     */
    public void sendAdvancedMessage(Player getPlayer, String message) {
        // Colours are translated before %name% is replaced, so '&' codes in a player's name stay
        // as typed.
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%name%", getPlayer.getName()));
    }

    @Override
    public void onEnable() {
        // The config and the messages are in place before the command executor and the listeners
        // can read them.
        saveDefaultConfig();
        createMessages();
        getCommand("myMotd").setExecutor(new adminCommands(this));
        getPluginManager.registerEvents(new joinMotdEvent(this), this);
        getPluginManager.registerEvents(new playerJoinEvent(this), this);
        getPluginManager.registerEvents(new playerQuitEvent(this), this);
        getPluginManager.registerEvents(new serverMotdEvent(this), this);
    }

}
