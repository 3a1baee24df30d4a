/*
 * Drives the MyChest plug-in through the org.bukkit Server: each test starts a fresh server in a
 * temporary folder and feeds it typed lines through run. It then checks the printed lines against
 * messages.yml and config.yml, read back from the plug-in's data folder. Most checks only ask that
 * a line appears somewhere.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MyChest, from its own plugin.yml and YAML files, in the stand-in server. */
class MyChestTest {
    /**
     * Bob gets the user permission, and forgotMyPass later compares against this address.
     */
    static final String USER = "join Bob perm=MyChest.User ip=10.1.2.3";

    /**
     * JUnit makes a new empty folder for each test, so no player has joined before and no plug-in
     * data exists yet.
     */
    @TempDir
    File folder;
    Server server;
    File data;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        // The plug-in is loaded from target/classes relative to the working directory, so the main
        // code must be compiled first.
        data = server.load(new File("target/classes")).getDataFolder();
        server.enable();
    }

    List<String> run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.line(line);
        }
        // subList is a view of output, which later lines keep growing, so it is copied first; from
        // keeps earlier lines out.
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    String msg(String key) throws Exception {
        YamlConfiguration messages = new YamlConfiguration();
        // The file is read from disk on every call, then coloured as the plug-in does; a missing
        // key makes translateAlternateColorCodes throw NullPointerException.
        messages.load(new File(data, "messages.yml"));
        return ChatColor.translateAlternateColorCodes('&', messages.getString("messages." + key));
    }

    YamlConfiguration config() throws Exception {
        YamlConfiguration config = new YamlConfiguration();
        config.load(new File(data, "config.yml"));
        return config;
    }

    static void has(List<String> out, String line) {
        assertTrue(out.contains(line), () -> "no line \"" + line + "\" in " + out);
    }

    @Test
    void firstJoinStoresTheNameAsPasswordAndTheAddressOnce() throws Exception {
        assertTrue(new File(data, "messages.yml").isFile());
        has(run(USER), "Bob <- message: " + msg("default-password"));
        // The expected id is the name-based UUID that offline-mode servers give a player called
        // Bob.
        String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes()).toString();
        assertEquals("Bob", config().getString("passwords." + uuid + ".pass"));
        assertEquals("10.1.2.3", config().getString("passwords." + uuid + ".address"));
        // A rejoin from a new address must send Bob nothing and must add no second entry to
        // players.
        List<String> again = run("quit Bob", "join Bob perm=MyChest.User ip=10.9.9.9");
        assertTrue(again.stream().noneMatch(line -> line.startsWith("Bob <- ")), again::toString);
        assertEquals(List.of(uuid), config().getStringList("players"));
    }

    @Test
    void myChestOpensWithThePasswordOnly() throws Exception {
        List<String> out = run(USER, "join Eve", "cmd Bob MyChest bob", "cmd Bob MyChest nope", "cmd Bob MyChest", "cmd Eve MyChest Eve",
                "console MyChest x");
        // Only "bob" can open the chest in this test, so the command's password check has to
        // ignore case.
        has(out, "Bob <- opens: ender chest of Bob");
        has(out, "Bob <- message: " + msg("chest-opened"));
        has(out, "Bob <- message: " + msg("wrong-password"));
        has(out, "Bob <- message: " + msg("usageType"));
        has(out, "Eve <- message: " + msg("no-permission"));
        has(out, "log: [MyChest] WARNING: " + msg("only-in-game"));
    }

    @Test
    void forgottenPasswordIsShownOnlyFromTheStoredAddress() throws Exception {
        List<String> out = run(USER, "cmd Bob MyChestUser", "cmd Bob MyChestUser forgotMyPass");
        has(out, "Bob <- message: " + ChatColor.translateAlternateColorCodes('&', "&f/MyChestUser forgotMyPass &7- show your password"));
        has(out, "Bob <- message: " + msg("your-password-is").replace("%password%", "Bob"));
        // A login from another address must be refused the password.
        has(run("quit Bob", "join Bob perm=MyChest.User ip=10.9.9.9", "cmd Bob MyChestUser forgotMyPass"), "Bob <- message: " + msg("wrong-ip-adress"));
    }

    @Test
    void resetPassTakesTheNextChatLine() throws Exception {
        // The second resetPass starts a reset and the third finds one already running; s3cret,
        // typed in chat, then becomes the password.
        List<String> out = run(USER, "cmd Bob MyChestUser resetPass wrong", "cmd Bob MyChestUser resetPass Bob",
                "cmd Bob MyChestUser resetPass Bob", "chat Bob s3cret", "cmd Bob MyChest s3cret");
        has(out, "Bob <- message: " + msg("wrong-password"));
        has(out, "Bob <- message: " + msg("enter-new-password-in-chat"));
        has(out, "Bob <- message: " + msg("you-already-reseting-own-password"));
        has(out, "Bob <- message: " + msg("pass-saved"));
        has(out, "cancelled: chat Bob: s3cret");
        has(out, "Bob <- opens: ender chest of Bob");
    }

    @Test
    void adminHelpAndReload() throws Exception {
        List<String> out = run("join Op op", "cmd Op MyChestAdmin", "cmd Op MyChestAdmin reload");
        has(out, "Op <- message: " + ChatColor.translateAlternateColorCodes('&', "&f/MyChestAdmin Reload &7- reload the configuration"));
        has(out, "Op <- message: " + msg("reloaded"));
        YamlConfiguration messages = new YamlConfiguration();
        messages.load(new File(data, "messages.yml"));
        messages.set("messages.reloaded", "Read again.");
        messages.save(new File(data, "messages.yml"));
        // Two reloads make the check pass whether the first reply is sent before or after the file
        // is read again.
        has(run("cmd Op MyChestAdmin reload", "cmd Op MyChestAdmin reload"), "Op <- message: Read again.");
    }

    @Test
    void enderChestOpensOnceAfterThePasswordIsTypedInChat() throws Exception {
        run(USER);
        assertEquals(List.of(), run("click Bob left STONE"));
        // After the wrong "nope" Bob is no longer waiting, so "hello" is plain chat; "BOB" passes
        // only because case is ignored.
        List<String> out = run("click Bob right ENDER_CHEST", "click Bob left ENDER_CHEST", "click Bob left ENDER_CHEST",
                "chat Bob nope", "chat Bob hello", "click Bob left ENDER_CHEST", "chat Bob BOB");
        has(out, "Bob <- message: " + msg("usage-help"));
        has(out, "cancelled: click Bob right ENDER_CHEST");
        has(out, "Bob <- message: " + msg("enter-pass"));
        has(out, "Bob <- message: " + msg("already-entering-password"));
        has(out, "Bob <- message: " + msg("wrong-password"));
        has(out, "cancelled: chat Bob: nope");
        has(out, "chat: <Bob> hello");
        has(out, "Bob <- message: " + msg("you-can-use-enderChest"));
        has(out, "cancelled: chat Bob: BOB");
        // Exactly these two lines must appear, in this order: the plug-in's handler answers before
        // the server opens the chest, and the click is not cancelled.
        assertEquals(List.of("Bob <- message: " + msg("chest-opened"), "Bob <- opens: ender chest of Bob"), run("click Bob right ENDER_CHEST"));
        // A second right-click is blocked again, so one correct password allows one opening.
        has(run("click Bob right ENDER_CHEST"), "cancelled: click Bob right ENDER_CHEST");
    }
}
