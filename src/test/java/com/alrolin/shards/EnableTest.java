/*
 * Starts the plugin on a non-ticking server with no config.yml and checks what enabling leaves
 * behind: the default config copied byte for byte, a handler for each listed event type, the
 * BungeeCord outgoing channel, the shard command with its alias, and the scheduled task count. It
 * then opens the menu and checks that stopping the server closes it and drops the pending swap
 * entry.
 */
package com.alrolin.shards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Test;

import standin.StandInPlayer;

/** Jobs 1 and 14, on a server that loads Shards with no config.yml and does not tick. */
public class EnableTest {

    @Test
    public void enableWritesConfigAndRegistersEverythingThenDisableClosesMenus() throws Exception {
        // Harness.start(false) writes no config, so the file checked next is the one the plugin
        // wrote itself.
        Harness.start(false);
        File written = new File(Shards.plugin.getDataFolder(), "config.yml");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(written.toPath()));

        for (Class<? extends Event> type : Arrays.asList(PlayerAnimationEvent.class, AsyncPlayerChatEvent.class,
                PlayerCommandPreprocessEvent.class, EntityDamageByEntityEvent.class, PlayerDeathEvent.class,
                PlayerDropItemEvent.class, PlayerInteractEvent.class, InventoryClickEvent.class, InventoryCloseEvent.class,
                InventoryDragEvent.class, PlayerMoveEvent.class, PlayerQuitEvent.class, PlayerJoinEvent.class)) {
            // Only a non-zero handler count is required, not a particular number of listeners.
            assertTrue(type.getSimpleName(), Harness.server.handlerCount(type) > 0);
        }
        assertTrue(Harness.server.isOutgoingChannelRegistered(Shards.plugin, "BungeeCord"));

        Command command = Harness.server.getCommandMap().getCommand("shard");
        // Both names must resolve to the same Command object, so shards is an alias rather than a
        // second command.
        assertSame(command, Harness.server.getCommandMap().getCommand("shards"));
        assertEquals("Opens the shard menu", command.getDescription());
        assertEquals("/shard", command.getUsage());
        assertEquals("shards.command", command.getPermission());
        // 63 slot tasks, the population task and the pending queue task.
        assertEquals(65, Harness.server.getScheduler().getTaskCount());

        // Joined with an empty permission string, so the menu opens without any extra permission.
        StandInPlayer viewer = Harness.join("Viewer", "");
        Harness.console.perform("Viewer /shard");
        assertTrue(Harness.menuOpen(viewer));
        // Stopping runs the plugin's disable path, which has to close open menus and clear
        // server_swap_pending.
        Harness.server.stop();
        assertFalse(Harness.menuOpen(viewer));
        assertFalse(Shards.server_swap_pending.containsKey("Viewer"));
    }
}
