// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {
    Material getMaterial();
    boolean getDropItem();
    void setDropItem(boolean drop);
}
