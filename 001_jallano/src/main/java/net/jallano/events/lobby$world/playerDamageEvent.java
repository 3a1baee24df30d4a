/*
 * Cancels every damage event whose entity stands in the configured lobby world, unless
 * disableDamage is set to false; a missing option counts as true.
 */
package net.jallano.events.lobby$world;

import net.jallano.myLobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/*
 * @class: playerDamageEvent.java
 *
 * DISABLE PLAYER DAMAGE
 */

public class playerDamageEvent implements Listener {
    public myLobby getMyLobbyAPI;

    public playerDamageEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // The entity is not checked to be a player, so mobs and other entities in the lobby world
        // are spared as well.
        if (event.getEntity().getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world"))) {
            if (getMyLobbyAPI.getOptions().getBoolean("options.event-settings.disableDamage", true)) {
                event.setCancelled(true);
            }
        }
    }
}
