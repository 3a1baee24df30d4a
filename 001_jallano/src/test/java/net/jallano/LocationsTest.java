/*
 * Checks the location admin command: its help, set, rem, teleport and setdefaultlobby, its tab
 * completion, the lobby command and the teleport on join. Assertions read the data folder's
 * config.yml for coordinates and options.yml's location-list for names, which shows what each
 * command writes to disk.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** /myLobbyLoc, /myLobby and the join teleport. */
class LocationsTest extends PluginTest {
    /**
     * Joins a player with the permission exactly as the plugin spells it. This player is the admin
     * in every test here.
     */
    static final String ADMIN = "join Admin perm=myLobby.Adminisator";

    @Test
    void helpNeedsThePermissionAndAPlayer() throws Exception {
        start();
        // Three outcomes: with the permission the help lines, without it the no-permission
        // message, and from the console the only-in-game log line.
        List<String> out = run(ADMIN, "join Guest", "cmd Admin myLobbyLoc", "cmd Guest myLobbyLoc", "console myLobbyLoc");
        has(out, "Admin <- message: " + c("   &7- &f/myLobbyLoc teleport <Name>"));
        has(out, "Guest <- message: " + msg("no-permission"));
        has(out, "log: [Server] INFO: " + msg("only-in-game"));
    }

    @Test
    void setSavesTheSpotAndTheNameOnce() throws Exception {
        start();
        // A second set with the same name is refused, and set without a name asks for one.
        // Coordinates are stored exactly, so z reads back as -2.5.
        List<String> out = run(ADMIN, "move Admin world 1.5 65 -2.5 93.7 12.5", "cmd Admin myLobbyLoc set spawn",
                "cmd Admin myLobbyLoc set spawn", "cmd Admin myLobbyLoc set");
        has(out, "Admin <- message: " + msg("location-set").replace("%location_name%", "spawn"));
        has(out, "Admin <- message: " + msg("already-location"));
        has(out, "Admin <- message: " + msg("enter-location-name"));
        assertEquals(-2.5, data("config.yml").getDouble("locations.spawn.z"));
        assertEquals(List.of("spawn"), data("options.yml").getStringList("location-list"));
    }

    @Test
    void remTakesTheSpotAndTheNameAway() throws Exception {
        start();
        // rem deletes both the coordinate section and the list entry, so a second rem finds the
        // name unknown.
        List<String> out = run(ADMIN, "cmd Admin myLobbyLoc set spawn", "cmd Admin myLobbyLoc rem spawn", "cmd Admin myLobbyLoc rem spawn");
        has(out, "Admin <- message: " + msg("location-removed").replace("%location_name%", "spawn"));
        has(out, "Admin <- message: " + msg("unknow-location-name"));
        assertNull(data("config.yml").getConfigurationSection("locations.spawn"));
        assertEquals(List.of(), data("options.yml").getStringList("location-list"));
    }

    @Test
    void teleportFacesAsSaved() throws Exception {
        start();
        // Moving to 0,0,0 first proves the teleport restores the saved x, y, z, yaw 93.7 and pitch
        // 12.5. A level-up sound is played at volume 10 and pitch -10.
        List<String> out = run(ADMIN, "move Admin world 1.5 65 -2.5 93.7 12.5", "cmd Admin myLobbyLoc set spawn",
                "move Admin world 0 0 0 0 0", "cmd Admin myLobbyLoc teleport spawn", "cmd Admin myLobbyLoc teleport nowhere");
        has(out, "Admin <- teleport: world 1.5 65.0 -2.5 93.7 12.5");
        has(out, "Admin <- sound: ENTITY_PLAYER_LEVELUP 10.0 -10.0");
        has(out, "Admin <- message: " + msg("unknow-location-name"));
    }

    @Test
    void myLobbyGoesToTheDefaultLobbyOnceSet() throws Exception {
        start();
        // Before a default lobby is set, the command sends an error. Afterwards it teleports to
        // the saved spot in world hub, and it still does after a restart, so the spot is on disk.
        List<String> out = run(ADMIN, "cmd Admin myLobby", "move Admin hub 4 70 8 -45.5 30.25", "cmd Admin myLobbyLoc setdefaultlobby",
                "move Admin world", "cmd Admin myLobby");
        has(out, "Admin <- message: " + c("&c&lERR ! &7Lobby cant found, use &a/myLobbyLoc setdefaultlobby"));
        has(out, "Admin <- teleport: hub 4.0 70.0 8.0 -45.5 30.25");
        run("stop");
        start();
        has(run(ADMIN, "cmd Admin myLobby"), "Admin <- teleport: hub 4.0 70.0 8.0 -45.5 30.25");
    }

    @Test
    void tabCompletesSubcommandsThenNames() throws Exception {
        start();
        // SE matches set and setdefaultlobby ignoring case. Names follow teleport and rem,
        // filtered by prefix in save order. Nothing is offered after set, whose name is meant to
        // be new.
        List<String> out = run(ADMIN, "cmd Admin myLobbyLoc set spawn", "cmd Admin myLobbyLoc set shop",
                "tab Admin myLobbyLoc SE", "tab Admin myLobbyLoc teleport s", "tab Admin myLobbyLoc rem sh", "tab Admin myLobbyLoc set s");
        assertEquals(List.of("tab: set, setdefaultlobby", "tab: spawn, shop", "tab: shop", "tab: "), out.subList(out.size() - 4, out.size()));
    }

    @Test
    void joinTeleportsToTheDefaultLobbyOrWarns() throws Exception {
        start();
        // Warned joins before any default lobby exists and gets the warning, which Admin lacks the
        // permission for. After the lobby is set, a rejoin teleports Warned there.
        List<String> out = run(ADMIN, "join Warned perm=myLobby.Warning", "move Admin world 7 64 7 10.5 -5.5",
                "cmd Admin myLobbyLoc setdefaultlobby", "quit Warned", "join Warned");
        has(out, "Warned <- message: " + c("&cWarning ! &7Main lobby cant found !"));
        hasNot(out, "Admin <- message: " + c("&cWarning ! &7Main lobby cant found !"));
        has(out, "Warned <- teleport: world 7.0 64.0 7.0 10.5 -5.5");
        run("stop");
        // While the plugin is stopped, config.yml is edited to name a world the server lacks. A
        // join then produces neither an error line nor a teleport.
        YamlConfiguration config = data("config.yml");
        config.set("default-lobby.world", "gone");
        config.save(new File(plugin.getDataFolder(), "config.yml"));
        start();
        List<String> gone = run("join Warned perm=myLobby.Warning");
        assertTrue(gone.stream().noneMatch(line -> line.startsWith("error") || line.contains("teleport")), gone::toString);
    }
}
