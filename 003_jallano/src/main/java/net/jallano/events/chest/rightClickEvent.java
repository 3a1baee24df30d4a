/*
 * Controls ender chest blocks. Left-clicking one puts the player on the plugin's enter-password
 * list and prompts them. Right-clicking one is blocked with a usage hint unless the player is on
 * the can-open list; in that case the chest opens once and the player is taken off the list. The
 * handler runs at highest priority, so its cancellation is applied after the listeners with lower
 * priority.
 */
package net.jallano.events.chest;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class rightClickEvent implements Listener {

    public mychest plugin;

    public rightClickEvent(mychest plugin){
        this.plugin = plugin;
    }

    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockClick(PlayerInteractEvent event) {
        // The left-click is cancelled in both branches, so the block is not hit, and the UUID is
        // added at most once.
        if(event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.ENDER_CHEST){
            if(!plugin.enterPasswordList.contains(event.getPlayer().getUniqueId())){
                plugin.enterPasswordList.add(event.getPlayer().getUniqueId());
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.enter-pass")));
                event.setCancelled(true);
            }else{
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.already-entering-password")));
                event.setCancelled(true);
            }   
        }
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
            if(event.getClickedBlock().getType() == Material.ENDER_CHEST){
                // Each entry on canOpenChestList allows one right-click open; it is removed below
                // after that open.
                if(!plugin.canOpenChestList.contains(event.getPlayer().getUniqueId())){
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.usage-help")));
                    // Cancelling the interaction stops the vanilla chest from opening.
                    event.setCancelled(true);
                }else{
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getMessages().getString("messages.chest-opened")));
                    plugin.canOpenChestList.remove(event.getPlayer().getUniqueId());
                }
            }
        }
    }



}
