/*
 * Handles the user command for players with the user permission. With no arguments it lists the
 * user help. forgotMyPass shows the stored password, but only when the player's current host name
 * equals the one stored under passwords.<uuid>.address at first join. resetPass followed by the
 * current password puts the player on the plugin's shared reset list, and the chat listener then
 * stores their next chat message as the new password. Console senders only cause a log warning.
 */
package net.jallano.commands;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class myChestUser implements CommandExecutor {

    public mychest plugin;

    public myChestUser(mychest plugin){
        this.plugin = plugin;
    }


    public void sendColorizedMessage(Player getPlayer, String message){
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        ConfigurationSection messages = plugin.getMessages().getConfigurationSection("messages");

        if(sender instanceof Player){
            Player getPlayer = (Player)sender;



            if(sender.hasPermission("MyChest.User")){
                if(command.getName().equalsIgnoreCase("MyChestUser")){

                    if(args.length == 0){
                        for(String message : messages.getStringList("user-help")){
                            sendColorizedMessage(getPlayer, message);
                        }
                        return true;
                    }else if( args.length == 1) {
                        if(args[0].equalsIgnoreCase("forgotMyPass")){

                            // The password is only revealed when the player connects from the stored address
                            if(getPlayer.getAddress().getHostName().equals(plugin.getConfig().getString("passwords." + getPlayer.getUniqueId() + ".address"))){
                                // The %password% placeholder in the template is replaced with the
                                // pass value stored for this player's UUID.
                                getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString("your-password-is").replace("%password%", plugin.getConfig().getString("passwords." + getPlayer.getUniqueId() +  ".pass"))));
                            }else{
                                getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("wrong-ip-adress")));
                            }

                        }
                    }

                    // This is not an else of the checks above, but it is the only branch that can
                    // run when there are two or more arguments. Any arguments after the password
                    // are ignored.
                    if(args.length >= 2 && args[0].equalsIgnoreCase("resetPass")){
                        // The comparison ignores case, so "Steve" typed here matches a stored
                        // "steve".
                        if(args[1].equalsIgnoreCase(plugin.getConfig().getString("passwords." + getPlayer.getUniqueId() + ".pass"))){
                            // Checking first keeps each UUID on the list at most once. The list is
                            // synchronized because the chat listener reads it and removes from it
                            // while handling async chat.
                            if(!plugin.resetPasswordList.contains(getPlayer.getUniqueId())){
                                plugin.resetPasswordList.add(getPlayer.getUniqueId());
                                sendColorizedMessage(getPlayer, messages.getString("enter-new-password-in-chat"));
                            }else{
                                sendColorizedMessage(getPlayer, messages.getString("you-already-reseting-own-password"));
                            }
                        }else{
                            sendColorizedMessage(getPlayer, messages.getString("wrong-password"));
                        }
                    }

                }
            }else {
                sendColorizedMessage(getPlayer, messages.getString("no-permission"));
            }
            // A player sender always gets true back, whether or not a branch matched.
            return true;
        }else{
            plugin.getLogger().warning(ChatColor.translateAlternateColorCodes('&', messages.getString("only-in-game")));
        }

        return true;
    }
}
