// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final DamageCause cause;
    /**
     * One plain amount with no modifiers, so there is no final damage separate from it as in
     * Bukkit's event.
     */
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public double getDamage() { return damage; }

    public void setDamage(double damage) { this.damage = damage; }

    public DamageCause getCause() { return cause; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public HandlerList getHandlers() { return HANDLERS; }

    public enum DamageCause {
        ENTITY_ATTACK, PROJECTILE, FALL, CUSTOM
    }
}
