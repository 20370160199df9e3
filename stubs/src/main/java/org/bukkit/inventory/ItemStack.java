// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.server.StandinMeta;

/**
 * There is no durability or data value, unlike Bukkit's ItemStack, so isSimilar compares only type
 * and meta, and equals also compares amount.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : StandinMeta.forType(type); }

    /** False when the meta does not fit the type (leather meta on other items, any meta on air). */
    public boolean setItemMeta(ItemMeta itemMeta) {
        ItemMeta blank = StandinMeta.forType(type);
        if (itemMeta != null && (blank == null || blank.getClass() != itemMeta.getClass())) {
            return false;
        }
        meta = itemMeta == null || itemMeta.equals(blank) ? null : itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack o) { return o != null && o.type == type && Objects.equals(o.meta, meta); }

    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
    }

    public int hashCode() { return Objects.hash(type, amount, meta); }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    public String toString() { return type + " x " + amount + (meta == null ? "" : " " + meta); }
}
