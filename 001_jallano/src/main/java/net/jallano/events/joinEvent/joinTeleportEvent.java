/*
 * Moves each joining player to the saved main lobby when options.join-teleport is true or absent.
 * The lobby spot comes from the plugin's main config, not the options file. A default-lobby-setted
 * value of "nope" means none is saved, so the teleport is skipped with a warning to holders of
 * myLobby.Warning. Otherwise the saved world, coordinates and view angles build the target, and a
 * level-up sound plays.
 */
package net.jallano.events.joinEvent;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinTeleportEvent implements Listener {
    //join teleport event
    public myLobby getMyLobbyAPI;

    public joinTeleportEvent(myLobby plugin) {
        this.getMyLobbyAPI = plugin;
    }

    @EventHandler
    public void playerJoinEvent(PlayerJoinEvent joinEvent) {
        Player player  = joinEvent.getPlayer();
        if (getMyLobbyAPI.getOptions().getBoolean("options.join-teleport",true) == true) {
            // Checked ignoring case, so "NOPE" also counts as no lobby saved.
            if (getMyLobbyAPI.getConfig().getString("default-lobby-setted").equalsIgnoreCase("nope")) {
                if (player.hasPermission("myLobby.Warning")) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cWarning ! &7Main lobby cant found !"));
                }
            } else {
                // Bukkit returns null for a world that is not loaded; then nobody is teleported.
                World w = Bukkit.getServer().getWorld(getMyLobbyAPI.getConfig().getString("default-lobby.world"));
                if (w == null) {
                    return;
                }
                // Missing coordinate keys read as 0.0, the default of getDouble.
                double x = getMyLobbyAPI.getConfig().getDouble("default-lobby.x");
                double y = getMyLobbyAPI.getConfig().getDouble("default-lobby.y");
                double z = getMyLobbyAPI.getConfig().getDouble("default-lobby.z");
                // Yaw and pitch are stored as doubles and narrowed to float for the Location
                // constructor.
                float yaw = (float) getMyLobbyAPI.getConfig().getDouble("default-lobby.yaw");
                float pitch = (float) getMyLobbyAPI.getConfig().getDouble("default-lobby.pitch");
                player.teleport(new Location(w, x, y, z, yaw, pitch));
                // The location is read after the teleport call, so the sound plays at the lobby
                // position.
                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.0F, -10.0F);
            }
        }
    }
}
