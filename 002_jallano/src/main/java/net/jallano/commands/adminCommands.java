/*
 * Handles the /myMotd admin command for players with the myMotd.Admin permission. With no argument
 * it lists the admin help lines, "reload" reloads and saves the config and calls createMessages,
 * and "getMotd" sends the two configured server-list lines to the sender. Console senders only get
 * a logged warning. Text comes from the plugin's messages file and config, with & color codes
 * translated.
 */
package net.jallano.commands;

import net.jallano.myMotd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class adminCommands implements CommandExecutor {
    public myMotd plugin;

    public adminCommands(myMotd plugin) {
        this.plugin = plugin;
    }

    /**
     * Puts the configured messages.prefix in front before translating & codes, so color codes in
     * the prefix carry into the message that follows.
     */
    public void sendColorizedMessage(Player getPlayer, String message) {
        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',
                plugin.getMessages().getString("messages.prefix") + message));
    }

    /**
     * Every path returns true, including an unknown subcommand, so Bukkit never shows the
     * command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        ConfigurationSection messages = plugin.getMessages().getConfigurationSection("messages");

        if (sender instanceof Player) {
            Player getPlayer = (Player) sender;

            if (command.getName().equalsIgnoreCase("myMotd")) {
                if (sender.hasPermission("myMotd.Admin")) {

                    if (args.length == 0) {
                        for (String helpAdmin : plugin.getMessages().getStringList("help-messages.admin")) {
                            getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', helpAdmin));
                        } return true;

                    } else if (args[0].equalsIgnoreCase("reload")) {
                        // The confirmation is sent before the reload, so its text comes from the
                        // messages loaded before it.
                        sendColorizedMessage(getPlayer, messages.getString("plugin-reloaded"));
                        plugin.reloadConfig();
                        plugin.saveConfig();
                        plugin.createMessages();
                        return true;

                    } else if (args[0].equalsIgnoreCase("getMotd")) {
                        String firstMotd = plugin.getConfig().getString("myMotd.list-motd.firstMotd");
                        String secondMotd = plugin.getConfig().getString("myMotd.list-motd.secondMotd");

                        getPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', firstMotd + "\n" + secondMotd));
                        return true;
                    }

                } else {
                    sendColorizedMessage(getPlayer, messages.getString("no-permission"));
                }
            }
        } else {
            plugin.getLogger().warning(messages.getString("only-in-game"));

        } return true;
    }
}
