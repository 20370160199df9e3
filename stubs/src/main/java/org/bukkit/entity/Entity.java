// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.util.Vector;

public interface Entity {
    EntityType getType();
    UUID getUniqueId();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    Vector getVelocity();
    void setVelocity(Vector velocity);
    boolean isDead();
    void remove();
}
