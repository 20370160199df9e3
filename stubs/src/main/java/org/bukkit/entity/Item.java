// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
