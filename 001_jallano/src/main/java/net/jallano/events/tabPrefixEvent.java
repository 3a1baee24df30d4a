/*
 * Recomputes the player's tab-list prefix on every movement event, choosing the operator, staff,
 * vip or default entry from the tab-prefix section and translating '&' codes. Because it runs on
 * movement rather than once at join, a rank change shows in the tab list the next time the player
 * moves, with no rejoin.
 */
package net.jallano.events;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class tabPrefixEvent implements Listener {


    public myLobby getMyLobbyAPI;
    public tabPrefixEvent(myLobby plugin) {
        this.getMyLobbyAPI=plugin;
    }

    @EventHandler
    public void move(final PlayerMoveEvent e) {
        // Obtained before the prefix toggle is checked, so it is fetched on every move even when
        // prefixes are off.
        final ScoreHelper scoreHelper = ScoreHelper.createScore(e.getPlayer());
        // Same rank order as the chat formats. Like the join listener, no prefix is set when
        // options.custom-tab-prefix is false.
        if (!getMyLobbyAPI.getOptions().getBoolean("options.custom-tab-prefix", true)) {
            return;
        }
        if (e.getPlayer().isOp()) {
            scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                    getMyLobbyAPI.getOptions().getString("tab-prefix.operator")));

        } else if (e.getPlayer().hasPermission("myLobby.Staff")) {
            scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                    getMyLobbyAPI.getOptions().getString("tab-prefix.staff")));

        } else if (e.getPlayer().hasPermission("myLobby.Vip")) {
            scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                    getMyLobbyAPI.getOptions().getString("tab-prefix.vip")));
        } else {
            scoreHelper.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
                    getMyLobbyAPI.getOptions().getString("tab-prefix.default")));
        }
    }



}
