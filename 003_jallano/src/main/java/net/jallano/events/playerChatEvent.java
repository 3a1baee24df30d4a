/*
 * Catches the chat message that follows a reset request. If the player is on the plugin's reset
 * list, the whole message is saved as their new password in the main config and the player is
 * taken off the list. The message is then cancelled, so no one else sees it in chat.
 */
package net.jallano.events;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class playerChatEvent implements Listener{

    public mychest plugin;

    public playerChatEvent(mychest plugin){
        this.plugin = plugin;
    }


    public void sendColorizedMessage(Player getPlayer, String message){
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
    }

    @EventHandler
    public void playerChatEvent(AsyncPlayerChatEvent asyncPlayerChatEvent){
        Player getPlayer = asyncPlayerChatEvent.getPlayer();
        String message = asyncPlayerChatEvent.getMessage();

        // The next chat message after a reset request becomes the new password
        if(plugin.resetPasswordList.contains(getPlayer.getUniqueId())){
            // The UUID is removed first so that only this one message is taken as the password;
            // later messages go through as normal chat.
            plugin.resetPasswordList.remove(getPlayer.getUniqueId());
            plugin.getConfig().set("passwords." + getPlayer.getUniqueId() + ".pass", message);
            plugin.saveConfig();
            sendColorizedMessage(getPlayer, plugin.getMessages().getString("messages.pass-saved"));
            asyncPlayerChatEvent.setCancelled(true);
        }

    }

}
