/*
 * Runs myMotd from its own plugin.yml and YAML files in a fresh data folder for each test, enabled
 * in @BeforeEach. It checks the server-list MOTD, join and quit messages by rank and first join,
 * and the admin command with reload.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** myMotd, from its own plugin.yml and YAML files, in the stand-in server. */
class MyMotdTest {
    @TempDir
    File folder;
    Server server;
    /**
     * Data folder of the loaded plugin, where tests edit config.yml and messages.yml before a
     * reload.
     */
    File data;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        data = server.load(new File("target/classes")).getDataFolder();
        server.enable();
    }

    /**
     * Returns a copy of only the lines printed by these typed lines, starting from the output size
     * recorded first.
     */
    List<String> run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.line(line);
        }
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    static String c(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    static void has(List<String> out, String line) {
        assertTrue(out.contains(line), () -> "no line \"" + line + "\" in " + out);
    }

    @Test
    void startWritesConfigAndMessages() {
        assertTrue(new File(data, "config.yml").isFile());
        assertTrue(new File(data, "messages.yml").isFile());
    }

    @Test
    void serverListShowsTheMotdAndMaxPlayersAfterAReload() throws Exception {
        // The expected ping line shows the break between the two MOTD lines as the two characters
        // backslash and n.
        has(run("ping"), "ping motd: " + c("&bWelcome to our server") + "\\n" + c("&7Have fun!"));
        has(run("ping"), "ping max players: 100");
        YamlConfiguration config = new YamlConfiguration();
        config.load(new File(data, "config.yml"));
        // After a reload, turning max players off gives 20, and turning list-motd off gives the
        // default MOTD, so reload rereads config.yml.
        config.set("myMotd.maxPlayers.enable", false);
        config.save(new File(data, "config.yml"));
        run("join Op op", "cmd Op myMotd reload");
        has(run("ping"), "ping max players: 20");
        config.set("myMotd.list-motd.enable", false);
        config.save(new File(data, "config.yml"));
        run("cmd Op myMotd reload");
        has(run("ping"), "ping motd: A Minecraft Server");
    }

    @Test
    void joinMotdAndFirstThenDefaultJoinAndQuitMessages() {
        // The first join gets the first-time broadcast and the quit gets its own. The last output
        // line is the ordinary join broadcast of the second join.
        List<String> out = run("join Bob", "quit Bob", "join Bob");
        has(out, "Bob <- message: " + c("&7Welcome, &bBob&7!"));
        has(out, "broadcast: " + c("&dBob &7joined for the first time!"));
        has(out, "broadcast: " + c("&c- &7Bob"));
        has(out.subList(out.size() - 1, out.size()), "broadcast: " + c("&a+ &7Bob"));
    }

    @Test
    void staffAndOperatorsGetTheirOwnJoinAndQuitMessages() {
        // Sam holds both staff permissions, given comma-separated in the join line. Each player
        // joins twice, so the staff and owner lines show beyond the first join.
        String staff = "join Sam perm=myMotd.Join.Staff,myMotd.Quit.Staff";
        List<String> out = run(staff, "quit Sam", staff, "quit Sam", "join Op op", "quit Op", "join Op op", "quit Op");
        has(out, "broadcast: " + c("&9+ &7Staff Sam"));
        has(out, "broadcast: " + c("&9- &7Staff Sam"));
        has(out, "broadcast: " + c("&c+ &7Owner Op"));
        has(out, "broadcast: " + c("&c- &7Owner Op"));
    }

    @Test
    void adminCommandNeedsThePermissionAndAPlayer() throws Exception {
        // Operators get help, the MOTD and the reload notice, Bob is refused, and the console gets
        // a warning log.
        List<String> out = run("join Op op", "join Bob", "cmd Op myMotd", "cmd Op myMotd getMotd", "cmd Op myMotd reload", "cmd Bob myMotd",
                "console myMotd");
        has(out, "Op <- message: " + c("&f/myMotd reload &7- reload the configuration"));
        has(out, "Op <- message: " + c("&bWelcome to our server\n&7Have fun!"));
        has(out, "Op <- message: " + c("&8[&bmyMotd&8] &aThe configuration has been reloaded."));
        has(out, "Bob <- message: " + c("&8[&bmyMotd&8] &cYou do not have permission to do that."));
        has(out, "log: [myMotd] WARNING: This command can only be used in game.");
        // Changing no-permission and reloading changes Bob's reply, so reload also rereads
        // messages.yml and keeps adding the prefix.
        YamlConfiguration messages = new YamlConfiguration();
        messages.load(new File(data, "messages.yml"));
        messages.set("messages.no-permission", "Not you.");
        messages.save(new File(data, "messages.yml"));
        has(run("cmd Op myMotd reload", "cmd Bob myMotd"), "Bob <- message: " + c("&8[&bmyMotd&8] Not you."));
    }
}
