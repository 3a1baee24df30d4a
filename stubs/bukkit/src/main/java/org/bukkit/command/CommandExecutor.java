// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
