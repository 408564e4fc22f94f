// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit, this event carries no quit message.
 */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player who) {
        super(who);
    }
}
