// Stand-in for the Bukkit API (stubs/bukkit), written from this project's callers: not the real one.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An online player; what it is sent or shown is printed by the server as "NAME <- ...". */
public class Player implements Entity, CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final InetSocketAddress address;
    private final boolean playedBefore;
    private final Inventory enderChest;
    private Location location;

    public Player(Server server, String name, boolean op, Set<String> permissions, String address, boolean playedBefore, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        // Port 25565 and unresolved here, where Bukkit gives the client's real connection address.
        this.address = InetSocketAddress.createUnresolved(address, 25565);
        this.playedBefore = playedBefore;
        this.enderChest = new Inventory("ender chest of " + name);
        this.location = location;
    }

    private void show(String effect) {
        server.print(name + " <- " + effect);
    }

    public String getName() { return name; }
    /** The offline-mode UUID, made from the name. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public boolean isOp() { return op; }
    public InetSocketAddress getAddress() { return address; }
    public boolean hasPlayedBefore() { return playedBefore; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Always survival here, where Bukkit gives the player's current game mode.
     */
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
    public Inventory getEnderChest() { return enderChest; }

    /** An operator has every permission. */
    public boolean hasPermission(String permission) {
        // An operator passes every check here; Bukkit denies operators permissions whose default
        // excludes them.
        return op || permissions.stream().anyMatch(permission::equalsIgnoreCase);
    }

    public void sendMessage(String message) {
        show("message: " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title: " + title + " | " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound + " " + volume + " " + pitch);
    }

    /**
     * Always true, with no event here, where Bukkit returns false when the teleport event is
     * cancelled.
     */
    public boolean teleport(Location location) {
        if (location.getWorld() == null) {
            throw new IllegalArgumentException("The location has no world");
        }
        this.location = location;
        show("teleport: " + location);
        return true;
    }

    /** The stand-in server's own move, with no effect shown. */
    public void moveTo(Location location) {
        this.location = location;
    }

    public void setWalkSpeed(float speed) {
        if (speed < -1 || speed > 1) {
            throw new IllegalArgumentException(speed + " is not between -1 and 1");
        }
        show("walk speed: " + speed);
    }

    public void setPlayerListName(String listName) {
        show("tab name: " + listName);
    }

    public void openInventory(Inventory inventory) {
        show("opens: " + inventory);
    }
}
