// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
