/*
 * On a player's first join, detected when their UUID is missing from the players list in the main
 * config, it stores their host name and sets their name as the default password under
 * passwords.<uuid>. It then adds the UUID to the list, saves, and tells them about the default.
 * Later joins change nothing, so the stored address stays the one from the first join.
 */
package net.jallano.events;

import java.util.List;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoinEvent implements Listener {

    public mychest plugin;

    public playerJoinEvent(mychest plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void playerJoinEvent(PlayerJoinEvent event) {
        Player getPlayer = event.getPlayer();

        // First join: store the address and use the player name as the default password
        if(!plugin.getConfig().getStringList("players").contains(getPlayer.getUniqueId().toString())){
            plugin.getConfig().set("passwords." + getPlayer.getUniqueId() + ".address", getPlayer.getAddress().getHostName());
            plugin.getConfig().set("passwords." + getPlayer.getUniqueId() + ".pass", getPlayer.getName());
            List<String> players = plugin.getConfig().getStringList("players");
            players.add(getPlayer.getUniqueId().toString());
            // The list with the added UUID is set back under players so that the save below writes
            // it.
            plugin.getConfig().set("players", players);
            plugin.saveConfig();
            getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("messages.default-password")));
        }

    }

}
