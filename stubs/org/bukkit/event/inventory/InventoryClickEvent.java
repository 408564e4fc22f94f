// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final SlotType slotType;
    private final int rawSlot;
    private final int whichSlot;
    private final ItemStack current;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.whichSlot = type == SlotType.OUTSIDE ? slot : view.convertSlot(slot);
        // Read once here; Bukkit reads the view's item at each getCurrentItem call.
        this.current = type == SlotType.OUTSIDE ? null : view.getItem(slot);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot number within the inventory that holds the raw slot. */
    public int getSlot() {
        return whichSlot;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public SlotType getSlotType() {
        return slotType;
    }
}
