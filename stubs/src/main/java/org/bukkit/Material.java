// Stand-in for the Spigot 1.12.2 API (stubs/). 1.12 names, a subset.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, NETHERRACK, ENDER_STONE, BOW, ARROW, APPLE, GOLDEN_APPLE, BREAD, COOKED_BEEF,
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, EXP_BOTTLE,
    WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD, IRON_AXE, DIAMOND_AXE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    public int getMaxStackSize() {
        return this == BOW || name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS|SWORD|AXE)") ? 1 : 64;
    }

    /**
     * Numeric ids give null here, while the 1.12 matchMaterial looks them up by id, and a hyphen
     * becomes an underscore here instead of being dropped.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase(java.util.Locale.ENGLISH).replaceAll("[\\s-]+", "_"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
