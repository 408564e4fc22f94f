/*
 * Finds a player's 1-based place in a queue by reference identity, and returns 0 when the player
 * is absent.
 */
package com.alrolin.shards.methods;

import java.util.List;

import org.bukkit.entity.Player;

public class getQueuePosition {
	public static Integer getQueuePosition(Player pl, List<Player> queue) {

		int position = 1;
		for(Player p : queue) {
			if(pl == p) {
				return position;
			}
			position++;
		}
		return 0;
	}
}
