/*
 * Opens the player's ender chest inventory when they run the chest command with their stored
 * password as the only argument. The password is read from passwords.<uuid>.pass in the main
 * config; the join listener sets it to the player name, and the reset flow replaces it. An empty
 * stored password, a wrong password and a wrong argument count each get their own message. Players
 * without the user permission get no-permission, and the console gets a log warning.
 */
package net.jallano.commands;

import net.jallano.mychest;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class openChest implements CommandExecutor {

    public mychest plugin;

    public openChest(mychest plugin){
        this.plugin = plugin;
    }


    public void sendColorizedMessage(Player getPlayer, String message){
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ConfigurationSection messages = plugin.getMessages().getConfigurationSection("messages");

        if(sender instanceof Player){
            Player getPlayer = (Player) sender;
            // Read for every player sender, before the permission and argument checks.
            String password = plugin.getConfig().getString("passwords." + getPlayer.getUniqueId() + ".pass");

            if(sender.hasPermission("MyChest.User")){
                if(command.getName().equalsIgnoreCase("MyChest")){
                    if(args.length == 1){
                        // An empty stored string counts as having no password, so the player gets
                        // you-dont-have-a-pass instead of a password check.
                        if(!password.isEmpty()){
                            // Case is ignored, so an argument of "STEVE" opens the chest for a
                            // stored "Steve".
                            if(args[0].equalsIgnoreCase(password)){
                                // The ender chest is opened through the inventory API, so no block
                                // is clicked and the right-click listener's canOpenChestList is
                                // neither checked nor changed.
                                getPlayer.openInventory(getPlayer.getEnderChest());
                                sendColorizedMessage(getPlayer, messages.getString("chest-opened"));
                                return true;
                            }else{
                                sendColorizedMessage(getPlayer, messages.getString("wrong-password"));
                            }
                        }else{
                            sendColorizedMessage(getPlayer, messages.getString("you-dont-have-a-pass"));
                        }
                    }else{
                        // Zero or two or more arguments both give the usage message.
                        sendColorizedMessage(getPlayer, messages.getString("usageType"));
                    }
                }
            }else{
                sendColorizedMessage(getPlayer, messages.getString("no-permission"));
            }
            return true;
        }else {
            plugin.getLogger().warning(ChatColor.translateAlternateColorCodes('&', messages.getString("only-in-game")));
        }
        return true;
    }
}
