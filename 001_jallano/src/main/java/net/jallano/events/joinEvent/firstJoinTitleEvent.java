/*
 * Shows a one-time welcome title to players joining for the first time. It uses the title and
 * sub-title under options.first-join-welcome-title, with %player% filled in and '&' codes
 * translated. The title is sent only when the player has no earlier play record and is-enable is
 * true or absent.
 */
package net.jallano.events.joinEvent;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class firstJoinTitleEvent implements Listener {

    public myLobby getMyLobbyAPI;

    public firstJoinTitleEvent(myLobby plugin) {
        this.getMyLobbyAPI = plugin;
    }

    @EventHandler
    public boolean playerJoinEvent(PlayerJoinEvent joinEvent) {
        // Both strings are built on every join, before the first-join check, so the section and
        // its two keys are read even for returning players.
        final ConfigurationSection configurationSection = getMyLobbyAPI.getOptions().getConfigurationSection("options.first-join-welcome-title");
        final String title = ChatColor.translateAlternateColorCodes('&', configurationSection.getString("title").replace("%player%", joinEvent.getPlayer().getName()));
        final String subTitle = ChatColor.translateAlternateColorCodes('&', configurationSection.getString("sub-title").replace("%player%", joinEvent.getPlayer().getName()));

        Player player = joinEvent.getPlayer();
        if (!player.hasPlayedBefore()) {
            if (getMyLobbyAPI.getOptions().getBoolean("options.first-join-welcome-title.is-enable", true) == true) {
                player.sendTitle(title, subTitle, 5, 10, 5);
            }
        }
        return true;
    }
}
