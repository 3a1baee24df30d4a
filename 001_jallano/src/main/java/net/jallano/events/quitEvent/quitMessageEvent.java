/*
 * Replaces the quit announcement according to quit-message-type, after clearing the leaving
 * player's tab prefix and suffix through ScoreHelper. "subtitle" suppresses the chat line and
 * shows a subtitle to every online player, "chat" uses a configured line, "none" suppresses it,
 * and "ranked" picks a line by operator status or permission. Any other value leaves the server's
 * default message in place.
 */
package net.jallano.events.quitEvent;

import net.jallano.events.ScoreHelper;
import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/*
 *
 * @class: quitMessageEvent.java
 *
 * CHANGE QUIT MESSAGE
 */

public class quitMessageEvent implements Listener {
    public myLobby getMyLobbyAPI;

    public quitMessageEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void playerQuitEvent(PlayerQuitEvent quitEvent) {
        // The subtitle is built before the type is checked, so the quit-message.subtitle section
        // and its titles.sub-title key are read on every quit, whatever the type.
        ConfigurationSection cs = getMyLobbyAPI.getOptions().getConfigurationSection("quit-message.subtitle");
        String subtitle = ChatColor.translateAlternateColorCodes('&', cs.getString("titles.sub-title").replace("%player%", quitEvent.getPlayer().getName()));

        Player getPlayer = quitEvent.getPlayer();
        ScoreHelper score = ScoreHelper.getByPlayer(quitEvent.getPlayer());
        score.removeTabPrefix();
        score.removeTabSuffix();
        // Type names are compared case sensitively, so "Chat" matches no branch and the default
        // message stays.
        if (getMyLobbyAPI.getOptions().getString("options.quit-message-type").equals("subtitle")) {
            quitEvent.setQuitMessage(null);
            for (Player players : Bukkit.getOnlinePlayers()) {
                // A null title shows only the subtitle, fading in for 2 ticks, staying 4 and
                // fading out 2.
                players.sendTitle(null, subtitle, 2, 4, 2);
            }
        } else if (getMyLobbyAPI.getOptions().getString("options.quit-message-type").equals("chat")) {
            quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("quit-message.chat.quit-message").replace("%player%", getPlayer.getName())));
        } else if(getMyLobbyAPI.getOptions().getString("options.quit-message-type").equals("none")) {
            quitEvent.setQuitMessage(null);
        } else if(getMyLobbyAPI.getOptions().getString("options.quit-message-type").equals("ranked")) {
              // Checks run top-down and the first match wins: an operator who also holds
              // myLobby.Staff gets the operator line, and a Staff holder with myLobby.Vip gets the
              // staff line; all four lines come from the join-message.ranked section.
              if (getPlayer.isOp()) {
                  quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("join-message.ranked.operator-quit-message").replace("%player%", getPlayer.getName())));
              } else if (getPlayer.hasPermission("myLobby.Staff")) {
                  quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("join-message.ranked.staff-quit-message").replace("%player%", getPlayer.getName())));
              } else if (getPlayer.hasPermission("myLobby.Vip")) {
                  quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("join-message.ranked.vip-quit-message").replace("%player%", getPlayer.getName())));
              } else {
                  quitEvent.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("join-message.ranked.default-quit-message").replace("%player%", getPlayer.getName())));
              }
        }
    }
}
