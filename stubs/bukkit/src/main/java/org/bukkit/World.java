// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit;

public class World {
    private final Server server;
    private final String name;

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        server.print("world time: " + name + " " + time);
    }

    public void save() {
        server.print("world saved: " + name);
    }
}
