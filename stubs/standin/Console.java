// Stand-in for the Minecraft server's console and its clients (part of the stand-in server):
// one action a line from standard input, as players and the console would do them, printing
// what players see and whether each cancellable event was cancelled. The README lists the words.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final StandInServer server;
    private final Map<Integer, GameServer> backends = new HashMap<Integer, GameServer>();

    public Console(StandInServer server) {
        this.server = server;
    }

    /** Settings: -Dserver.ip (default 127.0.0.1) and -Dserver.port (default 25565). */
    public static void main(String[] args) throws Exception {
        String ip = System.getProperty("server.ip", "127.0.0.1");
        int port = Integer.getInteger("server.port", 25565);
        StandInServer server = new StandInServer(new File("."), ip, port);
        server.enable();
        server.start();
        Console console = new Console(server);
        System.out.println("Stand-in server on " + ip + ":" + port + "; one action a line, stop to end.");
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            if (echo) {
                System.out.println("> " + line.trim());
            }
            try {
                console.perform(line);
            } catch (Exception ex) {
                System.out.println("cannot do that: " + ex);
            }
        }
        server.stop();
    }

    /** Does one console line; gives back the event it fired, if any. */
    public Event perform(final String line) throws Exception {
        final String[] w = line.trim().split(" +");
        if (w[0].equals("wait")) {
            server.getScheduler().waitTicks(Long.parseLong(w[1]));
            return null;
        }
        if (w[0].equals("backend")) {
            backend(w, line);
            return null;
        }
        return server.getScheduler().call(new Callable<Event>() {
            @Override
            public Event call() {
                return act(w, line.trim());
            }
        });
    }

    private static String rest(String line, int words) {
        return line.trim().split(" +", words + 1)[words];
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Event act(String[] w, String line) {
        if (w[0].startsWith("/")) {
            if (!server.dispatchCommand(server.console, line.substring(1))) {
                server.console.sendMessage("Unknown command.");
            }
            return null;
        }
        if (w[0].equals("join")) {
            server.join(w[1], Arrays.asList(w).subList(2, w.length));
            return null;
        }
        if (w.length > 1 && w[1].startsWith("/")) {
            StandInPlayer p = player(w[0]);
            String command = rest(line, 1);
            Event event = fire(new PlayerCommandPreprocessEvent(p, command));
            if (!((Cancellable) event).isCancelled() && !server.dispatchCommand(p, command.substring(1))) {
                p.sendMessage("Unknown command. Type \"/help\" for help.");
            }
            return event;
        }
        final StandInPlayer p = player(w[1]);
        InventoryView view = p.getOpenInventory();
        if (w[0].equals("chat")) {
            String text = rest(line, 2);
            Event event = fire(new AsyncPlayerChatEvent(p, text));
            if (!((Cancellable) event).isCancelled()) {
                // The line goes to every online player with the text as typed; the server instead
                // uses the event's recipients, format and message, so changes a listener makes to
                // these show nowhere here.
                for (StandInPlayer to : server.getOnlinePlayers().toArray(new StandInPlayer[0])) {
                    to.sendMessage("<" + p.getName() + "> " + text);
                }
            }
            return event;
        } else if (w[0].equals("click")) {
            int raw = Integer.parseInt(w[2]);
            // Only outside, quickbar and container are told apart, where the server also gives
            // armour, crafting and result slots; and nothing is moved afterward, even when the
            // click is allowed.
            SlotType type = raw == -999 ? SlotType.OUTSIDE
                    : raw >= view.getTopInventory().getSize() && view.convertSlot(raw) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
            return fire(new InventoryClickEvent(view, type, raw));
        } else if (w[0].equals("drag")) {
            InventoryDragEvent event = new InventoryDragEvent(view, Collections.singleton(Integer.parseInt(w[2])));
            server.callEvent(event);
            System.out.println("  InventoryDragEvent result " + event.getResult());
            return event;
        } else if (w[0].equals("close")) {
            p.closeInventory();
        } else if (w[0].equals("look")) {
            Inventory top = view.getTopInventory();
            System.out.println("[" + p.getName() + "] sees \"" + top.getTitle() + "\" (" + top.getName() + ", " + top.getSize() + " slots)");
            show(top);
        } else if (w[0].equals("inv")) {
            System.out.println("[" + p.getName() + "] inventory:");
            show(p.getInventory());
        } else if (w[0].equals("use")) {
            return fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(Integer.parseInt(w[2]))));
        } else if (w[0].equals("drop")) {
            int slot = Integer.parseInt(w[2]);
            final ItemStack stack = p.getInventory().getItem(slot);
            if (stack == null) {
                System.out.println("  nothing in slot " + slot);
                return null;
            }
            Event event = fire(new PlayerDropItemEvent(p, new Item() {
                @Override
                public ItemStack getItemStack() {
                    return stack;
                }

                @Override
                public Location getLocation() {
                    return p.getLocation();
                }

                @Override
                public boolean teleport(Location location) {
                    return false;
                }
            }));
            // No item appears in any world; an allowed drop only empties the slot.
            if (!((Cancellable) event).isCancelled()) {
                p.getInventory().setItem(slot, null);
            }
            return event;
        } else if (w[0].equals("move")) {
            Location from = p.getLocation();
            Event event = fire(new PlayerMoveEvent(p, from, new Location(from.getX() + 1, from.getY(), from.getZ())));
            if (!((Cancellable) event).isCancelled()) {
                p.teleport(((PlayerMoveEvent) event).getTo());
            }
            System.out.println("[" + p.getName() + "] is at " + p.getLocation());
            return event;
        } else if (w[0].equals("swing")) {
            return fire(new PlayerAnimationEvent(p));
        } else if (w[0].equals("hit")) {
            return fire(new EntityDamageByEntityEvent(p, player(w[2])));
        } else if (w[0].equals("die")) {
            PlayerDeathEvent event = new PlayerDeathEvent(p, new java.util.ArrayList<ItemStack>());
            for (ItemStack stack : p.getInventory().getContents()) {
                if (stack != null) {
                    event.getDrops().add(stack);
                }
            }
            server.callEvent(event);
            // The inventory is emptied and the drops only printed, whatever the listeners set; the
            // server spawns the drops in the world and can keep the inventory when an event asks
            // it to.
            p.getInventory().clear();
            System.out.println("[" + p.getName() + "] died, dropping " + event.getDrops());
            return event;
        } else if (w[0].equals("quit")) {
            server.quit(p);
        } else {
            throw new IllegalArgumentException("unknown word " + w[0]);
        }
        return null;
    }

    private Event fire(Event event) {
        server.callEvent(event);
        System.out.println("  " + event.getEventName() + (((Cancellable) event).isCancelled() ? " cancelled" : " allowed"));
        return event;
    }

    private static void show(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    /** backend PORT ONLINE MAX MOTD starts or changes a stand-in game server; backend PORT off stops it. */
    private void backend(String[] w, String line) throws IOException {
        int port = Integer.parseInt(w[1]);
        GameServer game = backends.get(port);
        if (w[2].equals("off")) {
            if (game != null) {
                game.close();
                backends.remove(port);
            }
            System.out.println("game server on " + port + " is off");
            return;
        }
        String motd = w.length > 4 ? rest(line, 4) : "";
        if (game == null) {
            game = new GameServer(port, Integer.parseInt(w[2]), Integer.parseInt(w[3]), motd);
            backends.put(game.getPort(), game);
        } else {
            game.setStatus(Integer.parseInt(w[2]), Integer.parseInt(w[3]), motd, false);
        }
        System.out.println("game server on " + game.getPort() + ": " + w[2] + "/" + w[3] + " \"" + motd + "\"");
    }
}
