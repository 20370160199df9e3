// Stand-in for the Spigot 1.12.2 API (stubs/). Without blocks here, it is made from the new Material alone.
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityChangeBlockEvent extends EntityEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Material to;
    private boolean cancelled;

    public EntityChangeBlockEvent(Entity what, Material to) {
        super(what);
        this.to = to;
    }

    public Material getTo() { return to; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public HandlerList getHandlers() { return HANDLERS; }
}
