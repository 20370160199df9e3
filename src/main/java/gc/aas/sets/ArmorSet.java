/*
 * Holds one set's settings and builds its armour pieces from them. The loading code fills the
 * fields through the setters. buildItem then puts a piece together: its material from the prefix
 * and the piece name, its display name, its lore, its enchantments and, for leather, its colour.
 */
package gc.aas.sets;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ArmorSet {

    private final String name;
    private String displayName;
    private List<String> lore; // The first line is the set's alias, which recognises a piece
    /**
     * The effect lines for each event. SetEventHandler runs only the list of the event that fired,
     * and a missing key runs nothing.
     */
    private HashMap<SetEvent, List<String>> loreByEvent;
    private String materialPrefix;
    /**
     * A disabled set keeps its lines, but execute runs none of them.
     */
    private boolean enabled;
    private List<String> enchantments;
    private String[] rgb;

    public ArmorSet(String name) {
        this.name = name;
    }

    // Builds one piece: HELMET, CHESTPLATE, LEGGINGS or BOOTS
    public ItemStack buildItem(String piece) {
        // The prefix IRON and the piece HELMET give IRON_HELMET, as the knight pieces in the tests
        // show.
        ItemStack item = new ItemStack(Material.matchMaterial(materialPrefix + "_" + piece));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        // enchantments must be set, even as an empty list, before a piece is built. Each line is
        // "name:level": "damage_all:2" becomes DAMAGE_ALL at level 2. The true lets a level pass
        // the usual maximum.
        for (String line : enchantments) {
            String[] parts = line.split(":");
            meta.addEnchant(Enchantment.getByName(parts[0].toUpperCase()), Integer.parseInt(parts[1]), true);
        }
        // The three parts are trimmed, so "34, 139, 34" gives 34, 139 and 34. Pieces that are not
        // leather ignore rgb.
        if (rgb != null && meta instanceof LeatherArmorMeta) {
            ((LeatherArmorMeta) meta).setColor(Color.fromRGB(Integer.parseInt(rgb[0].trim()),
                    Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim())));
        }
        item.setItemMeta(meta);
        return item;
    }

    public String getName() { return name; }
    public HashMap<SetEvent, List<String>> getLoreByEvent() { return loreByEvent; }
    public boolean isEnabled() { return enabled; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void setLoreByEvent(HashMap<SetEvent, List<String>> loreByEvent) { this.loreByEvent = loreByEvent; }
    public void setMaterialPrefix(String materialPrefix) { this.materialPrefix = materialPrefix; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setEnchantments(List<String> enchantments) { this.enchantments = enchantments; }
    public void setRgb(String[] rgb) { this.rgb = rgb; }
}
