// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, Damageable, ProjectileSource {
    Player getKiller();
}
