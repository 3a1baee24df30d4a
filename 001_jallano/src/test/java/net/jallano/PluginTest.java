package net.jallano;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

/** Runs myLobby, from its own plugin.yml and YAML files, in the stand-in server. */
abstract class PluginTest {
    @TempDir
    File folder;
    Server server;
    myLobby plugin;

    /**
     * Enables myLobby, with options.yml's shipped values changed first by the path-value pairs given;
     * the update check is off unless they turn it on.
     */
    void start(Object... options) throws Exception {
        server = new Server(folder);
        plugin = (myLobby) server.load(new File("target/classes"));
        YamlConfiguration yaml = file("target/classes/options.yml");
        yaml.set("checkUpdates", false);
        for (int i = 0; i < options.length; i += 2) {
            yaml.set((String) options[i], options[i + 1]);
        }
        yaml.save(new File(plugin.getDataFolder(), "options.yml"));
        server.enable();
    }

    /** The lines that the server prints for these typed lines. */
    List<String> run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.line(line);
        }
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    static YamlConfiguration file(String path) throws Exception {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.load(new File(path));
        return yaml;
    }

    YamlConfiguration data(String name) throws Exception {
        return file(new File(plugin.getDataFolder(), name).getPath());
    }

    static String c(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /** A key of messages.yml, colours translated. */
    String msg(String key) throws Exception {
        return c(data("messages.yml").getString("messages." + key));
    }

    static void has(List<String> out, String line) {
        assertTrue(out.contains(line), () -> "no line \"" + line + "\" in " + out);
    }

    static void hasNot(List<String> out, String line) {
        assertFalse(out.contains(line), () -> "a line \"" + line + "\" in " + out);
    }
}
