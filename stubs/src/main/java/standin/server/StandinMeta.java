// Stand-in for the Spigot 1.12.2 server (stubs/): item meta; the nested Leather adds a colour.
package standin.server;

import java.util.*;
import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class StandinMeta implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public static ItemMeta forType(Material type) {
        return type == Material.AIR ? null : type.name().startsWith("LEATHER_") ? new Leather() : new StandinMeta();
    }

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    public boolean hasEnchant(Enchantment ench) { return enchants.containsKey(ench); }

    public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench, 0); }

    public Map<Enchantment, Integer> getEnchants() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(enchants));
    }

    /** No level limits here. */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Bukkit returns false and stores nothing when the level is out of range and restrictions
        // are not ignored.
        return !Integer.valueOf(level).equals(enchants.put(Objects.requireNonNull(ench), level));
    }

    public StandinMeta clone() {
        try {
            StandinMeta copy = (StandinMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(displayName, ((StandinMeta) o).displayName)
                && Objects.equals(lore, ((StandinMeta) o).lore) && enchants.equals(((StandinMeta) o).enchants);
    }

    public int hashCode() { return Objects.hash(displayName, lore, enchants); }

    public String toString() { return "{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + "}"; }

    static final class Leather extends StandinMeta implements LeatherArmorMeta {
        private static final Color DEFAULT = Color.fromRGB(0xA0, 0x65, 0x40);
        private Color color = DEFAULT;

        public Color getColor() { return color; }

        public void setColor(Color color) { this.color = color == null ? DEFAULT : color; }

        public Leather clone() { return (Leather) super.clone(); }

        public boolean equals(Object o) { return super.equals(o) && color.equals(((Leather) o).color); }

        public int hashCode() { return super.hashCode() * 31 + color.hashCode(); }
    }
}
