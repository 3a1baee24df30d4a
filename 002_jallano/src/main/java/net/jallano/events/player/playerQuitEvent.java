/*
 * Sets the quit broadcast when myMotd.quit-message is true or absent. It picks the default, staff
 * or owner list from the messages file by permission and operator status, translates & codes and
 * replaces %name% with the player name.
 */
package net.jallano.events.player;

import net.jallano.myMotd;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class playerQuitEvent implements Listener {
    public myMotd plugin;

    public playerQuitEvent(myMotd plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void quitEvent(PlayerQuitEvent quitEvent) {
        Player getPlayer = quitEvent.getPlayer();

        if (plugin.getConfig().getBoolean("myMotd.quit-message", true)) {

            // Branches are checked in order and the first match wins. Staff skip the default branch,
            // and so do operators, who hold every permission.
            if ((getPlayer.hasPermission("myMotd.Quit.Default") || !getPlayer.isOp()) && !getPlayer.hasPermission("myMotd.Quit.Staff")) {

                // As each line overwrites the quit message, only the last entry of the list takes
                // effect; with an empty list the server's own quit message stays.
                for (String quit : plugin.getMessages().getStringList("quit-messages.default-quit")) {

                    quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quit).replace("%name%", getPlayer.getName()));
                }

            } else if (getPlayer.hasPermission("myMotd.Quit.Staff") && !getPlayer.isOp()) {

                for (String quit : plugin.getMessages().getStringList("quit-messages.staff-quit")) {

                    quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quit).replace("%name%", getPlayer.getName()));
                }

            } else if (getPlayer.isOp()) {

                for (String quit : plugin.getMessages().getStringList("quit-messages.owner-quit")) {

                    quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quit).replace("%name%", getPlayer.getName()));
                }
            }
        }
    }
}
