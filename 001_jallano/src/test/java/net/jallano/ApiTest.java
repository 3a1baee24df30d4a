/*
 * Exercises what myLobby exposes to other plug-ins: the coin map, the country lookup and the clock
 * messages. The coin and clock tests go through PluginTest's start and run helpers. The country
 * test needs no running plugin, since getCountry is called statically and only its HTTP request
 * has to be routed to a local server.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** What myLobby offers other plug-ins. */
class ApiTest extends PluginTest {
    @Test
    @SuppressWarnings("unchecked")
    void coinsStayForKnownPlayersAndStopAtZero() throws Exception {
        start();
        run("join Bob", "join Ann");
        Player bob = server.getPlayer("Bob");
        // The coins map is private, so reflection reads it, and each assertion then looks at the
        // live map after the calls before it.
        Field field = myLobby.class.getDeclaredField("coins");
        field.setAccessible(true);
        Map<String, Integer> coins = (Map<String, Integer>) field.get(plugin);
        // The second add for Bob does not replace his first value. The map goes 10, then 15 after
        // adding 5, then 12 after removing 3. Ann never gets an entry, because addToPlayer only
        // changes players already in the map.
        plugin.addPlayerToMap(bob, 10);
        plugin.addPlayerToMap(bob, 99);
        plugin.addToPlayer(bob, 5);
        plugin.addToPlayer(server.getPlayer("Ann"), 5);
        plugin.removeFromPlayer(bob, 3);
        assertEquals(Map.of("Bob", 12), coins);
        // Taking 20 from 12 would give -8, but the entry stays at 0, so removal stops at zero.
        plugin.removeFromPlayer(bob, 20);
        assertEquals(Map.of("Bob", 0), coins);
        plugin.removePlayerFromMap(bob);
        assertEquals(Map.of(), coins);
    }

    @Test
    void getCountryReadsTheLookupOfTheAddress() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port. The first request gets a success body with a
        // country, and every later request gets a fail status.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = (asked.size() == 1 ? "{\"status\":\"success\",\"country\":\"Canada\",\"countryCode\":\"CA\"}"
                    : "{\"status\":\"fail\"}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // These JVM-wide proxy settings send the plugin's plain HTTP request to this local server.
        // The recorded request URIs are therefore full URLs, not just paths.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        try {
            assertEquals("Canada", myLobby.getCountry(InetSocketAddress.createUnresolved("1.2.3.4", 25565)));
            // A fail status gives null rather than an exception.
            assertNull(myLobby.getCountry(InetSocketAddress.createUnresolved("5.6.7.8", 25565)));
            assertEquals(List.of("http://ip-api.com/json/1.2.3.4", "http://ip-api.com/json/5.6.7.8"), asked);
        } finally {
            // Clearing the properties in finally keeps them from redirecting HTTP in later tests.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            http.stop(0);
        }
    }

    @Test
    void clockForOtherPlugins() throws Exception {
        start();
        run("join Bob");
        Player bob = server.getPlayer("Bob");
        // The output size is taken first, so only the two lines these calls print are checked: a
        // time of three two-digit parts, then a date of two, two and four digits followed by the
        // time.
        int from = server.output.size();
        plugin.getTime(bob);
        plugin.getFullTime(bob);
        List<String> out = server.output.subList(from, server.output.size());
        assertTrue(out.get(0).matches("Bob <- message: \\d\\d:\\d\\d:\\d\\d"), out.get(0));
        assertTrue(out.get(1).matches("Bob <- message: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"), out.get(1));
    }
}
