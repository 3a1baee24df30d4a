/*
 * When myMotd.list-motd.enable is true or absent, replaces the server-list description with the
 * two configured lines joined by a newline, with & codes translated.
 */
package net.jallano.events.server;

import net.jallano.myMotd;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class serverMotdEvent implements Listener {
    public myMotd plugin;

    public serverMotdEvent(myMotd plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void serverListEvent(ServerListPingEvent event) {

        if (plugin.getConfig().getBoolean("myMotd.list-motd.enable", true)) {
            String firstMotd = plugin.getConfig().getString("myMotd.list-motd.firstMotd");
            String secondMotd = plugin.getConfig().getString("myMotd.list-motd.secondMotd");

            event.setMotd(ChatColor.translateAlternateColorCodes('&', firstMotd + "\n" + secondMotd));

            // This check sits inside the MOTD check, so the shown player limit only changes when
            // the custom MOTD is enabled too.
            if (plugin.getConfig().getBoolean("myMotd.maxPlayers.enable", true)) {

                event.setMaxPlayers(plugin.getConfig().getInt("myMotd.maxPlayers.intager"));
            }
        }
    }
}
