/*
 * Handles the admin-only /myLobbyLoc command, which saves, deletes and teleports to named
 * locations and records the default lobby. A named location's world, coordinates and facing go
 * under locations.<name> in config.yml, while its name goes into the location-list in options.yml;
 * setLocation and removeLocation change both and save both files. onCommand checks that list
 * first, so set runs only for a new name and rem and teleport only for a known one, and
 * teleporting is left to myLobby.playerTeleportEvent. It returns false, letting Bukkit show the
 * command usage, only for console senders, another command name or a player without the
 * permission.
 */
package net.jallano.commands;

import java.io.IOException;
import java.util.List;

import net.jallano.myLobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class locationCommand implements CommandExecutor {
	public myLobby getMyLobbyAPI;
	public locationCommand (myLobby getMyLobbyAPI) {
		this.getMyLobbyAPI = getMyLobbyAPI;
	}
	
	/**
	 * Stores the player's current spot under locations.<warpName>, appends the name, saves
	 * options.yml before config.yml, then sends location-set with %location_name% replaced. An
	 * IOException from the first save skips the second save and the message, and onCommand only
	 * prints it.
	 */
	public void setLocation (Player getPlayer, String warpName) throws IOException {
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".world", getPlayer.getLocation().getWorld().getName());
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".x", getPlayer.getLocation().getX());
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".y", getPlayer.getLocation().getY());
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".z", getPlayer.getLocation().getZ());
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".yaw", getPlayer.getLocation().getYaw());
		getMyLobbyAPI.getConfig().set("locations." + warpName + ".pitch", getPlayer.getLocation().getPitch());
		// getStringList returns a copy, so the changed list is written back
		List<String> locationList = getMyLobbyAPI.getOptions().getStringList("location-list");
		locationList.add(warpName);
		getMyLobbyAPI.getOptions().set("location-list", locationList);
		getMyLobbyAPI.getOptions().save(getMyLobbyAPI.myLobby$Options_File);
		getMyLobbyAPI.saveConfig();
		getMyLobbyAPI.sendMessageToPlayer(getPlayer, getMyLobbyAPI.getMessages().getString("messages.location-set").replace("%location_name%", warpName));
	}
	public void removeLocation (Player getPlayer, String warpName) throws IOException {	
		// Setting the section to null deletes the whole locations.<warpName> entry, all six keys,
		// in one step.
		getMyLobbyAPI.getConfig().set("locations." + warpName, null);
		List<String> locationList = getMyLobbyAPI.getOptions().getStringList("location-list");
		// List.remove drops only the first equal entry, so a name listed twice in options.yml
		// would stay once.
		locationList.remove(warpName);
		getMyLobbyAPI.getOptions().set("location-list", locationList);
		getMyLobbyAPI.getOptions().save(getMyLobbyAPI.myLobby$Options_File);
		getMyLobbyAPI.saveConfig();
		getMyLobbyAPI.sendMessageToPlayer(getPlayer, getMyLobbyAPI.getMessages().getString("messages.location-removed").replace("%location_name%", warpName));
	}
	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		FileConfiguration message = getMyLobbyAPI.getMessages();
		if (sender instanceof Player) {
			if (command.getName().equalsIgnoreCase("myLobbyLoc")) {
				Player getPlayer = (Player)sender;
				// The usage list and every subcommand need this permission; without it the player
				// gets no-permission and the method returns false.
				if (sender.hasPermission("myLobby.Adminisator")) {
					if (args.length == 0) {
						getMyLobbyAPI.sendMessageToPlayer(getPlayer, "&3Sample Works &8| &bmyLobby");
						getMyLobbyAPI.sendMessageToPlayer(getPlayer, "   &7- &f/myLobbyLoc set <Name>");
						getMyLobbyAPI.sendMessageToPlayer(getPlayer, "   &7- &f/myLobbyLoc rem <Name>");
						getMyLobbyAPI.sendMessageToPlayer(getPlayer, "   &7- &f/myLobbyLoc setdefaultlobby");
						getMyLobbyAPI.sendMessageToPlayer(getPlayer, "   &7- &f/myLobbyLoc teleport <Name>");
						return true;
					} else {
						/*
						 * Setted Default Lobby Loc
						 */
						if (args[0].equalsIgnoreCase("setdefaultlobby")) {
							// The default lobby lives only in config.yml and needs no name, so it
							// is handled before warpName is read; running it again overwrites the
							// old spot, and the player gets no confirmation.
							getMyLobbyAPI.getConfig().set("default-lobby.world", getPlayer.getLocation().getWorld().getName());
							getMyLobbyAPI.getConfig().set("default-lobby.x", getPlayer.getLocation().getX());
							getMyLobbyAPI.getConfig().set("default-lobby.y", getPlayer.getLocation().getY());
							getMyLobbyAPI.getConfig().set("default-lobby.z", getPlayer.getLocation().getZ());
							getMyLobbyAPI.getConfig().set("default-lobby.yaw", getPlayer.getLocation().getYaw());
							getMyLobbyAPI.getConfig().set("default-lobby.pitch", getPlayer.getLocation().getPitch());
							// lobbyCommand treats any value other than "nope" as set.
							getMyLobbyAPI.getConfig().set("default-lobby-setted", "yez");
							getMyLobbyAPI.saveConfig();
							return true;
						}
						if (args.length >= 1) {
							// A missing second argument becomes an empty string so each subcommand
							// can answer enter-location-name instead of reading past the array;
							// "/myLobbyLoc set" gives args.length 1 and warpName "", and words
							// after the name are ignored.
							String warpName = args.length > 1 ? args[1] : "";
							// Subcommand words ignore case, but names are matched with contains,
							// which is case-sensitive, so "Spawn" and "spawn" are two separate
							// locations.
							if (args[0].equalsIgnoreCase("set")) {
								if (!warpName.isEmpty()) {
									if (!getMyLobbyAPI.getOptions().getStringList("location-list").contains(warpName)) {
										try {
											setLocation(getPlayer, warpName);
										} catch (IOException e) {
											e.printStackTrace();
										}
										return true;
									} else {
										getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.already-location"));
									}
								} else {
									getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.enter-location-name"));
								}
								return true;
							}
							if (args[0].equalsIgnoreCase("rem")) {
								if (!warpName.isEmpty()) {
									if (getMyLobbyAPI.getOptions().getStringList("location-list").contains(warpName)) {
										try {
											removeLocation(getPlayer, warpName);
										} catch (IOException e) {
											e.printStackTrace();
										}
										return true;
									} else {
										getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.unknow-location-name"));
									}
								} else {
									getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.enter-location-name"));
								}
								return true;
							}
							if (args[0].equalsIgnoreCase("teleport")) {
								if (!warpName.isEmpty()) {
									if (getMyLobbyAPI.getOptions().getStringList("location-list").contains(warpName)) {
										
										// The name is known to be listed, but the coordinates are
										// read from config.yml inside playerTeleportEvent.
										getMyLobbyAPI.playerTeleportEvent(getPlayer, warpName);
										
										return true;
									} else {
										getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.unknow-location-name"));
									}
								} else {
									getMyLobbyAPI.sendMessageToPlayer(getPlayer,  message.getString("messages.enter-location-name"));
								}
							}
							// An unrecognised subcommand word also reaches this return, so the
							// player sees nothing.
							return true;
						}
					}
				} else {
					getMyLobbyAPI.sendMessageToPlayer(getPlayer, message.getString("messages.no-permission"));
				}
			}
		} else {
			getMyLobbyAPI.sendMessageToConsole(message.getString("messages.only-in-game"));
		}
		return false;
	}
}
