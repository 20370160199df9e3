// Stand-in for the Spigot 1.12.2 server (stubs/): a mob, and the base of a player.
package standin.server;

import org.bukkit.Location;
import org.bukkit.entity.*;

public class StandinLivingEntity extends StandinEntity implements LivingEntity {
    /**
     * Cows and pigs get 20 here, 10 in Bukkit.
     */
    private double health = 20;
    private Player killer;

    StandinLivingEntity(StandinWorld world, EntityType type, Location location) {
        super(world, type, location);
    }

    /** Lowers the health, not below 0 (no event is fired). */
    public void damage(double amount) { health = Math.max(0, health - amount); }

    public double getHealth() { return health; }

    /** Dead once removed or out of health. */
    public boolean isDead() { return super.isDead() || health <= 0; }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }
}
