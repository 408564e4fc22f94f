/*
 * Rebuilds the shard menu on each call and stores it in the shared Shards.ShardMenu field.
 */
package com.alrolin.shards.methods;

import com.alrolin.shards.Shards;

import org.bukkit.inventory.Inventory;

public class getShardInventory {
	public static Inventory getShardInventory() {		
		Shards.ShardMenu = generateShardMenu.generateShardMenu();
		return Shards.ShardMenu;
	}
}
