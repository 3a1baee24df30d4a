/*
 * Sends each line of messages.join-motd privately to the joining player, with '&' codes
 * translated. The lines come from the messages file, not the options file. Nothing is sent when
 * options.join-motd is false; a missing key counts as true.
 */
package net.jallano.events.joinEvent;

import net.jallano.myLobby;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinMotdEvent implements Listener  {

    public myLobby getMyLobbyAPI;

    public joinMotdEvent(myLobby plugin) {
        this.getMyLobbyAPI = plugin;
    }

    @EventHandler
    public boolean playerJoinEvent(PlayerJoinEvent joinEvent) {

        Player player = joinEvent.getPlayer();
        if (getMyLobbyAPI.getOptions().getBoolean("options.join-motd",true) == true) {
            // An empty list sends nothing.
            for (String s : getMyLobbyAPI.getMessages().getStringList("messages.join-motd")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
            }
            return true;
        } else {
            return true;
        }
    }



}
