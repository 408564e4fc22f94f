// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * A player's open window: the top inventory, then the player's own. Raw slots count the top
 * inventory first (the crafting view counts 9: crafting and armour), then the 27 main slots of
 * the player's inventory (9 to 35), then the hotbar (0 to 8).
 */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public String getTitle() {
        return getTopInventory().getTitle();
    }

    private int topSlots() {
        return getTopInventory().getName().equals("container.crafting") ? 9 : getTopInventory().getSize();
    }

    public int convertSlot(int rawSlot) {
        int top = topSlots();
        if (rawSlot < top) {
            return rawSlot;
        }
        int slot = rawSlot - top;
        return slot < 27 ? slot + 9 : slot - 27;
    }

    public ItemStack getItem(int slot) {
        if (slot < 0) {
            return null;
        }
        if (slot < topSlots()) {
            return slot < getTopInventory().getSize() ? getTopInventory().getItem(slot) : null;
        }
        int index = convertSlot(slot);
        return index < getBottomInventory().getSize() ? getBottomInventory().getItem(index) : null;
    }
}
