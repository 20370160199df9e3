// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
    protected Entity entity;

    public EntityEvent(Entity what) {
        entity = what;
    }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }
}
