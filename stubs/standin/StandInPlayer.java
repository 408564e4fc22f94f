// Stand-in for a player connected to the Minecraft server (part of the stand-in server): it
// prints what the player would see and keeps the messages and plugin messages it was sent.
// A plugin message goes nowhere: no proxy stands behind this server.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final Set<String> permissions;
    private final StandInInventory.OfPlayer inventory = new StandInInventory.OfPlayer();
    private final InventoryView craftingView = new View(new StandInInventory(5, "container.crafting", "Crafting"));
    private volatile InventoryView view = craftingView;
    private volatile Location location = new Location(0.5, 64, 0.5);
    /** Every chat line sent to this player, in order. */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    /** Every plugin message sent to this player: its channel, then the strings it holds. */
    public final List<String> pluginMessages = Collections.synchronizedList(new ArrayList<String>());
    /** The reason given when this player was kicked. */
    public volatile String kickedFor;

    StandInPlayer(StandInServer server, String name, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
    }

    private void show(String text) {
        System.out.println("[" + name + "] " + text);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the names given at join count; Bukkit also grants ops and permissions declared
        // default true.
        return permissions.contains(permission);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, unlike Bukkit.
        view = new View(inventory);
        show("opens \"" + inventory.getTitle() + "\"");
        return view;
    }

    /** Closes an open window, firing InventoryCloseEvent; with none open it does nothing. */
    @Override
    public void closeInventory() {
        InventoryView open = view;
        if (open != craftingView) {
            server.callEvent(new InventoryCloseEvent(open));
            view = craftingView;
            show("closes \"" + open.getTitle() + "\"");
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds; no PlayerTeleportEvent is fired.
        this.location = location;
        return true;
    }

    @Override
    public void kickPlayer(String message) {
        // No PlayerKickEvent is fired, unlike Bukkit.
        kickedFor = message;
        show("kicked: " + message);
        server.quit(this);
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // Unlike Bukkit, the channel is not checked for outgoing registration.
        StringBuilder text = new StringBuilder(channel);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) {
                text.append(' ').append(in.readUTF());
            }
        } catch (IOException ex) {
            text.append(" (not UTF strings)");
        }
        pluginMessages.add(text.toString());
        show("plugin message on " + text);
    }

    private final class View extends InventoryView {
        private final Inventory top;

        View(Inventory top) {
            this.top = top;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public Inventory getBottomInventory() {
            return inventory;
        }

        @Override
        public HumanEntity getPlayer() {
            return StandInPlayer.this;
        }
    }
}
