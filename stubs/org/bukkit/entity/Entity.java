// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();

    boolean teleport(Location location);
}
