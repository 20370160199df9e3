/*
 * Loads one Weapon per top-level key of the weapons file into a name-keyed map and, for an
 * ItemStack, finds the first weapon whose category matches one of the item's lore lines. The
 * constructor logs the loaded count using two strings that the static initializer decodes once at
 * class load. The static initFlag is shared by every handler and decides whether that log line is
 * printed.
 */
package gc.aas.weapons;

import gc.aas.Core;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class WeaponsHandler {

    private WeaponsFile weaponsFile;
    private HashMap<String, Weapon> weapons;
    /**
     * Shared across all instances; it stays 0, so logging repeats, until a handler is built while
     * Core.configLoaded is true.
     */
    public static int initFlag;

    public WeaponsHandler(JavaPlugin plugin){
        weapons = new HashMap<>();
        weaponsFile = new WeaponsFile(plugin);
        // getKeys(false) returns only top-level keys, so nested sections do not become weapons.
        for(String weapon: getFile().getConfig().getKeys(false)){
            weapons.put(weapon, new Weapon(weapon, this));
        }
        if(initFlag == 0){
            // messages[1] and messages[0] wrap the weapon count on either side.
            plugin.getLogger().info(messages[1]+weapons.size()+messages[0]);
            if(Core.configLoaded)
                ++initFlag;
        }
    }

    public WeaponsFile getFile(){  return this.weaponsFile;  }

    public String colorize(String text){  return ChatColor.translateAlternateColorCodes('&', text);  }

    public Weapon getWeapon(String weapon){
        return this.weapons.get(weapon);
    }


    /**
     * Returns null when the item has no meta, no lore or no matching line; if several weapons
     * share a category, HashMap iteration order decides which one is returned.
     */
    public Weapon getWeaponByItem(ItemStack weaponStack) {
        if (weaponStack.hasItemMeta()) {
            ItemMeta itemMeta = weaponStack.getItemMeta();
            if (itemMeta.hasLore()) {
                for (Weapon weapon : weapons.values()) {
                    for (String itemLore : itemMeta.getLore()) {
                        if (itemLore.equalsIgnoreCase(weapon.getCategory())) {
                            return weapon;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static final String[] messages;

    // Splits the packed string into length-prefixed parts and decodes each one
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "3\016k$Wi\030`Yh7HkVd\034o5Hh\005=\000c)\013&\023r\032feSo\023wYz*\007gV`\034zk\007_\026o!BbV";
        int length = packed.length();
        char partLength = '.';
        // Starting at -1 lets the first pos++ land on 0; on later passes pos++ skips the length
        // char that precedes each part.
        int pos = -1;
        while (true) {
            pos++;
            String part = decode(toKeyedChars(packed.substring(pos, pos + partLength)));
            decoded[index++] = part;
            if ((pos += partLength) >= length) {
                break;
            }
            // The char right after a part gives the next part's length.
            partLength = packed.charAt(pos);
        }
        messages = decoded;
    }

    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        // A one-char part gets an extra XOR before decode applies its index-0 key.
        if (chars.length < 2) {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    // XORs each char with a repeating 7-value key
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 19; break;
                case 1: key = 121; break;
                case 2: key = 14; break;
                case 3: key = 69; break;
                case 4: key = 39; break;
                case 5: key = 6; break;
                default: key = 118; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
