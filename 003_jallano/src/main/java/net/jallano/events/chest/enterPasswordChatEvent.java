/*
 * Handles chat from a player who is waiting to give a password: the line is compared with the
 * password stored under their UUID in the config, and a match adds them to canOpenChestList.
 * Either way the line is cancelled, so nobody else sees it.
 */
package net.jallano.events.chest;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class enterPasswordChatEvent implements Listener {

    public mychest plugin;

    public enterPasswordChatEvent(mychest plugin){
        this.plugin = plugin;
    }


    @EventHandler
    public void playerChatEvent(AsyncPlayerChatEvent playerChatEvent){
        Player getPlayer = playerChatEvent.getPlayer();
        String getMessage = playerChatEvent.getMessage();

        // Anyone not waiting for a password chats normally, and the event is left untouched.
        if(plugin.enterPasswordList.contains(getPlayer.getUniqueId())){
            // One chat line is one attempt; a wrong one needs a new left-click.
            plugin.enterPasswordList.remove(getPlayer.getUniqueId());

            // Case is ignored, so "BOB" passes for "Bob". A missing password gives null, which
            // never matches.
            if(getMessage.equalsIgnoreCase(plugin.getConfig().getString("passwords." + getPlayer.getUniqueId() + ".pass"))){
                plugin.canOpenChestList.add(getPlayer.getUniqueId());
                getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.you-can-use-enderChest")));
                playerChatEvent.setCancelled(true);
            }else{
                getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.wrong-password")));
                playerChatEvent.setCancelled(true);
            }

        }

    }

}
