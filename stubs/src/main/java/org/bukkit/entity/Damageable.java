// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);
    double getHealth();
}
