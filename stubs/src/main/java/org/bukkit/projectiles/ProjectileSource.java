// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.projectiles;

public interface ProjectileSource {
}
