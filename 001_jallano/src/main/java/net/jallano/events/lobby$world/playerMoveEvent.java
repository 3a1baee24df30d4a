/*
 * On every move inside the configured lobby world, sets the player's walk speed from the
 * playerMoveSpeed option while changeMoveSpeed is true or absent.
 */
package net.jallano.events.lobby$world;

import net.jallano.myLobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/*
 * @class: playerMoveEvent.java
 */
public class playerMoveEvent implements Listener {
    public myLobby getMyLobbyAPI;

    public playerMoveEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (event.getPlayer().getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world"))) {
            if (getMyLobbyAPI.getOptions().getBoolean("options.event-settings.changeMoveSpeed", true)) {
                // The double is narrowed to float, and Bukkit throws for speeds outside -1 to 1;
                // because this runs on each move, any speed set elsewhere is overwritten as soon
                // as the player moves.
                event.getPlayer().setWalkSpeed((float) getMyLobbyAPI.getOptions().getDouble("options.event-settings.playerMoveSpeed"));
            }
        }
    }
}
