/*
 * Decides what the server announces when a player joins, driven by the string
 * options.join-message-type. "subtitle" blanks the chat message and flashes a subtitle to every
 * online player, "chat" sets a configured chat line, and "none" blanks it. "ranked" chooses a
 * message by rank and may also set the joining player's tab prefix. Any other value leaves the
 * server's own join message in place.
 */
package net.jallano.events.joinEvent;

import net.jallano.events.ScoreHelper;
import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinMessageEvent implements Listener {

    public myLobby getMyLobbyAPI;

    public joinMessageEvent(myLobby plugin) {
        this.getMyLobbyAPI = plugin;
    }

    @EventHandler
    public void playerJoinEvent(final PlayerJoinEvent joinEvent) {
        // Obtained on every join whatever the type, though only the ranked branch uses it.
        final ScoreHelper scoreHelper = ScoreHelper.createScore(joinEvent.getPlayer());
        final ConfigurationSection configurationSection = getMyLobbyAPI.getOptions().getConfigurationSection("join-message.subtitle");
        // The key resolves to join-message.subtitle.titles.sub-title. It is read before the type
        // is checked, so it is read on every join.
        final String subTitle = ChatColor.translateAlternateColorCodes('&', configurationSection.getString("titles.sub-title").replace("%player%", joinEvent.getPlayer().getName()));
        Player player = joinEvent.getPlayer();
        // The type is compared case-sensitively, unlike the world and command checks elsewhere, so
        // "Chat" matches no branch.
        if (getMyLobbyAPI.getOptions().getString("options.join-message-type").equals("subtitle")) {
            // Blanking the chat line keeps the subtitle as the only announcement.
            joinEvent.setJoinMessage(null);
            for (Player players : Bukkit.getOnlinePlayers()) {
                // A null title means only the subtitle shows; timing is 2 + 4 + 2 = 8 ticks, under
                // half a second.
                players.sendTitle(null, subTitle, 2, 4, 2);
            }
        } else if (getMyLobbyAPI.getOptions().getString("options.join-message-type").equals("chat")) {
            joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
                    getMyLobbyAPI.getOptions().getString("join-message.chat.join-message")
                            .replace("%player%", player.getName())));
        } else if (getMyLobbyAPI.getOptions().getString("options.join-message-type").equals("none")) {
            joinEvent.setJoinMessage(null);
        } else if (getMyLobbyAPI.getOptions().getString("options.join-message-type").equals("ranked")) {
            // Same order as the chat formats: operator, then myLobby.Staff, then myLobby.Vip, then
            // default, and the first match wins.
            if (player.isOp()) {
                // The prefix toggle counts as true when the key is absent. When it is false, only
                // the join message changes and no prefix is set.
                if (getMyLobbyAPI.getOptions().getBoolean("options.custom-tab-prefix", true) == true) {
                    scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                            getMyLobbyAPI.getOptions().getString("tab-prefix.operator")));
                }
                joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("join-message.ranked.operator-join-message")
                                .replace("%player%", player.getName())));
            } else if (player.hasPermission("myLobby.Staff")) {
                if (getMyLobbyAPI.getOptions().getBoolean("options.custom-tab-prefix", true) == true) {
                    scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                            getMyLobbyAPI.getOptions().getString("tab-prefix.staff")));
                }

                joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("join-message.ranked.staff-join-message")
                                .replace("%player%", player.getName())));
            } else if (player.hasPermission("myLobby.Vip")) {
                if (getMyLobbyAPI.getOptions().getBoolean("options.custom-tab-prefix", true) == true) {
                    scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                            getMyLobbyAPI.getOptions().getString("tab-prefix.vip")));
                }
                joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("join-message.ranked.vip-join-message")
                                .replace("%player%", player.getName())));
            } else {
                if (getMyLobbyAPI.getOptions().getBoolean("options.custom-tab-prefix", true) == true) {
                    scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                            getMyLobbyAPI.getOptions().getString("tab-prefix.default")));
                }

                joinEvent.setJoinMessage(ChatColor.translateAlternateColorCodes('&',
                        getMyLobbyAPI.getOptions().getString("join-message.ranked.default-join-message")
                                .replace("%player%", player.getName())));
            }

        }
    }
}
