/*
 * Main plugin class that the command and listener classes receive as their shared handle on
 * configuration and helpers. onEnable loads config.yml, messages.yml and options.yml, copying the
 * bundled files on first run, then registers listeners and commands, starts the announcer, world
 * time and world save timers, and may start an update check; onDisable cancels those timers. The
 * announcer and save periods come from options.yml, so the files must be loaded before the timers
 * start. It also keeps an in-memory coin balance per player name and offers helpers for coloured
 * messages, clock text, country lookup and teleporting to a saved location.
 */
package net.jallano;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.jallano.announcer.announcer;
import net.jallano.commands.lobbyCommand;
import net.jallano.commands.locationCommand;
import net.jallano.commands.tabComplate.locationCommand_TabC;
import net.jallano.customcommands.help;
import net.jallano.customcommands.plugins;
import net.jallano.events.chatFormat;
import net.jallano.events.joinEvent.firstJoinTitleEvent;
import net.jallano.events.joinEvent.joinMessageEvent;
import net.jallano.events.joinEvent.joinMotdEvent;
import net.jallano.events.joinEvent.joinTeleportEvent;
import net.jallano.events.joinEvent.welcomeTitleEvent;
import net.jallano.events.lobby$world.auto$world$save;
import net.jallano.events.lobby$world.playerDamageEvent;
import net.jallano.events.lobby$world.playerFoodLevel;
import net.jallano.events.lobby$world.playerMoveEvent;
import net.jallano.events.lobby$world.timeChangeEvent;
import net.jallano.events.mention.asyncChatEvent;
import net.jallano.events.quitEvent.quitMessageEvent;
import net.jallano.events.security.antiCommand;
import net.jallano.events.security.antiNulled;
import net.jallano.events.security.antiSwear;
import net.jallano.events.security.antiSyntx;
import net.jallano.events.security.signChangeEvent;
import net.jallano.events.tabPrefixEvent;
import net.jallano.links.getDiscord;
import net.jallano.links.getWebsite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class myLobby extends JavaPlugin {
	static myLobby plugin;
	
	/*
	 * Coins of players, by player name
	 */
	private HashMap<String, Integer> coins = new HashMap<>();

	/**
	 * Only inserts an absent name, so a player already in the map keeps their balance instead of
	 * being reset to startingCoins.
	 */
	public void addPlayerToMap(Player player, int startingCoins) {
	    if (!coins.containsKey(player.getName())) {
	        coins.put(player.getName(), startingCoins);
	    }
	}

	public void removePlayerFromMap(Player player) {
	    if (coins.containsKey(player.getName())) {
	        coins.remove(player.getName());
	    }
	}

	/**
	 * Names not yet added are ignored rather than created; the sum is plain int addition with no
	 * cap.
	 */
	public void addToPlayer(Player player, int amount) {
	    if (coins.containsKey(player.getName())) {
	        coins.put(player.getName(), coins.get(player.getName()) + amount);
	    }
	}

	public void removeFromPlayer(Player player, int amount) {
	    if (coins.containsKey(player.getName())) {
	        int newAmount = coins.get(player.getName()) - amount;
	        // Balances never go below zero: 5 minus 8 gives -3, which is stored as 0. A negative
	        // amount raises the balance instead.
	        if (newAmount <= 0) {
	            coins.put(player.getName(), 0);
	        } else {
	            coins.put(player.getName(), newAmount);
	        }
	    }
	}
	
	/*
	 * myLobby announcer, world time and world save tasks
	 */
	public BukkitTask announcerTask = null;
	public BukkitTask worldTimeTask = null;
	public BukkitTask worldSaveTask = null;
	/**
	 * Announcer lines from options.yml with & codes already translated; null until
	 * announcerRegister runs.
	 */
	public List<String> messages = null;
	public boolean random = false;
	/**
	 * Minutes between announcements, from announcer.message-delay.
	 */
	public int delay = 0;
	public String prefix = null;
	/**
	 * TICKS_PER_SEC * SECS_PER_MIN is 1200 ticks, one minute, the unit the timer periods below are
	 * built from.
	 */
	private final static int TICKS_PER_SEC = 20;
	private final static int SECS_PER_MIN = 60;
	/*
	 * Auto World Save Implament
	 */
	public int autoworldsave = 0;
	/*
	 * Check Updates Implament
	 */
	public boolean checkUpdates;
	/*
	 * myLobby Message.Yml configuration
	 * 
	 */
	public File myLobby$Messages_File;
	public FileConfiguration myLobby$Messages_Config;
	/*
	 * myLobby Options.Yml Configuration
	 * 
	 */
	public File myLobby$Options_File;
	/**
	 * Filled by createOptions; getOptions hands out this same object, so changes made through it
	 * by locationCommand stay in memory until options.yml is saved.
	 */
	public FileConfiguration myLobby$Options_Config;
	/*
	 * myLobby Config.Yml configuration
	 * 
	 */
	public File myLobby$File;
	public FileConfiguration myLobby$Config;
	/*
	 * myLobby Plugin Manager
	 * 
	 */
	public PluginManager getPluginManager = Bukkit.getServer().getPluginManager();
	/*
	 * Create config.yml
	 * 
	 */
	public void createConfig() {
		// myLobby$Config is the same object getConfig returns, and saveDefaultConfig writes the
		// bundled config.yml only when no file exists yet.
		myLobby$Config = getConfig();
		myLobby$File = new File(getDataFolder(), "config.yml");
		saveDefaultConfig();
	}
	/*
	 * Create messages.yml
	 * 
	 */
	private void createMessages() {
		myLobby$Messages_File = new File(getDataFolder(), "messages.yml");
		if (!myLobby$Messages_File.exists()) {
			// mkdirs makes sure the plugin data folder exists before saveResource copies the
			// bundled messages.yml into it.
			myLobby$Messages_File.getParentFile().mkdirs();
			saveResource("messages.yml", false);
		}
		myLobby$Messages_Config = new YamlConfiguration();
		try {
			// A read or YAML error is only printed; the configuration then has no keys, so
			// getString lookups on it return null.
			myLobby$Messages_Config.load(myLobby$Messages_File);
		} catch (InvalidConfigurationException | IOException e) {
			e.printStackTrace();
		}
	}
	public FileConfiguration getMessages() {
		return myLobby$Messages_Config;
	}
	
	/*
	 * Create options.yml
	 * 
	 */
	private void createOptions() {
		myLobby$Options_File = new File(getDataFolder(), "options.yml");
		if (!myLobby$Options_File.exists()) {
			myLobby$Options_File.getParentFile().mkdirs();
			saveResource("options.yml", false);
		}
		myLobby$Options_Config = new YamlConfiguration();
		try {
			// Same fallback as messages.yml: a failed load is printed and leaves the options
			// without keys.
			myLobby$Options_Config.load(myLobby$Options_File);
		} catch (InvalidConfigurationException | IOException e) {
			e.printStackTrace();
		}
	}
	public FileConfiguration getOptions() {
		return myLobby$Options_Config;
	}
	/*
	 * Register myLobby Commands
	 * 
	 */
	
	public void commandRegister() {
		// Each name has to be declared in the plugin.yml for getCommand to find it; myLobbyLoc
		// gets both an executor and a tab completer.
		getCommand("myLobbyLoc").setExecutor(new locationCommand(this));
		getCommand("Discord").setExecutor(new getDiscord(this));
		getCommand("Website").setExecutor(new getWebsite(this));
		getCommand("myLobbyLoc").setTabCompleter(new locationCommand_TabC(this));
		getCommand("myLobby").setExecutor(new lobbyCommand(this));
	}
	/*
	 * Register myLobby Events
	 * 
	 */
	public void eventRegister() {
		// Every listener gets this instance so it can reach the shared configurations and helpers.
		getPluginManager.registerEvents(new asyncChatEvent(this), this);
		getPluginManager.registerEvents(new chatFormat(this), this);
		getPluginManager.registerEvents(new joinTeleportEvent(this), this);
		getPluginManager.registerEvents(new joinMotdEvent(this), this);
		getPluginManager.registerEvents(new joinMessageEvent(this), this);
		getPluginManager.registerEvents(new antiNulled(this), this);
		getPluginManager.registerEvents(new signChangeEvent(this), this);
		getPluginManager.registerEvents(new playerMoveEvent(this), this);
		getPluginManager.registerEvents(new playerDamageEvent(this), this);
		getPluginManager.registerEvents(new playerFoodLevel(this), this);
		getPluginManager.registerEvents(new quitMessageEvent(this), this);
		getPluginManager.registerEvents(new welcomeTitleEvent(this), this);
		getPluginManager.registerEvents(new firstJoinTitleEvent(this), this);
		getPluginManager.registerEvents(new tabPrefixEvent(this), this);
		getPluginManager.registerEvents(new plugins(this), this);
		getPluginManager.registerEvents(new antiSwear(this), this);
		getPluginManager.registerEvents(new antiCommand(this), this);
		getPluginManager.registerEvents(new antiSyntx(this), this);
		getPluginManager.registerEvents(new help(this), this);
	}
	/*
	 * myLobby Announcer
	 * 
	 */
	public void announcerRegister() {
		this.random = getOptions().getBoolean("announcer.random-message");
		this.delay = getOptions().getInt("announcer.message-delay");
		this.prefix = ChatColor.translateAlternateColorCodes('&', getOptions().getString("announcer.message-prefix"));
		getConfig().options().copyDefaults(true);
		this.messages = getOptions().getStringList("announcer.messages");
		// With no messages the timer is never started and announcerTask stays null. onDisable
		// checks for this.
		if (messages.isEmpty()) {
			this.getLogger().warning("Warning ! myLobby Messages is Empty.");
			return;
		}
		// Translates & codes in place, once, so the list the announcer task starts with already
		// holds coloured text.
		for (int i = 0; i < messages.size(); i++) {
			messages.set(i, ChatColor.translateAlternateColorCodes('&', messages.get(i)));
		}
		// The period is message-delay minutes in ticks: a delay of 5 gives 5 * 20 * 60 = 6000
		// ticks, and the first announcement runs without waiting.
		announcerTask = new announcer(this).runTaskTimer(this, 0L, this.delay * TICKS_PER_SEC * SECS_PER_MIN);
		this.getLogger().info("Succesfuly ! myLobby Enable !"); // -- [ Sended true message if build's enable ]
	}
	/*
	 * myLobby On enable
	 * 
	 */
	
	public void onEnable() {
		createConfig();
		createMessages();
		createOptions();
		eventRegister();
		commandRegister();
		announcerRegister();
		// autoworldsave has to be set before registerRunEvents, which turns it into the save
		// period, just as options.yml has to be loaded by createOptions before announcerRegister
		// reads it.
		this.autoworldsave = this.getOptions().getInt("options.auto-world-save-minute");
		registerRunEvents();
		/*
		 * Implament For Check Resource Updates
		 */
		// Update checking is on unless options.yml sets checkUpdates to false.
		this.checkUpdates = getOptions().getBoolean("checkUpdates", true);
        if (this.checkUpdates){
            new asyncPluginUpdateChecker(this).checkForUpdate();
        }
	}
	public void registerRunEvents() { // -- [ Schduler Events ]
		// Runs right away and then every 1200 ticks, once a minute.
		worldTimeTask = new timeChangeEvent(this).runTaskTimer(this, 0, TICKS_PER_SEC * SECS_PER_MIN);
		// An auto-world-save-minute of 10 gives 10 * 1200 = 12000 ticks between saves, with the
		// first run at once.
		worldSaveTask = new auto$world$save(this).runTaskTimer(this, 0, this.autoworldsave * TICKS_PER_SEC * SECS_PER_MIN); // -- [ Auto world save ]
	}
	/*
	 * myLobby On disable
	 * 
	 */
	
	public void onDisable() {
		// The announcer task is not started when no messages are configured
		if (announcerTask != null) {
			announcerTask.cancel();
		}
		// These two are assigned by registerRunEvents in every onEnable that reaches it, so they
		// are cancelled without a null check.
		worldTimeTask.cancel();
		worldSaveTask.cancel();
	}
	/*
	 * myLobby API lib's (Get Player Country)
	 * 
	 */
	
	public static String getCountry(InetSocketAddress entry) throws Exception {
    	    // Looks up the address's host name through a public IP lookup service; getHostName can
    	    // itself do a reverse DNS lookup, and connection errors propagate as the declared
    	    // Exception.
    	    URL url = new URL("http://ip-api.com/json/" + entry.getHostName());
    	    BufferedReader stream = new BufferedReader(new InputStreamReader(url.openStream()));
    	    String inputLine;
    	    StringBuilder entirePage = new StringBuilder();
    	    try {
    	      while((inputLine = stream.readLine()) != null) {
    	        entirePage.append(inputLine);
    	      }
    	    } finally {
    	      // The finally block closes the reader even when readLine throws.
    	      stream.close();
    	    }
    	    // No "country":" marker in the response means null is returned.
    	    if(!entirePage.toString().contains("\"country\":\"")) {
    	      return null;
    	    }
    	    // Takes the text after the first marker and cuts it at the next quote-comma: for
    	    // ..."country":"Canada","countryCode":... this yields Canada.
    	    return entirePage.toString().split("\"country\":\"")[1].split("\",")[0];
    	  }
	/*
	 * myLobby API lib's (SendMessageToPlayer)
	 * 
	 */
	
	public void sendMessageToPlayer (Player getPlayer, String message) {
		// Translates & colour codes first, so a configured "&cHello" shows as red Hello.
		getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	/*
	 * myLobby API lib's (SendMessageToConsole)
	 * 
	 */
	
	public void sendMessageToConsole (String message) {
		// Logs at INFO level with no colour translation, so any & codes appear as written.
		Bukkit.getServer().getLogger().info(message);
	}
	/*
	 * myLobby API lib's (Get Clock Time)
	 * 
	 */
	
	public void getTime (Player getPlayer) {
		Date now = new Date();
		// Formats the server's current time in its default time zone, e.g. 14:05:09, and sends it
		// uncoloured.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		getPlayer.sendMessage(format.format(now));
	}
	/*
	 * myLobby API lib's (Get Full Time)
	 * 
	 */
	
	public void getFullTime (Player getPlayer) {
		Date now = new Date();
		// Same as getTime, with the day, month and four-digit year before the clock.
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		getPlayer.sendMessage(format.format(now));
	}
	/*
	 * myLobby API lib's (Player Teleport Event)
	 * 
	 */
	public void playerTeleportEvent (Player getPlayer, String teleportLocation) {
		// Reads the world name, coordinates and facing that setLocation wrote under
		// locations.<name> in config.yml; any exception in the lookup or teleport is printed and
		// the player gets no message.
		try {
			World w = Bukkit.getServer().getWorld(getConfig().getString("locations." + teleportLocation + ".world"));
			double x = getConfig().getDouble("locations." + teleportLocation + ".x");
			double y = getConfig().getDouble("locations." + teleportLocation + ".y");
			double z = getConfig().getDouble("locations." + teleportLocation + ".z");
			float yaw = (float) getConfig().getDouble("locations." + teleportLocation + ".yaw");
			float pitch = (float) getConfig().getDouble("locations." + teleportLocation + ".pitch");
			getPlayer.teleport(new Location(w, x, y, z, yaw, pitch));
			getPlayer.playSound(getPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, -10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
