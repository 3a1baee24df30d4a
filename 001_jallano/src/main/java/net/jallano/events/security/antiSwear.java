/*
 * Cancels chat messages that equal, ignoring case, an entry of blocked-messages; a message that
 * only contains an entry passes, and the sender is not told.
 */
package net.jallano.events.security;

import net.jallano.myLobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/*
 * @class: antiSwear.java
 *
 *
 * ANTI BLOCK MESSAGES
 */

public class antiSwear  implements Listener {
    public myLobby getMyLobbyAPI;

    public antiSwear(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {

        String message = e.getMessage();

        for (String blocked_messages : getMyLobbyAPI.getOptions().getStringList("blocked-messages")) {
            // Surrounding spaces count, so " word" does not match "word".
            if (message.equalsIgnoreCase(blocked_messages)) {
                e.setCancelled(true);
            }
        }
    }
}
