// Stand-in for the Spigot 1.12.2 API (stubs/). 1.12 visual effects, a subset.
package org.bukkit;

public enum Effect {
    FLAME, HEART, CLOUD, SMOKE, LAVA_POP, WITCH_MAGIC, HAPPY_VILLAGER, CRIT, MAGIC_CRIT, PORTAL, EXPLOSION,
    SPELL, NOTE, ENDER_SIGNAL, MOBSPAWNER_FLAMES
}
