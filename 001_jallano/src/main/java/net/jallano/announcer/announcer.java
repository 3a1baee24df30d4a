package net.jallano.announcer;

import java.util.Random;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/*
 * @class: announcer.java
 *
 * ANNOUNCER
 */

public class announcer extends BukkitRunnable {
    public myLobby getMyLobbyAPI;
    private final Random randomMessage = new Random();
    private int next = 0;

    public announcer(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    /**
     * Sends the prefix and the next message to every online player: in order and round again, or a
     * random one when announcer.random-message is set.
     */
    @Override
    public void run() {
        String message;
        if (getMyLobbyAPI.random) {
            message = getMyLobbyAPI.messages.get(randomMessage.nextInt(getMyLobbyAPI.messages.size()));
        } else {
            message = getMyLobbyAPI.messages.get(next);
            next = (next + 1) % getMyLobbyAPI.messages.size();
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(getMyLobbyAPI.prefix + message);
        }
    }
}
