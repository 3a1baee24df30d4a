/*
 * Suggests completions for /myLobbyLoc. onTabComplete picks candidates by argument position, and
 * startingWith filters them by the typed prefix, ignoring letter case; location names are read
 * fresh from options.yml's location-list on each call.
 */
package net.jallano.commands.tabComplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jallano.myLobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Tab completion of /myLobbyLoc: the subcommands, then the saved location names after rem and
 * teleport.
 */
public class locationCommand_TabC implements TabCompleter {
	public myLobby getMyLobbyAPI;
	public locationCommand_TabC (myLobby getMyLobbyAPI) {
		this.getMyLobbyAPI = getMyLobbyAPI;
	}
	
	private static List<String> startingWith(List<String> names, String typed) {
		List<String> matches = new ArrayList<>();
		for (String name : names) {
			// An empty typed string matches every name, so tab with nothing typed lists all
			// candidates, each kept in its own casing.
			if (name.toLowerCase().startsWith(typed.toLowerCase())) {
				matches.add(name);
			}
		}
		return matches;
	}
	@Override
	public List<String> onTabComplete (CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 1) {
			return startingWith(Arrays.asList("set", "rem", "setdefaultlobby", "teleport"), args[0]);
		}
		if (args.length == 2 && (args[0].equalsIgnoreCase("rem") || args[0].equalsIgnoreCase("teleport"))) {
			return startingWith(getMyLobbyAPI.getOptions().getStringList("location-list"), args[1]);
		}
		return new ArrayList<>();
	}
}
