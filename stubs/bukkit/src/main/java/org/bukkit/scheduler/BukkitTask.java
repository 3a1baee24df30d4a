// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
