/*
 * Replies to a bare /help or /helps, in any letter case, with the configured help lines. Each line
 * has its '&' codes translated, and the command is cancelled so the server's own help doesn't run.
 */
package net.jallano.customcommands;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class help implements Listener{



    public myLobby getMyLobbyAPI;
    public help(myLobby plugin) {
        this.getMyLobbyAPI=plugin;
    }
    @EventHandler
    public boolean onCommand(PlayerCommandPreprocessEvent e) {
    Player p = e.getPlayer();
    // The whole message is compared, so "/help 2" doesn't match and passes through to the server.
    if (e.getMessage().equalsIgnoreCase("/help") || e.getMessage().equalsIgnoreCase("/helps")) {
        for (String s : getMyLobbyAPI.getOptions().getStringList("options.custom-commands.helps")) {
           p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
            // Cancelling happens inside the loop, so an empty helps list sends nothing and leaves
            // the command uncancelled.
            e.setCancelled(true);
        }
    }
    return true;
}
}
