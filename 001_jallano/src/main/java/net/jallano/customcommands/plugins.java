/*
 * Answers /pl and /plugins with one configured, colour-translated line and cancels the command, so
 * the server's plugin list isn't shown for these exact messages.
 */
package net.jallano.customcommands;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class plugins implements Listener {

    public myLobby getMyLobbyAPI;
    public plugins(myLobby plugin) {
        this.getMyLobbyAPI=plugin;
    }
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // The match is on the whole message ignoring case, so "/pl x" or "/bukkit:plugins" pass
        // through untouched.
        if (e.getMessage().equalsIgnoreCase("/pl") || e.getMessage().equalsIgnoreCase("/plugins")) {
            p.sendMessage(
                    ChatColor.translateAlternateColorCodes(
                            '&',getMyLobbyAPI.getOptions().getString("options.event-settings.custom-plugins")));
            e.setCancelled(true);
        }
    }
}
