/*
 * Builds one shared server in a temporary folder and offers helpers that drive it through console
 * lines and read back menu items, titles and messages. start runs once per JVM; later calls return
 * at once, whatever tick they pass. With tick true, it also writes a config whose ports point at
 * local sockets and starts ticking, which until depends on.
 */
package com.alrolin.shards;

import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.bukkit.Material;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

import standin.Console;
import standin.GameServer;
import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Shards in the stand-in server with the bundled config.yml, its addresses moved to ports from
 * the machine: slot 11 is this server, slot 13 a stand-in game server (3/20), slot 15 a closed port.
 */
final class Harness {
    static StandInServer server;
    static Console console;
    static GameServer survival;
    /**
     * Picked by freePort and left unbound, so connecting to it fails.
     */
    static int closedPort;

    static synchronized void start(boolean tick) throws Exception {
        if (server != null) {
            return;
        }
        File root = Files.createTempDirectory("shards").toFile();
        int own = freePort();
        closedPort = freePort();
        if (tick) {
            survival = new GameServer(0, 3, 20, "Survival motd");
            File config = new File(root, "plugins/Shards/config.yml");
            config.getParentFile().mkdirs();
            String yml = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8");
            // Each fixed port in the bundled file is swapped for a real one; for example, :25566
            // becomes a colon followed by the game server's port, so the plugin pings sockets on
            // this machine.
            yml = yml.replace(":25565", ":" + own).replace(":25566", ":" + survival.getPort()).replace(":25567", ":" + closedPort);
            Files.write(config.toPath(), yml.getBytes("UTF-8"));
        }
        server = new StandInServer(root, "127.0.0.1", own);
        server.enable();
        if (tick) {
            server.start();
        }
        console = new Console(server);
    }

    static int freePort() throws Exception {
        // The port is released when the socket closes, so the caller gets a number that was free a
        // moment ago.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static boolean cancelled(String line) throws Exception {
        // Casts the event that perform returns, so the line must fire a Cancellable event.
        return ((Cancellable) console.perform(line)).isCancelled();
    }

    static StandInPlayer join(String name, String permissions) throws Exception {
        console.perform("join " + name + " " + permissions);
        return server.getPlayer(name);
    }

    static ItemStack menuItem(StandInPlayer player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    static boolean menuOpen(StandInPlayer player) {
        // Matches only the exact title §8Shards, so any other top inventory counts as closed.
        return player.getOpenInventory().getTopInventory().getTitle().equals("§8Shards");
    }

    static String last(StandInPlayer player) {
        // Returns null when the player has received no messages.
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1);
    }

    /** Waits up to 200 ticks for the condition. */
    static void until(String what, Callable<Boolean> condition) throws Exception {
        // Checks before each wait, so a condition that is already true returns at once. After the
        // last wait, it fails with "never: " and the description.
        for (int tick = 0; tick < 200; tick++) {
            if (condition.call()) {
                return;
            }
            server.getScheduler().waitTicks(1);
        }
        fail("never: " + what);
    }

    /**
     * Opens the menu and waits until slot 13 shows its server's state, as a type:meta string, and
     * slots 11 and 15 are past their loading item.
     */
    static void openLive(final StandInPlayer player, final String state) throws Exception {
        console.perform(player.getName() + " /shard");
        until("slot 13 is " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ItemStack item = menuItem(player, 13);
                // Compares type:durability, such as WOOL:5, and also requires that neither slot 11
                // nor slot 15 is still a WATCH.
                return item != null && (item.getType() + ":" + item.getDurability()).equals(state)
                        && menuItem(player, 11).getType() != Material.WATCH
                        && menuItem(player, 15).getType() != Material.WATCH;
            }
        });
    }
}
