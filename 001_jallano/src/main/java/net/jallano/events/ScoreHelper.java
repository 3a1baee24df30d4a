package net.jallano.events;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

/*
 * @class: ScoreHelper.java
 *
 * TAB LIST PREFIX OF A PLAYER
 */

public class ScoreHelper {
    private static final HashMap<UUID, ScoreHelper> players = new HashMap<>();

    private final Player player;
    private String prefix = "";

    private ScoreHelper(Player player) {
        this.player = player;
    }

    /**
     * Makes the helper of the player, replacing an earlier one, and keeps it for getByPlayer.
     */
    public static ScoreHelper createScore(Player player) {
        ScoreHelper scoreHelper = new ScoreHelper(player);
        players.put(player.getUniqueId(), scoreHelper);
        return scoreHelper;
    }

    public static ScoreHelper getByPlayer(Player player) {
        return players.get(player.getUniqueId());
    }

    /**
     * The tab list shows the prefix before the player's name.
     */
    public void setTabPrefix(String prefix) {
        this.prefix = prefix;
        player.setPlayerListName(prefix + player.getName());
    }

    public void removeTabPrefix() {
        setTabPrefix("");
    }

    /**
     * No suffix is ever set, so the tab list keeps only the prefix and the name.
     */
    public void removeTabSuffix() {
        player.setPlayerListName(prefix + player.getName());
    }
}
