/*
 * Blocks configured commands for non-operators: each typed command is reduced to a plain form and
 * compared with every entry of blocked-commands. A match cancels it and sends the blocked-command
 * message; for operators it clears any cancel flag set so far.
 */
package net.jallano.events.security;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/*
 * @class: antiCommand.java
 *
 *
 * ANTI BLOCK COMMANDS
 */

public class antiCommand implements Listener {
    public myLobby getMyLobbyAPI;

    public antiCommand(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }


    @EventHandler
    public void antiCommand(PlayerCommandPreprocessEvent event) {
        Player getPlayer = event.getPlayer();
        String message = normalizeCommand(event.getMessage());
        for (String commands : getMyLobbyAPI.getOptions().getStringList("blocked-commands")) {
            String blocked = commands.trim().replaceAll("\\s+", " ");
            // A match is the whole command or the label plus arguments, ignoring case: entry
            // "plugins" blocks "plugins" and "plugins x" but not "pluginsx". Entries must omit the
            // slash, since only the typed command loses it.
            if (message.equalsIgnoreCase(blocked) || message.toLowerCase().startsWith(blocked.toLowerCase() + " ")) {
                if (!getPlayer.isOp()) {
                    getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getMessages().getString("messages.blocked-command")));
                    event.setCancelled(true);
                } else {
                    event.setCancelled(false);
                }
            }
        }
    }

    /**
     * Example: "  /bukkit:plugins   foo " becomes "plugins foo": whitespace is collapsed, the
     * slash dropped and everything up to the label's last colon removed, so namespaced forms hit
     * the same entries.
     */
    private static String normalizeCommand(String message) {
        String normalized = message.trim().replaceAll("\\s+", " ");
        if (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        int space = normalized.indexOf(' ');
        String label = space == -1 ? normalized : normalized.substring(0, space);
        String args = space == -1 ? "" : normalized.substring(space);
        int colon = label.lastIndexOf(':');
        if (colon != -1) {
            label = label.substring(colon + 1);
        }
        return label + args;
    }
}
