package com.alrolin.shards;

import static com.alrolin.shards.Harness.closedPort;
import static com.alrolin.shards.Harness.console;
import static com.alrolin.shards.Harness.join;
import static com.alrolin.shards.Harness.last;
import static com.alrolin.shards.Harness.menuOpen;
import static com.alrolin.shards.Harness.openLive;
import static com.alrolin.shards.Harness.survival;
import static com.alrolin.shards.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alrolin.shards.methods.generateShardItem;
import com.alrolin.shards.methods.getGuiSlotsNumber;
import com.alrolin.shards.methods.getQueuePosition;
import com.alrolin.shards.methods.getServerMaxPlayers;
import com.alrolin.shards.methods.getServerMotd;
import com.alrolin.shards.methods.getServerOnlinePlayers;
import com.alrolin.shards.methods.getServerStatus;
import com.alrolin.shards.methods.translateChatColor;
import com.alrolin.shards.utilities.PendingConnectionTask;
import com.alrolin.shards.utilities.ServerListPing17;

import standin.StandInPlayer;

/** The rules and error paths that the jobs rest on. */
public class RulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Harness.start(true);
    }

    @Test
    public void menuSizeIsTheRowThatHoldsTheHighestSlot() {
        // Pairs of slot and menu size: the size is the next multiple of 9 above the slot, so 8
        // gives 9 and 9 gives 18, and 62 shows the size capped at 54.
        int[][] cases = {{0, 9}, {8, 9}, {9, 18}, {17, 18}, {18, 27}, {26, 27}, {27, 36}, {35, 36}, {36, 45}, {44, 45}, {45, 54}, {62, 54}};
        for (int[] c : cases) {
            assertEquals("slot " + c[0], c[1], (int) getGuiSlotsNumber.getGuiSlotsNumber(c[0]));
        }
    }

    @Test
    public void queuePositionCountsFromOneAndIsZeroWhenNotQueued() throws Exception {
        Player a = join("QueueA", "");
        Player b = join("QueueB", "");
        List<Player> queue = Arrays.asList(a, b);
        // Positions count from 1, so b in second place gives 2; a list without b gives 0.
        assertEquals(2, (int) getQueuePosition.getQueuePosition(b, queue));
        assertEquals(0, (int) getQueuePosition.getQueuePosition(b, Collections.singletonList(a)));
    }

    @Test
    public void chatColourCodesAndTheirWhiteFallback() {
        // '&A' shows that case is ignored; '&l' is a format code, not a colour, so it falls back
        // to WHITE.
        assertEquals(ChatColor.GREEN, translateChatColor.getChatColor("&A"));
        assertEquals(ChatColor.DARK_GRAY, translateChatColor.getChatColor("&8"));
        assertEquals(ChatColor.WHITE, translateChatColor.getChatColor("&l"));
    }

    @Test
    public void queueWaitsWhileTheServerIsAtMax() throws Exception {
        survival.setStatus(20, 20, "Survival motd", false);
        // The pending task must see the new status, so this waits until the cached population for
        // server 13 reads 20 of 20.
        until("population 20/20", new Callable<Boolean>() {
            public Boolean call() {
                return Arrays.asList(20, 20).equals(Shards.serverPopulation.get(13));
            }
        });
        StandInPlayer p = join("Patient", "");
        // One run with the player first in line for the full server 13 must send no plugin message
        // and must leave the player first.
        Shards.pendingQueue.add(0, p);
        Shards.pendingServer.put(p, 13);
        new PendingConnectionTask(Shards.plugin).run();
        assertTrue(p.pluginMessages.isEmpty());
        assertEquals(p, Shards.pendingQueue.get(0));
        console.perform("quit Patient");
        survival.setStatus(3, 20, "Survival motd", false);
    }

    @Test
    public void clickRefusalsAndIgnoredClicks() throws Exception {
        StandInPlayer p = join("Clicker", "shards.queue");
        openLive(p, "WOOL:5");
        // With a WOOL:5 item in slot 13 the click is refused and no swap is recorded.
        console.perform("click Clicker 13");
        assertEquals("§cYou may not join Survival.", last(p));
        assertFalse(Shards.server_swap.containsKey("Clicker"));

        survival.setStatus(20, 20, "Survival motd", false);
        // On a full server the first click queues the player and the second only reports the
        // position.
        for (int time = 0; time < 2; time++) {
            openLive(p, "WOOL:1");
            console.perform("click Clicker 13");
        }
        assertEquals("§eYou are already queued, position 1.", last(p));
        StandInPlayer q = join("Unqueued", "");
        openLive(q, "WOOL:1");
        // Without shards.queue the player is told the server is full and is not queued.
        console.perform("click Unqueued 13");
        assertEquals("§6Survival is full.", last(q));
        assertFalse(Shards.pendingQueue.contains(q));
        console.perform("quit Clicker");
        survival.setStatus(3, 20, "Survival motd", false);

        console.perform("Unqueued /shard");
        int heard = q.messages.size();
        // Slot 1 is emptied and slot 2 gets the loading item; clicks on these and on slots 0, 22
        // and 49 must be ignored, keeping the menu open and sending nothing.
        q.getOpenInventory().getTopInventory().setItem(1, null);
        q.getOpenInventory().getTopInventory().setItem(2, generateShardItem.generateLoadingItem());
        for (String line : Arrays.asList("click Unqueued 0", "click Unqueued 1", "click Unqueued 2", "click Unqueued 22", "click Unqueued 49")) {
            console.perform(line);
        }
        assertTrue(menuOpen(q));
        assertEquals(heard, q.messages.size());
        console.perform("quit Unqueued");
    }

    @Test
    public void statusPingReadsCountsAndMotdOrGivesDefaultsWhenNothingAnswers() throws Exception {
        ServerListPing17 ping = new ServerListPing17("127.0.0.1", survival.getPort(), 2000);
        ping.fetchData();
        assertEquals(Arrays.asList(3, 20), Arrays.asList(ping.getPlayersOnline(), ping.getMaxPlayers()));
        assertEquals("Survival motd", ping.getMotd());
        // With the last flag set, the same motd text must still be read back.
        survival.setStatus(3, 20, "Plain motd", true);
        ping.fetchData();
        assertEquals("Plain motd", ping.getMotd());
        survival.setStatus(3, 20, "Survival motd", false);

        // fetchData throws IOException on a closed port, while the helpers below give 0, an empty
        // motd or false.
        try {
            new ServerListPing17("127.0.0.1", closedPort, 2000).fetchData();
            fail("a closed port answered");
        } catch (IOException expected) {
        }
        assertEquals(0, (int) getServerMaxPlayers.getServerMaxPlayers("127.0.0.1", closedPort));
        assertEquals(0, (int) getServerOnlinePlayers.getServerOnlinePlayers("127.0.0.1", closedPort));
        assertEquals("", getServerMotd.getServerMotd("127.0.0.1", closedPort));
        assertFalse(getServerStatus.getServerStatus("127.0.0.1", closedPort));
        assertTrue(getServerStatus.getServerStatus("127.0.0.1", survival.getPort()));
    }
}
