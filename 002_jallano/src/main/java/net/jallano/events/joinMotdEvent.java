/*
 * Sends each line of messages.yml's join-motd list, with colours translated and %name% filled by
 * myMotd.sendAdvancedMessage, to the player who joins, unless myMotd.join-motd is false.
 */
package net.jallano.events;

import net.jallano.myMotd;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends the join-motd lines to the joining player.
 */
public class joinMotdEvent implements Listener {
    public myMotd plugin;

    public joinMotdEvent(myMotd plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void joinMotd(PlayerJoinEvent event) {
        Player getPlayer = event.getPlayer();

        // Enabled unless myMotd.join-motd is explicitly false.
        if (plugin.getConfig().getBoolean("myMotd.join-motd", true)) {

            // Lines go out in list order, one chat message each, and an empty or missing list
            // sends nothing.
            for (String join_motd : plugin.getMessages().getStringList("join-motd")) {

                plugin.sendAdvancedMessage(getPlayer, join_motd);
            } return;
        }
    }
}
