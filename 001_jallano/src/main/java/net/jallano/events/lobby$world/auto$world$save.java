/*
 * Runs as a scheduled task that saves the configured lobby world on each run while the auto-save
 * option is true or absent, checking every online player and saving the world of each one found
 * there.
 */
package net.jallano.events.lobby$world;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/*
 *
 * @class: auto$world$save.java
 *
 * AUTO WORLD SAVE
 */

public class auto$world$save extends BukkitRunnable {
    public myLobby getMyLobbyAPI;

    public auto$world$save(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }
    @Override
    public void run() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(getMyLobbyAPI.getOptions().getBoolean("options.auto-world-save-is-enable", true)) {
                // The name match ignores case, and the save repeats for each matching player, so
                // three players in the lobby mean three saves per run.
                if(player.getWorld().getName().equalsIgnoreCase(getMyLobbyAPI.getOptions().getString("options.lobby-world"))) {
                    player.getWorld().save();
                }
            }
        }
    }
}
