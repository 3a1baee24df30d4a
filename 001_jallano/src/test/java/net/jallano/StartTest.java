/*
 * Checks what enabling starts: the data files, the time and save tasks, the announcer and the
 * update check. It also checks that stopping cancels every repeating task. The update check
 * finishes without a tick, so awaitLog polls the shared output instead of expecting the line at
 * once.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

/** The start, the tasks it starts and the update check. */
class StartTest extends PluginTest {
    /**
     * The announcer's prefix with colours translated, put in front of each announced line.
     */
    static final String PREFIX = c("&6[Lobby] &f");

    @Test
    void startMakesTheFilesAndTasksThatStopCancels() throws Exception {
        start();
        for (String name : List.of("config.yml", "messages.yml")) {
            assertTrue(new File(plugin.getDataFolder(), name).isFile(), name);
        }
        // A single tick runs each repeating task once: the default time 1000, a world save and the
        // first announcer line.
        List<String> out = run("join Bob", "tick 1");
        has(out, "world time: world 1000");
        has(out, "world saved: world");
        has(out, "Bob <- message: " + PREFIX + "Type /help to see the commands.");
        run("stop");
        // After stop, 20000 ticks print nothing, so no task is left running.
        assertEquals(List.of(), run("tick 20000"));
    }

    @Test
    void announcerSendsTheNextMessageEveryDelayOrARandomOne() throws Exception {
        start("announcer.message-delay", 1);
        // With a one-minute delay, lines come at ticks 1, 1201, 2401 and 3601. The fourth wraps
        // back to the first of the three shipped messages, in order.
        List<String> out = run("join Bob", "join Ann", "tick 1", "tick 1200", "tick 2400");
        has(out, "Ann <- message: " + PREFIX + "Type /help to see the commands.");
        assertEquals(List.of("Type /help to see the commands.", "Join our Discord with /Discord.", "Visit our website with /Website.",
                "Type /help to see the commands."), announced(out));
        // In random mode the 40 periods are expected to show both messages, so a run that picks
        // only one of two messages 40 times fails.
        start("announcer.message-delay", 1, "announcer.random-message", true, "announcer.messages", List.of("a", "b"));
        out = run("join Bob");
        for (int i = 0; i < 40; i++) {
            out.addAll(run("tick 1200"));
        }
        assertEquals(Set.of("a", "b"), new HashSet<>(announced(out)));
    }

    /**
     * Collects the text of Bob's announcer lines, prefix removed, in the order they were sent.
     */
    static List<String> announced(List<String> out) {
        List<String> messages = new ArrayList<>();
        for (String line : out) {
            if (line.startsWith("Bob <- message: " + PREFIX)) {
                messages.add(line.substring(("Bob <- message: " + PREFIX).length()));
            }
        }
        return messages;
    }

    @Test
    void updateCheckLogsTheNewestANewerOneOrAFailure() throws Exception {
        // A one-element array lets the handler lambda read the value the test changes later.
        String[] newest = {"1.0"};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/version", exchange -> {
            byte[] body = newest[0].getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/version";
            start("checkUpdates", true, "update-url", url);
            awaitLog("log: [myLobby] INFO: You are using the newest version of myLobby (1.0).");
            // The body has a trailing newline, yet the log shows 2.0, so the reply is trimmed
            // before comparing.
            newest[0] = "2.0\n";
            start("checkUpdates", true, "update-url", url);
            awaitLog("log: [myLobby] INFO: A newer version of myLobby is out: 2.0 (this is 1.0).");
        } finally {
            http.stop(0);
        }
        // An empty URL makes the check log a MalformedURLException as a warning rather than fail
        // the start.
        start("checkUpdates", true, "update-url", "");
        awaitLog("log: [myLobby] WARNING: Could not check for updates: java.net.MalformedURLException: no protocol: ");
    }

    /**
     * Polls up to 100 times, 100 ms apart, about ten seconds in all, for the line to appear.
     */
    void awaitLog(String line) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (server.output.contains(line)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("no line \"" + line + "\" in " + server.output);
    }
}
