/*
 * Runs as a scheduled task that pins the lobby world's clock to a named time of day. On each run
 * it walks the online players and, for each one in the lobby world while change-world-time is true
 * or absent, maps the world-time-type name to a tick value and sets it. Several players in the
 * lobby set the same time several times.
 */
package net.jallano.events.lobby$world;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/*
 * @class: timeChangeEvent.java
 *
 * CHANGE WORLD TIME IN LOBBY WORLD
 */

public class timeChangeEvent extends BukkitRunnable {
    public myLobby getMyLobbyAPI;

    public timeChangeEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    /**
     * Sets the time of the lobby world once for each player in it.
     */
    @Override
    public void run() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if (getMyLobbyAPI.getOptions().getBoolean("options.change-world-time", true)
                    && player.getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world"))) {
                // Names match ignoring case, so "Midnight" sets tick 18000; a name outside these
                // six sets nothing, and with no world-time-type option the null from getString
                // makes this call throw.
                if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("midnight")) {
                    // A day runs 0 to 23999 ticks, so 18000 is midnight, 6000 noon, 13000 night,
                    // 23000 sunrise and 12000 sunset.
                    player.getWorld().setTime(18000L);
                } else if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("noon")) {
                    player.getWorld().setTime(6000L);
                } else if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("day")) {
                    player.getWorld().setTime(1000L);
                } else if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("night")) {
                    player.getWorld().setTime(13000L);
                } else if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("sunrise")) {
                    player.getWorld().setTime(23000L);
                } else if (getMyLobbyAPI.getOptions().getString("options.world-time-type").equalsIgnoreCase("sunset")) {
                    player.getWorld().setTime(12000L);
                }
            }
        }
    }
}
