/*
 * Main plugin class. On enable it loads the main config and messages.yml, binds the three commands
 * to their executors and registers the listeners, passing this instance to each of them. Three
 * synchronized UUID lists hold per-player state that is shared between the commands and the
 * listeners, and some of those listeners run on the async chat thread.
 */
package net.jallano;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.jallano.commands.myChestAdmin;
import net.jallano.commands.myChestUser;
import net.jallano.commands.openChest;
import net.jallano.events.chest.enterPasswordChatEvent;
import net.jallano.events.chest.rightClickEvent;
import net.jallano.events.playerChatEvent;
import net.jallano.events.playerJoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class mychest extends JavaPlugin {

    /**
     * Players whose next chat message becomes their new password; the user command adds them and
     * the chat listener removes them.
     */
    public List<UUID> resetPasswordList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Players added by left-clicking an ender chest.
     */
    public List<UUID> enterPasswordList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Players allowed one right-click open of an ender chest; the right-click listener removes
     * each one after that open.
     */
    public List<UUID> canOpenChestList = Collections.synchronizedList(new ArrayList<>());

    private File myChest$Messages_File;
    private FileConfiguration myChest$Messages_Config;

    public File myChest$File;
    public FileConfiguration myChest$Config;

    /**
     * Set when the plugin object is constructed, from the server's plugin manager.
     */
    public PluginManager getPluginManager = Bukkit.getServer().getPluginManager();

    public void makeConfigFile(){
        myChest$Config = this.getConfig();
        myChest$File = new File(this.getDataFolder(),"config.yml");
        // Copies the bundled config.yml into the data folder only if it is not already there.
        saveDefaultConfig();
    }

    public void createMessages() {
        myChest$Messages_File = new File(this.getDataFolder(), "messages.yml");

        // messages.yml is copied from the jar only when it is missing, so edits on disk survive
        // restarts and reloads.
        if (!myChest$Messages_File.exists()) {
            myChest$Messages_File.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }

        myChest$Messages_Config = new YamlConfiguration();
        try {
            myChest$Messages_Config.load(myChest$Messages_File);
        } catch (IOException | InvalidConfigurationException exception) {
            // On failure the stack trace is printed, and the new, possibly empty, configuration is
            // still kept.
            exception.printStackTrace();
        }
    }

    public FileConfiguration getMessages() {
        return myChest$Messages_Config;
    }

    @Override
    public void onEnable() {
        makeConfigFile();
        // Messages are loaded before any executor or listener is registered, because each of them
        // reads getMessages() while handling.
        createMessages();
        getCommand("MyChest").setExecutor(new openChest(this));
        getCommand("MyChestUser").setExecutor(new myChestUser(this));
        getCommand("MyChestAdmin").setExecutor(new myChestAdmin(this));
        getPluginManager.registerEvents(new playerJoinEvent(this), this);
        getPluginManager.registerEvents(new playerChatEvent(this), this);
        getPluginManager.registerEvents(new enterPasswordChatEvent(this), this);
        getPluginManager.registerEvents(new rightClickEvent(this), this);

    }

}
