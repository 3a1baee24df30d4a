/*
 * Checks the lobby-world rules: damage and hunger are cancelled, a walk speed is set, the world
 * time is reset on a timer and the world is saved every few minutes. The same events in the nether
 * world pass untouched.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The lobby world: damage, hunger, walk speed, time and saving. */
class LobbyWorldTest extends PluginTest {
    @Test
    void noDamageNoHungerAndTheWalkSpeedInTheLobbyWorld() throws Exception {
        start();
        // After the move to the nether, damage and the food change go through instead of being
        // cancelled.
        List<String> out = run("join Bob", "damage Bob", "food Bob 5", "move Bob world 3 64 3", "move Bob nether", "damage Bob", "food Bob 5");
        has(out, "cancelled: damage Bob");
        has(out, "cancelled: food Bob 5");
        has(out, "Bob <- walk speed: 0.3");
        has(out, "Bob <- damage");
        has(out, "Bob <- food level: 5");
    }

    @Test
    void timeIsSetInTheLobbyWorldOnlyEveryMinute() throws Exception {
        start("options.world-time-type", "night");
        // Night sets time 13000 on the first tick, in the lobby world only. 1199 more ticks bring
        // no reset, and the 1200th does: 1200 ticks is one minute at 20 ticks a second.
        List<String> out = run("join Bob", "join Ann", "move Ann nether", "tick 1");
        has(out, "world time: world 13000");
        hasNot(out, "world time: nether 13000");
        hasNot(run("tick 1199"), "world time: world 13000");
        has(run("tick 1"), "world time: world 13000");
    }

    @Test
    void lobbyWorldIsSavedEveryConfiguredMinutes() throws Exception {
        // Two minutes make 2400 ticks: a save on the first tick, none over the next 2399, then
        // another on the next tick.
        start("options.auto-world-save-minute", 2);
        has(run("join Bob", "tick 1"), "world saved: world");
        assertEquals(List.of(), run("tick 2399").stream().filter(line -> line.startsWith("world saved")).toList());
        has(run("tick 1"), "world saved: world");
    }
}
