package net.jallano.events.security;

import net.jallano.myLobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/*
 * @class: signChangeEvent.java
 *
 *
 * ANTI BLOCK MESSAGES ON SIGNS
 */

public class signChangeEvent implements Listener {
    public myLobby getMyLobbyAPI;

    public signChangeEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    /**
     * As in antiSwear, a line equal to an entry of blocked-messages, ignoring case, blocks the sign.
     */
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        for (String line : e.getLines()) {
            for (String blocked_messages : getMyLobbyAPI.getOptions().getStringList("blocked-messages")) {
                if (line.equalsIgnoreCase(blocked_messages)) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
