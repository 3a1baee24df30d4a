// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
