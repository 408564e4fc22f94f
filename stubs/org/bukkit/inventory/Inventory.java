// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();

    String getName();

    String getTitle();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    /** True when a stack equal to item (type, amount, durability and meta) is held. */
    boolean contains(ItemStack item);

    /** Removes every stack equal to item. */
    void remove(ItemStack item);

    void clear();
}
