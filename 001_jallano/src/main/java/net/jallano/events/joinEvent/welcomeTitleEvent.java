/*
 * Shows a welcome title and subtitle to every joining player, new or returning, unless is-enable
 * is false; a missing key counts as true. The text comes from options.welcome-title, with %player%
 * filled in and '&' codes translated.
 */
package net.jallano.events.joinEvent;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class welcomeTitleEvent implements Listener {

    public myLobby getMyLobbyAPI;

    public welcomeTitleEvent(myLobby plugin) {
        this.getMyLobbyAPI = plugin;
    }

    @EventHandler
    public boolean playerJoinEvent(PlayerJoinEvent joinEvent) {
        // The section is read before the enable check, so its title and sub-title keys are used on
        // every join even when the title is switched off.
        final ConfigurationSection configurationSection = getMyLobbyAPI.getOptions().getConfigurationSection("options.welcome-title");
        final String title = ChatColor.translateAlternateColorCodes('&', configurationSection.getString("title").replace("%player%", joinEvent.getPlayer().getName()));
        final String subTitle = ChatColor.translateAlternateColorCodes('&', configurationSection.getString("sub-title").replace("%player%", joinEvent.getPlayer().getName()));

        Player player = joinEvent.getPlayer();
        if (getMyLobbyAPI.getOptions().getBoolean("options.welcome-title.is-enable", true) == true) {
            // 5 + 10 + 5 = 20 ticks, about one second. On a first join firstJoinTitleEvent sends a
            // title too.
            player.sendTitle(title, subTitle, 5, 10, 5);
        }
        return true;
    }
}
