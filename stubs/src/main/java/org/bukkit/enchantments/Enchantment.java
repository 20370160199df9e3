// Stand-in for the Spigot 1.12.2 API (stubs/). Bukkit's names, a subset.
package org.bukkit.enchantments;

import java.util.*;

/**
 * Each constant knows only its name, with no id, levels or item checks, and getByName finds only
 * the sixteen names listed.
 */
public abstract class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();
    public static final Enchantment PROTECTION_ENVIRONMENTAL = named("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment PROTECTION_FIRE = named("PROTECTION_FIRE");
    public static final Enchantment PROTECTION_FALL = named("PROTECTION_FALL");
    public static final Enchantment PROTECTION_EXPLOSIONS = named("PROTECTION_EXPLOSIONS");
    public static final Enchantment PROTECTION_PROJECTILE = named("PROTECTION_PROJECTILE");
    public static final Enchantment THORNS = named("THORNS");
    public static final Enchantment DURABILITY = named("DURABILITY");
    public static final Enchantment DAMAGE_ALL = named("DAMAGE_ALL");
    public static final Enchantment FIRE_ASPECT = named("FIRE_ASPECT");
    public static final Enchantment KNOCKBACK = named("KNOCKBACK");
    public static final Enchantment LOOT_BONUS_MOBS = named("LOOT_BONUS_MOBS");
    public static final Enchantment ARROW_DAMAGE = named("ARROW_DAMAGE");
    public static final Enchantment ARROW_FIRE = named("ARROW_FIRE");
    public static final Enchantment ARROW_KNOCKBACK = named("ARROW_KNOCKBACK");
    public static final Enchantment ARROW_INFINITE = named("ARROW_INFINITE");
    public static final Enchantment MENDING = named("MENDING");

    private static Enchantment named(final String name) {
        Enchantment e = new Enchantment() {
            public String getName() { return name; }
        };
        BY_NAME.put(name, e);
        return e;
    }

    public abstract String getName();

    public static Enchantment getByName(String name) { return name == null ? null : BY_NAME.get(name); }

    /**
     * Returns the bare name here, while Bukkit's toString wraps it with the id, as Enchantment[id,
     * name].
     */
    public String toString() { return getName(); }
}
