/*
 * Runs the plugin's player-facing behaviour against one ticking server shared by every test, with
 * players joined by name through console lines. Each test drives one feature through events and
 * checks cancellations, menu contents, messages and the plugin's static maps. Tests that depend on
 * server pings poll with until instead of fixed waits, except where exact tick counts are the
 * point.
 */
package com.alrolin.shards;

import static com.alrolin.shards.Harness.cancelled;
import static com.alrolin.shards.Harness.console;
import static com.alrolin.shards.Harness.join;
import static com.alrolin.shards.Harness.last;
import static com.alrolin.shards.Harness.menuItem;
import static com.alrolin.shards.Harness.menuOpen;
import static com.alrolin.shards.Harness.openLive;
import static com.alrolin.shards.Harness.server;
import static com.alrolin.shards.Harness.survival;
import static com.alrolin.shards.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alrolin.shards.utilities.Configuration;

import standin.StandInPlayer;

/** Jobs 2 to 13 of ../shared/JOBS.md, one test each. */
public class JobsTest {

    /**
     * Started with ticking on, so scheduled tasks run and until can make progress.
     */
    @BeforeClass
    public static void start() throws Exception {
        Harness.start(true);
    }

    @After
    public void reset() throws Exception {
        for (Player player : server.getOnlinePlayers()) {
            console.perform("quit " + player.getName());
        }
        // After each test, every player quits and the game server goes back to 3 of 20 online, so
        // a test can make it full or 7 of 30 without affecting the next test.
        survival.setStatus(3, 20, "Survival motd", false);
    }

    @Test
    public void commandOpensTheMenuOnceAndGivesTheConsoleItsUsage() throws Exception {
        StandInPlayer p = join("Cmd", "");
        // A valid /shard is not cancelled, and the only message is the prompt.
        assertFalse(cancelled("Cmd /shard"));
        assertEquals(Arrays.asList("§7Choose a shard."), p.messages);
        Inventory menu = p.getOpenInventory().getTopInventory();
        assertEquals("§8Shards", menu.getTitle());
        assertEquals(18, menu.getSize());
        for (int slot = 0; slot < 18; slot++) {
            // Immediately after opening, only slots 11, 13 and 15 hold WATCH items; the other
            // fifteen slots are glass panes.
            Material expected = slot == 11 || slot == 13 || slot == 15 ? Material.WATCH : Material.STAINED_GLASS_PANE;
            assertEquals("slot " + slot, expected, menu.getItem(slot).getType());
        }
        console.perform("Cmd /shards");
        // A second command while the menu is still open is refused with a message containing
        // "cannot".
        assertTrue(last(p).contains("cannot"));

        final List<String> said = new ArrayList<String>();
        // A sender that is not a Player gets the usage string back instead of a menu.
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                said.add(message);
            }

            public String getName() {
                return "CONSOLE";
            }

