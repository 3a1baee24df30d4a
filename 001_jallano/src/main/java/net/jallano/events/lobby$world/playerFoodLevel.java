/*
 * Stops food level changes for entities in the configured lobby world by cancelling the event
 * while disableFoodLevelDown is true or absent.
 */
package net.jallano.events.lobby$world;

import net.jallano.myLobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/*
 * @class: playerFoodLevel.java
 *
 * DISABLE PLAYER FOOD LEVEL
 */

public class playerFoodLevel implements Listener {
    public myLobby getMyLobbyAPI;

    public playerFoodLevel(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void playerFoodEvent(FoodLevelChangeEvent event) {
        // The world name is compared ignoring case, and the event's direction is never checked, so
        // gains from eating are cancelled along with hunger loss.
        if(event.getEntity().getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world"))) {
            if (getMyLobbyAPI.getOptions().getBoolean("options.event-settings.disableFoodLevelDown", true)) {
                event.setCancelled(true);
            }
        }
    }
}
