// Stand-in for the Minecraft server's inventories (part of the stand-in server): a fixed row of
// slots with a name and a title; a menu's name is its title, a player's empty window is named
// container.crafting.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements Inventory {
    private final ItemStack[] items;
    private final String name;
    private final String title;

    public StandInInventory(int size, String name, String title) {
        this.items = new ItemStack[size];
        this.name = name;
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public synchronized ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public synchronized void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public synchronized ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public synchronized boolean contains(ItemStack item) {
        for (ItemStack held : items) {
            if (held != null && held.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].equals(item)) {
                items[i] = null;
            }
        }
    }

    @Override
    public synchronized void clear() {
        java.util.Arrays.fill(items, null);
    }

    /** A player's own 36 slots: the hotbar is 0 to 8. */
    public static final class OfPlayer extends StandInInventory implements PlayerInventory {
        public OfPlayer() {
            super(36, "container.inventory", "Inventory");
        }
    }
}
