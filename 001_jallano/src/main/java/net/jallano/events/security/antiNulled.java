package net.jallano.events.security;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/*
 * @class: antiNulled.java
 *
 *
 * ANTI EMPTY MESSAGES
 */

public class antiNulled implements Listener {
    public myLobby getMyLobbyAPI;

    public antiNulled(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    /**
     * chatFormat turns colour codes typed in chat into colours, so a message of codes alone, such
     * as "&l&r", shows as an empty line; it is cancelled.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if (ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', e.getMessage())).trim().isEmpty()) {
            e.setCancelled(true);
        }
    }
}
