// Stand-in for the Spigot 1.12.2 API (stubs/). A subset.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARROW, FALLING_BLOCK, DROPPED_ITEM, ZOMBIE, SKELETON, COW, PIG
}
