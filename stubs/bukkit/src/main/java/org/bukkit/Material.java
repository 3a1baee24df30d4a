// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit;

public enum Material {
    ENDER_CHEST, STONE
}
