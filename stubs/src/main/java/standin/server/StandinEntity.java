// Stand-in for the Spigot 1.12.2 server (stubs/): an entity of the world.
package standin.server;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class StandinEntity implements Entity {
    private final StandinWorld world;
    private final EntityType type;
    private final UUID id = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean removed;

    StandinEntity(StandinWorld world, EntityType type, Location location) {
        this.world = world;
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() { return type; }

    public UUID getUniqueId() { return id; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return world; }

    /**
     * Always succeeds here, even once removed, while a Spigot server refuses dead entities and
     * ones carrying passengers.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }

    public boolean isDead() { return removed; }

    /** Marks it dead and takes it out of the world's entities. */
    public void remove() {
        removed = true;
        world.forget(this);
    }
}
