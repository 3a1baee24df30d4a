/*
 * Handles the Website command the same way the Discord handler does, but reads the getWebsite
 * section of the options. Players get the configured chat lines and a timed title when the feature
 * is enabled, or the section's disabled notice when it is not. Console senders get only the
 * only-in-game message.
 */
package net.jallano.links;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class getWebsite implements CommandExecutor {

    public myLobby getMyLobbyAPI;
    public getWebsite(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        // Titles are colour-translated up front, before the sender check, so a console sender
        // still causes these lookups.
        ConfigurationSection cs = this.getMyLobbyAPI.getOptions().getConfigurationSection("getWebsite");
        String title = ChatColor.translateAlternateColorCodes('&', cs.getString("titles.main-title"));
        String subtitle = ChatColor.translateAlternateColorCodes('&', cs.getString("titles.sub-title"));

        if (!(sender instanceof Player)) {
            getMyLobbyAPI.sendMessageToConsole(getMyLobbyAPI.getMessages().getString("messages.only-in-game"));
            return true;
        }
        Player p = (Player) sender;
        // The name check is case-insensitive, so website and WEBSITE both match; any other command
        // name does nothing.
        if (command.getName().equalsIgnoreCase("Website")) {
            if (cs.getBoolean("is-enable")) {
                for (String message : cs.getStringList("message")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                // Chat lines go out first, then the title, whose three ints are tick counts (20
                // ticks equal one second).
                p.sendTitle(title,subtitle, cs.getInt("fade-in"),
                        cs.getInt("stay"), cs.getInt("fade-out"));
                return true;
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cs.getString("isnt-enable")));
            }
        }
        // Returning true on every path stops Bukkit from showing the usage message.
        return true;
    }
}
