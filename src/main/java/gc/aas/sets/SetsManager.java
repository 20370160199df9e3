package gc.aas.sets;

import com.sun.xml.bind.v2.util.EditDistance;

import gc.aas.Core;
import gc.aas.api.SetWearEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SetsManager {

    private HashMap<String, ArmorSet> setsByName;
    private HashMap<String, ArmorSet> setsByAlias;
    private HashSet<String> knownSetNames; // Known set names (first lore line of each set)
    private HashMap<UUID, String> wornSets; // UUIDs currently wearing a set

    public static boolean active = false;

    public SetsManager() {
        this.setsByName = new HashMap<String, ArmorSet>();
        this.setsByAlias = new HashMap<String, ArmorSet>();
        this.knownSetNames = new HashSet<String>();
        this.wornSets = new HashMap<UUID, String>();

        // Load armor from config
        FileConfiguration configFile = Core.getSetsFile().getConfig();
        // Load sets
        for (String setName : configFile.getConfigurationSection("").getKeys(false)) {
            ArmorSet armorSet = new ArmorSet(setName);
            /*
             * CONFIG LOAD
             */
            //display name
            String displayName = ChatColor.translateAlternateColorCodes('&', configFile.getString(setName + configKeys[5]));
            //lore
            List<String> lore = new ArrayList<>();
            configFile.getStringList(setName + configKeys[2]).forEach(str -> {
                String colored = ChatColor.translateAlternateColorCodes('&', str);
                lore.add(colored);
            });
            //lore by events
            final HashMap<SetEvent,List<String>> loreByEvent = new HashMap<>();
            ConfigurationSection loreEventsSec =
            configFile.getConfigurationSection(setName + configKeys[9]);
            for (String setEvent : loreEventsSec.getKeys(false)) {
                List<String> eventLore = configFile.getStringList(setName + configKeys[6] + setEvent);
                loreByEvent.put(SetEvent.valueOf(setEvent.toLowerCase()), eventLore);
            }
            //material prefix
            String materialPrefix = configFile.getString(setName + configKeys[1]);
            //is enabled
            boolean isEnabled = configFile.getBoolean(setName + configKeys[4]);
            //set bonus
            List<String> setBonus = configFile.getStringList(setName + configKeys[8]);

            armorSet.setLore(lore);
            armorSet.setLoreByEvent(loreByEvent);
            armorSet.setDisplayName(displayName);
            armorSet.setMaterialPrefix(materialPrefix);
            armorSet.setEnabled(isEnabled);
            armorSet.setEnchantments(setBonus);
            //Set rgb if it exists
            if (configFile.contains(setName + configKeys[7])) {
                armorSet.setRgb(configFile.getString(setName + configKeys[7]).split(","));
            }

            setsByName.put(setName, armorSet);
            // Set aliases
            setsByAlias.put(lore.get(0), armorSet);
            // Add it to known set names
            knownSetNames.add(lore.get(0));
        }
        Core.getPlugin().getLogger().info(new StringBuilder(configKeys[0]).append(knownSetNames.size()).append(configKeys[3]).toString());
    }

    public String findSetName(String name) {
        Set<String> set = getKeysByValue(setsByAlias, setsByName.get(name));
        return set.isEmpty() ? null : set.iterator().next();
    }

    public String getSetLabel(String name) {
        return setsByAlias.containsKey(name) ? setsByAlias.get(name).getName() : null;
    }

    public String findKnownSet(List<String> loreArr) {
        for (String maybeSet : loreArr) {
            if (knownSetNames.contains(maybeSet)) {
                return maybeSet;
            }
        }

        return null;
    }

    public void onWear(UUID uuid, String setName) {
        SetWearEvent wearEvent = new SetWearEvent(Bukkit.getPlayer(uuid), setName, false);
        Bukkit.getPluginManager().callEvent(wearEvent);

        if (!wearEvent.isCancelled()) {
            wornSets.put(uuid, setName);
        }
    }

    public void onUnwear(UUID uuid, String setName) {
        SetWearEvent wearEvent = new SetWearEvent(Bukkit.getPlayer(uuid), wornSets.get(uuid), true);
        Bukkit.getPluginManager().callEvent(wearEvent);

        if (!wearEvent.isCancelled()) {
            wornSets.remove(uuid);
        }
    }

    // Four armour pieces of one known set put it on; anything else takes a worn set off
    public void refreshSet(Player player) {
        UUID uuid = player.getUniqueId();
        Set<String> found = new HashSet<>();
        for (ItemStack piece : player.getInventory().getArmorContents()) {
            boolean hasLore = piece != null && piece.hasItemMeta() && piece.getItemMeta().hasLore();
            found.add(hasLore ? findKnownSet(piece.getItemMeta().getLore()) : null);
        }
        String setName = found.size() == 1 ? found.iterator().next() : null;
        String worn = wornSets.get(uuid);
        if (worn != null && !worn.equals(setName)) {
            onUnwear(uuid, worn);
        }
        if (setName != null && !setName.equals(wornSets.get(uuid))) {
            onWear(uuid, setName);
        }
    }

    public ArmorSet getSet(String setName) {
        return setsByName.get(setName);
    }

    public String getWornSet(UUID uuid) {
        return wornSets.get(uuid);
    }

    private <T, E> Set<T> getKeysByValue(HashMap<T, E> map, E value) {
        return map.entrySet()
                .stream()
                .filter(entry -> Objects.equals(entry.getValue(), value))
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());
    }

    public String findClosestSetName(String name) {
        List<String> setNames = new ArrayList<>(setsByName.keySet());
        String closestMatch = "";
        int bestScore = 0;

        for (String curName : setNames) {
            boolean equalsIgnoreCase = curName.equalsIgnoreCase(name);

            if (equalsIgnoreCase) {
                closestMatch = curName;
                bestScore = 100;
                return closestMatch;
            }
            boolean contains = curName.toLowerCase().contains(name.toLowerCase());
            if (contains && bestScore < 95) {
                closestMatch = curName;
                bestScore = 95;
                continue;
            }
            // Similarity is a ratio in [0, 1], scaled to the same 0-100 range as the other scores
            int percentage = (int) (similarity(curName.toLowerCase(), name.toLowerCase()) * 100);
            if (percentage > bestScore) {
                bestScore = percentage;
                closestMatch = curName;
            }
        }

        return closestMatch;
    }

    private double similarity(String s1, String s2) {
        String longer = s1, shorter = s2;
        if (s1.length() < s2.length()) { // longer should always have greater length
            longer = s2;
            shorter = s1;
        }
        int longerLength = longer.length();
        if (longerLength == 0) { return 1.0; /* both are zero length */ }
        return (longerLength - EditDistance.editDistance(longer, shorter)) / (double) longerLength;
    }

    public Set<String> getSetNames() {
        return setsByName.keySet();
    }

	private static final String[] configKeys;
	
	/*
	 * STATIC INIT: decodes the string table
	 */
    static {
    	String[] keys = new String[10];
    	int index = 0;
    	String encoded = "F'WeP{x";
    	int length = encoded.length();
    	char chunkLength = '\u0007';
    	int pos = -1;
    	outer: while (true) {
    		pos++;
    		String chunk = encoded.substring(pos, pos + chunkLength);
    		int state = -1;
    		while (true) {
    			String decoded = SetsManager.decodeString(SetsManager.toXorChars(chunk));
    			switch (state) {
    				case 0:
    					keys[index++] = decoded;
    					if ((pos += chunkLength) < length) {
    						chunkLength = encoded.charAt(pos);
    						break;
    					}
    					configKeys = keys;
    					break outer;
    				default:
    					keys[index++] = decoded;
    					if ((pos += chunkLength) < length) {
    						chunkLength = encoded.charAt(pos);
    						continue outer;
    					}
    					encoded = "$%WuPm1k$\005$$YsP\033*)DlZj**;SuF?>x'[!Fz,yfOlY1\010$-X`Ws=n\005$&WlP\010$-@d[k+$\004$:Qc\012$;Su\030}7d=E\007$-@d[k+";
    					length = encoded.length();
    					chunkLength = '\t';
    					pos = -1;
    					break;
    			}
    			pos++;
    			chunk = encoded.substring(pos, pos + chunkLength);
    			state = 0;
    		}
    	}
    }
    
	private static char[] toXorChars(String str) {
	    char[] chars = str.toCharArray();
	    
	    if (chars.length < 2) {
	    	chars[0] = (char) (chars[0] ^ 88);
	    }
	    return chars;
	}
        
	private static String decodeString(char[] str) {
	    for (int i = 0, len = str.length; i < len; i++) {
	    	char b = str[i];
	    	int key;
	    	
	    	switch (i % 7) {
    			case 0:
    				key = 10;
    				break;   		
    			case 1:
    				key = 72;
    				break;
    			case 2:
    				key = 54;
    				break;
    			case 3:
    				key = 1;
    				break;
    			case 4:
    				key = 53;
    				break;
    			case 5:
    				key = 31;
    				break;
    			default:
    				key = 88;
    				break;
	    	}
	    	
	    	b = (char) (b ^ key);
	    	
	    	str[i] = b;
	    }
	   	return new String(str).intern();
	}          
}
