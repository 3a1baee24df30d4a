/*
 * Turns chat messages that name other online players into mentions: each named player's name is
 * wrapped in the configured prefix and suffix, and that player gets a message, sound and title
 * naming the sender. A message containing the sender's own name is cancelled and the sender is
 * told instead. All of this runs only while player-mention-is-enable is true or absent, and every
 * text comes from the options file with %player% set to the sender and & colour codes translated.
 */
package net.jallano.events.mention;

import net.jallano.myLobby;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/*
 * @class: asyncChatEvent.java
 *
 *
 * PLAYER MENTION
 */
public class asyncChatEvent implements Listener {
    public myLobby getMyLobbyAPI;

    public asyncChatEvent(myLobby getMyLobbyAPI) {
        this.getMyLobbyAPI = getMyLobbyAPI;
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        if(getMyLobbyAPI.getOptions().getBoolean("options.player-mention-is-enable", true)) {
            Player p = e.getPlayer();
            String msg = e.getMessage();
            for (Player on : Bukkit.getOnlinePlayers()) {
                // A message that names the sender, ignoring case, is refused on the first pass,
                // even if that name is only part of a longer word.
                if (!msg.toLowerCase().contains(p.getName().toLowerCase())) {
                    // Containment ignores case, so a message with "alex" matches player Alex, and
                    // a name inside a longer word counts too.
                    if (msg.toLowerCase().contains(on.getName().toLowerCase())) {
                        String mentioned = getMyLobbyAPI.getOptions().getString("options.playermention.message").replace("%player%", p.getName());
                        String playsound = getMyLobbyAPI.getOptions().getString("options.playermention.sound");
                        String prefix = getMyLobbyAPI.getOptions().getString("options.playermention.prefix");
                        String suffix = getMyLobbyAPI.getOptions().getString("options.playermention.suffix");
                        String title = ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("options.playermention.title").replace("%player%", p.getName()));
                        String subtitle = ChatColor.translateAlternateColorCodes('&', getMyLobbyAPI.getOptions().getString("options.playermention.subtitle").replace("%player%", p.getName()));

                        int pitch = getMyLobbyAPI.getOptions().getInt("options.playermention.pitch");
                        int volume = getMyLobbyAPI.getOptions().getInt("options.playermention.volume");

                        Location loc = on.getLocation();

                        // This replace is case sensitive: typing "alex" for player Alex still
                        // sends the sound and title, but the text stays unwrapped.
                        String newmsg = e.getMessage().replace(on.getName(), ChatColor.translateAlternateColorCodes('&', prefix + on.getName() + suffix));

                        // Each mention builds on the message already changed by earlier ones, so
                        // every named player stays highlighted.
                        e.setMessage(newmsg);
                        on.sendMessage(ChatColor.translateAlternateColorCodes('&', mentioned));
                        // Sound.valueOf throws unless the option is an exact constant name; pitch
                        // and volume are read as ints, so 1.5 in the options plays as 1.
                        on.playSound(loc, Sound.valueOf(playsound), volume, pitch);
                        // The title fades in for 7 ticks, stays 12 and fades out 7.
                        on.sendTitle(title, subtitle, 7, 12, 7);

                    }
                } else {
                    // The loop ends here, so the sender gets the notice once.
                    getMyLobbyAPI.sendMessageToPlayer(e.getPlayer(), getMyLobbyAPI.getMessages().getString("messages.you-cant-mention-yourself"));
                    e.setCancelled(true);
                    break;
                }
            }
        }
    }
}
