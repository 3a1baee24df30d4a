/*
 * Checks the replies of the help and plugin-list commands and of the two link commands, including
 * one turned off in options.
 */
package net.jallano;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /help, /plugins, /Discord and /Website. */
class CommandsTest extends PluginTest {
    @Test
    void helpAndPluginsShowTheirOwnLines() throws Exception {
        start();
        // HELP in capitals and helps are both answered and cancelled, and pl shows the plugin
        // list. help with an argument is let through to the server.
        List<String> out = run("join Bob", "cmd Bob HELP", "cmd Bob helps", "cmd Bob pl", "cmd Bob help 2");
        has(out, "Bob <- message: " + c("&f/myLobby &7- go to the lobby"));
        has(out, "cancelled: command Bob: /HELP");
        has(out, "cancelled: command Bob: /helps");
        has(out, "Bob <- message: " + c("&fPlugins (3): &amyLobby&f, &amyMotd&f, &aMyChest"));
        has(out, "cancelled: command Bob: /pl");
        hasNot(out, "cancelled: command Bob: /help 2");
    }

    @Test
    void discordAndWebsiteShowTheirLinesOrSayTheyAreOff() throws Exception {
        // With its switch false, the website command answers with an off notice, while the other
        // link command still sends both a message and a title.
        start("getWebsite.is-enable", false);
        List<String> out = run("join Bob", "cmd Bob discord", "cmd Bob Website");
        has(out, "Bob <- message: " + c("&9Discord: &fdiscord.example.invalid"));
        has(out, "Bob <- title: " + c("&9Discord") + " | " + c("&fdiscord.example.invalid") + " (10, 40, 10)");
        has(out, "Bob <- message: " + c("&cThe Website command is off."));
    }
}
