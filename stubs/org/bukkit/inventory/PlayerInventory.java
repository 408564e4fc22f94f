// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
