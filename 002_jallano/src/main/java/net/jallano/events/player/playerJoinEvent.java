/*
 * Sets the join broadcast when myMotd.join-message is true or absent. A first-time player gets the
 * first-join lines, and returning players get the default, staff or owner lines, chosen by
 * permission and operator status. Text comes from the messages file, with & codes translated and
 * %name% replaced by the player name.
 */
package net.jallano.events.player;

import net.jallano.myMotd;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoinEvent implements Listener {
    public myMotd plugin;

    public playerJoinEvent(myMotd plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void joinEvent(PlayerJoinEvent joinEvent) {
        Player getPlayer = joinEvent.getPlayer();

        if (plugin.getConfig().getBoolean("myMotd.join-message", true)) {

            if (!getPlayer.hasPlayedBefore()) {

                // Each pass overwrites the join message, so only the last line of the list is
                // shown; an empty list leaves the server's own join message in place.
                for (String firstJoin : plugin.getMessages().getStringList("join-messages.first-join")) {

                    // %name% is replaced after color translation, so & codes in a player's name
                    // stay as typed.
                    joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&', firstJoin).replace("%name%", getPlayer.getName()));
                }

            } else if (getPlayer.hasPlayedBefore()) {

                // Branches are checked in order and the first match wins. Staff skip the default branch,
                // and so do operators, who hold every permission.
                if ((getPlayer.hasPermission("myMotd.Join.Default") || !getPlayer.isOp()) && !getPlayer.hasPermission("myMotd.Join.Staff")) {

                    for (String join : plugin.getMessages().getStringList("join-messages.default-join")) {

                        joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join).replace("%name%", getPlayer.getName()));
                    }

                } else if (getPlayer.hasPermission("myMotd.Join.Staff") && !getPlayer.isOp()) {

                    for (String join : plugin.getMessages().getStringList("join-messages.staff-join")) {

                        joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join).replace("%name%", getPlayer.getName()));
                    }

                } else if (getPlayer.isOp()) {

                    for (String join : plugin.getMessages().getStringList("join-messages.owner-join")) {

                        joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join).replace("%name%", getPlayer.getName()));
                    }
                }
            }
        }
    }
}
