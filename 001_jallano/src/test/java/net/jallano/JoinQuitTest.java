/*
 * Checks join and quit handling: MOTD lines, join and quit messages by configured type and by
 * rank, welcome titles and tab prefixes. Each start call re-enables the plugin with changed
 * options, so one test can compare several settings in turn.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Join and quit: MOTD, messages by type and rank, titles and tab prefixes. */
class JoinQuitTest extends PluginTest {
    /**
     * True when no output line contains the fragment. It is used where only part of a line, such
     * as broadcast: or tab name, is known.
     */
    static boolean none(List<String> out, String part) {
        return out.stream().noneMatch(line -> line.contains(part));
    }

    @Test
    void joinMotdLinesUnlessTurnedOff() throws Exception {
        start();
        has(run("join Bob"), "Bob <- message: " + c("&bWelcome to the lobby!"));
        start("options.join-motd", false);
        hasNot(run("join Bob"), "Bob <- message: " + c("&bWelcome to the lobby!"));
    }

    @Test
    void joinMessageFollowsTheType() throws Exception {
        // With the subtitle type, players already online see the join as a subtitle under a null
        // title with timings 2, 4, 2, and no broadcast is printed.
        start("options.join-message-type", "subtitle");
        List<String> out = run("join Ann", "join Bob");
        has(out, "Ann <- title: null | " + c("&a+ &7Bob") + " (2, 4, 2)");
        assertTrue(none(out, "broadcast:"));
        start("options.join-message-type", "chat");
        has(run("join Bob"), "broadcast: " + c("&a+ &7Bob joined the lobby"));
        start("options.join-message-type", "none");
        assertTrue(none(run("join Bob"), "broadcast:"));
    }

    @Test
    void rankedJoinMessageAndTabPrefixByRank() throws Exception {
        start();
        // Rank is checked as operator first, then the Staff permission, then Vip, then default.
        // Each player gets the matching broadcast and tab name.
        List<String> out = run("join Op op", "join Staff perm=myLobby.Staff", "join Vip perm=myLobby.Vip", "join Bob");
        has(out, "broadcast: " + c("&c[OP] Op &7joined the lobby"));
        has(out, "Op <- tab name: " + c("&c[OP] Op"));
        has(out, "broadcast: " + c("&9[Staff] Staff &7joined the lobby"));
        has(out, "Vip <- tab name: " + c("&6[VIP] Vip"));
        has(out, "broadcast: " + c("&7Bob joined the lobby"));
        // Turning the tab prefix off removes every tab name but keeps the ranked join broadcast.
        start("options.custom-tab-prefix", false);
        out = run("join Op op");
        has(out, "broadcast: " + c("&c[OP] Op &7joined the lobby"));
        assertTrue(none(out, "tab name"));
    }

    @Test
    void welcomeTitleOnEveryJoinAndFirstJoinTitleOnce() throws Exception {
        start();
        List<String> first = run("join Bob");
        // A rejoin in the same run shows the welcome title but not the first-join title. After a
        // stop and a fresh start the first-join title still stays away.
        List<String> again = run("quit Bob", "join Bob");
        String welcome = "Bob <- title: " + c("&bWelcome") + " | " + c("&7Bob") + " (5, 10, 5)";
        String firstJoin = "Bob <- title: " + c("&6First time here?") + " | " + c("&7Have fun, Bob!") + " (5, 10, 5)";
        has(first, welcome);
        has(first, firstJoin);
        has(again, welcome);
        hasNot(again, firstJoin);
        run("stop");
        start();
        hasNot(run("join Bob"), firstJoin);
    }

    @Test
    void quitMessageFollowsTheTypeAndTheTabPrefixGoes() throws Exception {
        start();
        List<String> out = run("join Vip perm=myLobby.Vip", "quit Vip");
        has(out, "broadcast: " + c("&6[VIP] Vip &7left the lobby"));
        // Comparing indexes checks that the bare tab name is set after the ranked one, so quitting
        // resets the prefix.
        assertTrue(out.indexOf("Vip <- tab name: Vip") > out.indexOf("Vip <- tab name: " + c("&6[VIP] Vip")));
        start("options.quit-message-type", "subtitle");
        out = run("join Bob", "join Al", "quit Al");
        // Only the players still online get the subtitle, and the default left-the-game broadcast
        // is not shown.
        has(out, "Bob <- title: null | " + c("&c- &7Al") + " (2, 4, 2)");
        hasNot(out, "broadcast: " + c("&eAl left the game"));
        start("options.quit-message-type", "chat");
        has(run("join Al", "quit Al"), "broadcast: " + c("&c- &7Al left the lobby"));
        start("options.quit-message-type", "none");
        hasNot(run("join Al", "quit Al"), "broadcast: " + c("&eAl left the game"));
    }

    @Test
    void moveSetsTheTabPrefixByRankUnlessTurnedOff() throws Exception {
        start("options.join-message-type", "chat");
        // A move alone sets the rank's tab name, and with custom-tab-prefix false a move sets
        // none.
        has(run("join Staff perm=myLobby.Staff", "move Staff"), "Staff <- tab name: " + c("&9[Staff] Staff"));
        start("options.join-message-type", "chat", "options.custom-tab-prefix", false);
        assertTrue(none(run("join Staff perm=myLobby.Staff", "move Staff"), "tab name"));
    }
}
