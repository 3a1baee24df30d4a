// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    boolean copyDefaults;

    /** When set, saving writes the defaults' keys that the configuration lacks. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