            public boolean hasPermission(String name) {
                return true;
            }
        }, "shard");
        assertEquals(Arrays.asList("/shard"), said);
    }

    @Test
    public void joinGivesOneSelectorInItsSlot() throws Exception {
        StandInPlayer p = join("Joiner", "");
        ItemStack selector = p.getInventory().getItem(4);
        assertEquals(Material.COMPASS, selector.getType());
        assertEquals("§bShard Selector", selector.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Right-click to choose a shard"), selector.getItemMeta().getLore());
        p.getInventory().setItem(4, null);
        // Moving the selector out of slot 4 and firing join again must leave exactly one selector,
        // back in slot 4.
        p.getInventory().setItem(0, selector);
        server.callEvent(new PlayerJoinEvent(p));
        assertNull(p.getInventory().getItem(0));
        assertEquals(selector, p.getInventory().getItem(4));
    }

    @Test
    public void selectorOpensTheMenuAndOtherItemsDoNothing() throws Exception {
        StandInPlayer p = join("User", "");
        // Using slot 0 is ignored: it is not cancelled and no menu opens.
        assertFalse(cancelled("use User 0"));
        assertFalse(menuOpen(p));
        assertTrue(cancelled("use User 4"));
        assertTrue(menuOpen(p));
        // Opening the menu through the selector records the player in server_swap_pending, which
        // is why a second use is refused.
        assertTrue(Shards.server_swap_pending.containsKey("User"));
        console.perform("use User 4");
        assertTrue(last(p).contains("cannot"));
    }

    @Test
    public void selectorCannotBeDroppedOrMoved() throws Exception {
        join("Keeper", "");
        assertTrue(cancelled("drop Keeper 4"));
        assertTrue(cancelled("click Keeper 40"));
    }

    @Test
    public void menuShowsEachServersLiveState() throws Exception {
        StandInPlayer p = join("Viewer", "");
        // Slot 13 must reach WOOL:5 for the reachable game server. Slot 11, this server, shows
        // WOOL:3, and slot 15, the closed port, gets durability 14.
        openLive(p, "WOOL:5");
        assertEquals("§aSurvival", menuItem(p, 13).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Survival motd", "§7Players: 3/20"), menuItem(p, 13).getItemMeta().getLore());
        assertEquals("WOOL:3 §bHub", menuItem(p, 11).getType() + ":" + menuItem(p, 11).getDurability() + " "
                + menuItem(p, 11).getItemMeta().getDisplayName());
        assertEquals(14, menuItem(p, 15).getDurability());
        YamlConfiguration config = Configuration.config;
        String yml = new String(Files.readAllBytes(Configuration.config_file.toPath()), "UTF-8");
        // Swaps in a copy of the live config with '&a' changed to '&b', so the refresh tasks must
        // pick up the new colour without a reload: §aSurvival becomes §bSurvival.
        Configuration.config = YamlConfiguration.loadConfiguration(new StringReader(yml.replace("'&a'", "'&b'")));
        try {
            until("slot 13 online in the current colour", new Callable<Boolean>() {
                public Boolean call() {
                    return menuItem(p, 13).getItemMeta().getDisplayName().equals("§bSurvival");
                }
            });
            assertEquals(Arrays.asList("§7Survival motd", "§7Players: 3/20"), menuItem(p, 13).getItemMeta().getLore());
        } finally {
            // Restored even if the wait fails, so later tests see the original config.
            Configuration.config = config;
        }
        // With 20 of 20 online, slot 13 turns to durability 1 with a gold "(full)" name.
        survival.setStatus(20, 20, "Survival motd", false);
        until("slot 13 full", new Callable<Boolean>() {
            public Boolean call() {
                return menuItem(p, 13).getDurability() == 1;
            }
        });
        assertEquals("§6Survival §6(full)", menuItem(p, 13).getItemMeta().getDisplayName());
    }

    @Test
    public void populationHoldsOnlineAndMaxForEachSlot() throws Exception {
        survival.setStatus(7, 30, "Survival motd", false);
        until("population of 13 and 15", new Callable<Boolean>() {
            public Boolean call() {
                // serverPopulation maps a slot to [online, max]; the closed port reads [0, 0].
                return Arrays.asList(7, 30).equals(Shards.serverPopulation.get(13))
                        && Arrays.asList(0, 0).equals(Shards.serverPopulation.get(15));
            }
        });
    }

    @Test
    public void choosingAnOnlineServerSwapsConnectsThenTimesOut() throws Exception {
        StandInPlayer p = join("Mover", "shards.server.survival");
        openLive(p, "WOOL:5");
        // The click is cancelled, and server_swap records the player against survival.
        assertTrue(cancelled("click Mover 13"));
        assertEquals("§aConnecting to Survival...", last(p));
        assertEquals("survival", Shards.server_swap.get("Mover"));
        assertTrue(menuOpen(p));
        // Exact tick counts apply here. The menu closes within 2 ticks with no plugin message yet,
        // the BungeeCord Connect message follows by tick 14 while the player is still online, and
        // the kick for Connection Timeout comes by tick 200.
        server.getScheduler().waitTicks(2);
        assertFalse(menuOpen(p));
        assertTrue(p.pluginMessages.isEmpty());
        server.getScheduler().waitTicks(12);
        assertEquals(Arrays.asList("BungeeCord Connect survival"), p.pluginMessages);
        assertTrue(server.getPlayer("Mover") != null);
        server.getScheduler().waitTicks(186);
        assertEquals("Connection Timeout", p.kickedFor);
        assertNull(server.getPlayer("Mover"));

        // A player without shards.server.survival checks the other two answers: choosing this
        // server or the closed port only closes the menu and sends a message.
        StandInPlayer q = join("Visitor", "");
        openLive(q, "WOOL:5");
        console.perform("click Visitor 11");
        assertEquals("§7You are already on Hub§7.", last(q));
        assertFalse(menuOpen(q));
        openLive(q, "WOOL:5");
        console.perform("click Visitor 15");
        assertEquals("§cCreative is offline.", last(q));
        assertFalse(menuOpen(q));
    }

    @Test
    public void queuedPlayerIsSentOnceTheServerHasRoom() throws Exception {
        // The server is full before joining, so openLive waits for WOOL:1.
        survival.setStatus(20, 20, "Survival motd", false);
        StandInPlayer p = join("Waiter", "shards.queue");
        openLive(p, "WOOL:1");
        // With shards.queue, clicking a full server queues the player at position 1 and closes the
        // menu.
        console.perform("click Waiter 13");
        assertEquals("§eQueued for Survival: position 1.", last(p));
        assertFalse(menuOpen(p));
        // One free place is enough for the queue task to send the player.
        survival.setStatus(19, 20, "Survival motd", false);
        until("sent", new Callable<Boolean>() {
            public Boolean call() {
                return "§aSending you to Survival.".equals(last(p));
            }
        });
        assertEquals(Arrays.asList("BungeeCord Connect survival"), p.pluginMessages);
        assertFalse(Shards.pendingQueue.contains(p));
    }

    @Test
    public void swapLocksThePlayer() throws Exception {
        StandInPlayer p = join("Locked", "shards.server.survival");
        join("Other", "");
        // Chat is allowed before the menu opens but is cancelled while a swap is pending.
        assertFalse(cancelled("chat Locked hi"));
        openLive(p, "WOOL:5");
        assertTrue(cancelled("chat Locked hi"));
        console.perform("click Locked 13");
        for (String line : Arrays.asList("chat Locked hi", "Locked /shard", "swing Locked", "drop Locked 4",
                "click Locked 20", "use Locked 0", "hit Locked Other", "hit Other Locked", "move Locked")) {
            assertTrue(line, cancelled(line));
        }
        // X is expected to stay at 0.5 after the move.
        assertEquals(0.5, p.getLocation().getX(), 0);
        // A locked player dies with no drops, while players outside the swap can still hit.
        assertTrue(((PlayerDeathEvent) console.perform("die Locked")).getDrops().isEmpty());
        assertFalse(cancelled("hit Other Other"));
    }

    @Test
    public void closingTheMenuClearsThePendingRequest() throws Exception {
        StandInPlayer p = join("Closer", "");
        console.perform("Closer /shard");
        console.perform("close Closer");
        assertFalse(Shards.server_swap_pending.containsKey("Closer"));
        // Reopening works, which shows the pending entry is really gone.
        console.perform("Closer /shard");
        assertTrue(menuOpen(p));
    }

    @Test
    public void dragIsDeniedInTheMenuOnly() throws Exception {
        join("Dragger", "");
        // Drags in the player's own inventory keep DEFAULT; only drags in the menu get DENY.
        assertEquals(Event.Result.DEFAULT, ((org.bukkit.event.inventory.InventoryDragEvent) console.perform("drag Dragger 20")).getResult());
        console.perform("Dragger /shard");
        assertEquals(Event.Result.DENY, ((org.bukkit.event.inventory.InventoryDragEvent) console.perform("drag Dragger 13")).getResult());
    }

    @Test
    public void quitRemovesSwapStateAndQueueEntry() throws Exception {
        StandInPlayer p = join("Leaver", "");
        // Fills all four swap and queue collections by hand, so quitting alone is tested without
        // going through the menu.
        Shards.server_swap.put("Leaver", "survival");
        Shards.server_swap_location.put("Leaver", p.getLocation());
        Shards.pendingQueue.add(p);
        Shards.pendingServer.put(p, 13);
        console.perform("quit Leaver");
        assertFalse(Shards.server_swap.containsKey("Leaver") || Shards.server_swap_location.containsKey("Leaver"));
        assertFalse(Shards.pendingQueue.contains(p) || Shards.pendingServer.containsKey(p));
    }
}
