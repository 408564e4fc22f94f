// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit;

public class Location {
    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Gives "x, y, z"; Bukkit's Location also prints world, pitch and yaw.
     */
    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}
