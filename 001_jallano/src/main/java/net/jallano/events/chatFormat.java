/*
 * Rewrites the chat format of players in the lobby world when lobby-world chat is enabled, picking
 * one of four configured templates by rank. The %player%, %world%, %gamemode% and %message%
 * placeholders in the template are filled from the player and the message. Then '&' codes are
 * translated and the result becomes the event's format. Outside the lobby world, or with the
 * option off, the format is left as the server set it.
 */
package net.jallano.events;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class chatFormat implements Listener {

    public myLobby getMyLobbyAPI;
    public chatFormat(myLobby plugin) {
        this.getMyLobbyAPI=plugin;
    }

    @EventHandler
    public void asyncPlayerChatEvent(final AsyncPlayerChatEvent playerChatEvent) {
        Player p = playerChatEvent.getPlayer();
        // the message becomes part of a format string, so '%' must be escaped
        String message = playerChatEvent.getMessage().replace("%", "%%");
        // World names are compared ignoring case, so a world named "Lobby" matches a configured
        // "lobby".
        if (p.getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world")) &&
                getMyLobbyAPI.getOptions().getBoolean("options.lobby-world-chat.enable")) {
            // Rank checks run top to bottom and stop at the first match. An operator always gets
            // the operator template, even when also holding myLobby.Staff or myLobby.Vip, and a
            // staff holder with Vip gets the staff one.
            if (p.isOp()) {
                // Player name, world, game mode and message are inserted before colour translation,
                // so '&' codes typed in chat become colours. The message goes in last, so a
                // placeholder typed in chat stays as typed.
                playerChatEvent.setFormat(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("options.lobby-world-chat.format-operators")
                                .replace("%player%", p.getName())
                                .replace("%world%", p.getWorld().getName())
                                .replace("%gamemode%", p.getGameMode().name())
                                .replace("%message%", message)));
            } else if(p.hasPermission("myLobby.Staff")) {
                playerChatEvent.setFormat(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("options.lobby-world-chat.format-staff")
                                .replace("%player%", p.getName())
                                .replace("%world%", p.getWorld().getName())
                                .replace("%gamemode%", p.getGameMode().name())
                                .replace("%message%", message)));
            }else if(p.hasPermission("myLobby.Vip")) {
                playerChatEvent.setFormat(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("options.lobby-world-chat.format-vip")
                                .replace("%player%", p.getName())
                                .replace("%world%", p.getWorld().getName())
                                .replace("%gamemode%", p.getGameMode().name())
                                .replace("%message%", message)));
            }else {
                // Players with neither op nor either permission fall through to the default
                // template.
                playerChatEvent.setFormat(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("options.lobby-world-chat.format-default")
                                .replace("%player%", p.getName())
                                .replace("%world%", p.getWorld().getName())
                                .replace("%gamemode%", p.getGameMode().name())
                                .replace("%message%", message)));
            }
        }



    }


}
