/*
 * Teleports an in-game player who runs /myLobby with no arguments to the default lobby that the
 * setdefaultlobby subcommand saved under default-lobby in config.yml, or tells them to set one
 * while default-lobby-setted still reads "nope". Console senders get the only-in-game text from
 * messages.yml, any arguments make it do nothing, and it returns true on every path.
 */
package net.jallano.commands;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class lobbyCommand implements CommandExecutor {
	public myLobby getMyLobbyAPI;
	public lobbyCommand (myLobby getMyLobbyAPI) {
		this.getMyLobbyAPI = getMyLobbyAPI;
	}
	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		FileConfiguration message = getMyLobbyAPI.getMessages();
		if (sender instanceof Player) {
			Player getPlayer = (Player)sender;
			if (command.getName().equalsIgnoreCase("myLobby")) {
				if (args.length == 0) {
					// The check ignores case, so "NOPE" also counts as unset.
					if (getMyLobbyAPI.getConfig().getString("default-lobby-setted").equalsIgnoreCase("nope")) {
						getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lERR ! &7Lobby cant found, use &a/myLobbyLoc setdefaultlobby"));
					} else {
						World w = Bukkit.getServer().getWorld(getMyLobbyAPI.getConfig().getString("default-lobby.world"));
						double x = getMyLobbyAPI.getConfig().getDouble("default-lobby.x");
						double y = getMyLobbyAPI.getConfig().getDouble("default-lobby.y");
						double z = getMyLobbyAPI.getConfig().getDouble("default-lobby.z");
						// Yaw and pitch are saved as YAML numbers, so they are read as doubles and
						// narrowed to the floats Location takes.
						float yaw = (float) getMyLobbyAPI.getConfig().getDouble("default-lobby.yaw");
						float pitch = (float) getMyLobbyAPI.getConfig().getDouble("default-lobby.pitch");
						getPlayer.teleport(new Location(w, x, y, z, yaw, pitch));
						getPlayer.playSound(getPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, -10);
					}
				}
			}
		} else {
			getMyLobbyAPI.sendMessageToConsole(message.getString("messages.only-in-game"));
		}
		return true;
	}
}
