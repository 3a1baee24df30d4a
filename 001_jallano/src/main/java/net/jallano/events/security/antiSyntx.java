package net.jallano.events.security;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/*
 * @class: antiSyntx.java
 *
 *
 * ANTI NAMESPACED COMMANDS
 */

public class antiSyntx implements Listener {
    public myLobby getMyLobbyAPI;

    public antiSyntx(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    /**
     * A non-operator's command whose label carries a namespace, such as "/bukkit:plugins", is
     * cancelled, unless a listener before it (antiCommand) has already refused and told them.
     */
    @EventHandler
    public void antiSyntx(PlayerCommandPreprocessEvent event) {
        Player getPlayer = event.getPlayer();
        String label = event.getMessage().trim().split(" ")[0];
        if (label.contains(":") && !getPlayer.isOp() && !event.isCancelled()) {
            getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getMessages().getString("messages.blocked-command")));
            event.setCancelled(true);
        }
    }
}
