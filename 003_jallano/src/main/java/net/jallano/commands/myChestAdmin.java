/*
 * Handles the admin command for players with the admin permission. With no arguments it sends each
 * line of the admin help list. With a first argument of Reload it reloads and saves the main
 * config, reloads the messages file and confirms. Message text comes from the messages section,
 * with '&' colour codes translated before sending. Console senders only cause a warning in the
 * server log, and every path returns true, so Bukkit never prints the command's usage text.
 */
package net.jallano.commands;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class myChestAdmin implements CommandExecutor {

    public mychest plugin;

    public myChestAdmin(mychest plugin){
        this.plugin = plugin;
    }


    public void sendColorizedMessage(Player getPlayer, String message){
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The section is read fresh on each call, so text loaded by an earlier reload is used the
        // next time the command runs.
        ConfigurationSection messages = plugin.getMessages().getConfigurationSection("messages");

        if(sender instanceof Player){
            Player getPlayer = (Player)sender;

            if(sender.hasPermission("MyChest.Admin")){
                if(command.getName().equalsIgnoreCase("MyChestAdmin")){

                    if(args.length == 0){
                        for(String message : messages.getStringList("admin-help")){
                            sendColorizedMessage(getPlayer, message);
                        }
                        return true;
                    }

                    if(args[0].equalsIgnoreCase("Reload")){
                        // The config is reloaded from disk before it is saved, so edits made to
                        // config.yml while the server ran are kept and not overwritten by the copy
                        // in memory.
                        plugin.reloadConfig();
                        plugin.saveConfig();
                        plugin.createMessages();
                        sendColorizedMessage(getPlayer, messages.getString("reloaded"));
                        return true;
                    }

                }
            }else {
                sendColorizedMessage(getPlayer, messages.getString("no-permission"));
            }
            // Any other first argument falls through to here without a reply.
            return true;
        }else{
            // The messages section was read before the sender check, so the console branch can use
            // it for this warning.
            plugin.getLogger().warning(ChatColor.translateAlternateColorCodes('&', messages.getString("only-in-game")));
        }

        return true;
    }
}
