// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * There is no yaw or pitch, unlike Bukkit's Location, so clones and copies keep only the world and
 * the coordinates.
 */
public class Location implements Cloneable {
    private final World world;
    private double x;
    private double y;
    private double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Chunk getChunk() { return world.getChunkAt(this); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Location add(Vector v) {
        x += v.getX();
        y += v.getY();
        z += v.getZ();
        return this;
    }

    public double distance(Location o) {
        if (o == null || o.world != world) {
            throw new IllegalArgumentException("Cannot measure distance to another world");
        }
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    public Location clone() { return new Location(world, x, y, z); }
}
