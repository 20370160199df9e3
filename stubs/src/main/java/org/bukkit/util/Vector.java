// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.util;

public class Vector {
    /**
     * Fixed here, while Bukkit's Vector is mutable.
     */
    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }
}
