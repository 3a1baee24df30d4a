/*
 * Drives chat, mentions, commands and sign edits through typed server lines and checks the printed
 * lines. A cancelled event prints as a "cancelled:" line. A passed message prints as a "chat:"
 * line in its final format.
 */
package net.jallano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Chat format, mentions, and what is blocked in chat, commands and signs. */
class ChatTest extends PluginTest {
    @Test
    void lobbyWorldChatFormatByRank() throws Exception {
        // Only the default-rank format is overridden, so Op keeps the shipped operator format
        // while Bob's line shows each placeholder filled. The 100% message checks that a literal
        // percent sign survives formatting. In the nether, chat falls back to the plain
        // angle-bracket format.
        start("options.lobby-world-chat.format-default", "%player%@%world%/%gamemode%: %message%");
        List<String> out = run("join Op op", "join Bob", "chat Op 100% sure", "chat Bob hi &aall", "move Bob nether", "chat Bob hi");
        has(out, "chat: " + c("&c[OP] Op &7» &f100% sure"));
        has(out, "chat: " + c("Bob@world/SURVIVAL: hi &aall"));
        has(out, "chat: <Bob> hi");
    }

    @Test
    void mentionsHighlightAndNotifyEveryNamedPlayer() throws Exception {
        start();
        // Matching is by exact name case: lowercase bob is not highlighted, while Cat and Bob are.
        // Highlighting also works outside the lobby world. Each named player gets a message, a
        // sound and a title.
        List<String> out = run("join Ann", "join Bob", "join Cat", "chat Ann hi Bob and Cat", "move Ann nether",
                "chat Ann hi bob and Cat, Bob");
        has(out, "chat: " + c("&7Ann » hi &e@Bob&r and &e@Cat&r"));
        has(out, "chat: <Ann> hi bob and " + c("&e@Cat&r") + ", " + c("&e@Bob&r"));
        has(out, "Bob <- message: " + c("&eAnn &7mentioned you in chat."));
        has(out, "Cat <- sound: ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0");
        has(out, "Bob <- title: " + c("&eMention") + " | " + c("&7by Ann") + " (7, 12, 7)");
    }

    @Test
    void namingYourselfIsRefusedOnce() throws Exception {
        start();
        run("join Ann", "join Bob", "join Steve");
        // Naming oneself as Steve or as steve both bring the refusal message, and the first
        // message is shown cancelled. No title is sent to anyone.
        List<String> out = run("chat Steve hi Steve", "chat Steve steve here");
        assertEquals(2, Collections.frequency(out, "Steve <- message: " + msg("you-cant-mention-yourself")));
        has(out, "cancelled: chat Steve: hi Steve");
        assertTrue(out.stream().noneMatch(line -> line.contains("<- title")));
    }

    @Test
    void blockedCommandsStopNonOperatorsOnly() throws Exception {
        start();
        // Blocking ignores case and looks at the first word only: VERSION and "ver   x" are
        // stopped, and so is the namespaced minecraft:about. The longer word versions passes, and
        // operators are never stopped, which gives three messages for Bob.
        List<String> out = run("join Op op", "join Bob", "cmd Bob VERSION", "cmd Bob ver   x", "cmd Bob minecraft:about",
                "cmd Bob versions", "cmd Op version");
        assertEquals(3, Collections.frequency(out, "Bob <- message: " + msg("blocked-command")));
        has(out, "cancelled: command Bob: /VERSION");
        has(out, "cancelled: command Bob: /ver   x");
        has(out, "cancelled: command Bob: /minecraft:about");
        hasNot(out, "cancelled: command Bob: /versions");
        hasNot(out, "cancelled: command Op: /version");
    }

    @Test
    void namespacedCommandsStopNonOperators() throws Exception {
        start();
        // Any namespaced command is stopped for non-operators, whatever the namespace or
        // arguments.
        List<String> out = run("join Op op", "join Bob", "cmd Bob bukkit:plugins", "cmd Bob minecraft:tell Op hi", "cmd Op bukkit:plugins");
        assertEquals(2, Collections.frequency(out, "Bob <- message: " + msg("blocked-command")));
        has(out, "cancelled: command Bob: /bukkit:plugins");
        has(out, "cancelled: command Bob: /minecraft:tell Op hi");
        hasNot(out, "cancelled: command Op: /bukkit:plugins");
    }

    @Test
    void blockedEmptyAndSignMessages() throws Exception {
        start();
        // The blocked word cancels a message only when it is the whole message, ignoring case, not
        // when it sits inside a longer one. A message of colour codes alone is cancelled as empty.
        // A sign with a blocked line is cancelled, and an accepted sign prints its four lines
        // joined by '|'.
        List<String> out = run("join Bob", "chat Bob BadWord", "chat Bob a badword here", "chat Bob &l&r", "chat Bob &lhi",
                "sign Bob hello|SPAM SPAM", "sign Bob hello");
        has(out, "cancelled: chat Bob: BadWord");
        has(out, "chat: " + c("&7Bob » a badword here"));
        has(out, "cancelled: chat Bob: &l&r");
        has(out, "chat: " + c("&7Bob » &lhi"));
        has(out, "cancelled: sign Bob: hello|SPAM SPAM");
        has(out, "sign: Bob: hello|||");
    }
}
