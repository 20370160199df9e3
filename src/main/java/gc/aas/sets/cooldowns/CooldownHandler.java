/*
 * Keeps cooldowns in a static map from UUID to a list of entries, shared by every caller.
 * addCooldown appends a new entry to that UUID's list and creates the list on first use.
 * checkCooldown scans the list for the first entry whose ability and group both match, ignoring
 * case, and reports whether it is still running. When that entry has run out, it is removed, so
 * expired entries are pruned lazily, one per check.
 */
package gc.aas.sets.cooldowns;

import gc.aas.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CooldownHandler
{
    private static HashMap<UUID, List<CooldownData>> cooldowns;
    public static boolean flag;
    
    static {
        CooldownHandler.cooldowns = new HashMap<UUID, List<CooldownData>>();
    }
    
    /**
     * The duration is in seconds and passes unchanged into the entry. Repeated calls for the same
     * ability and group add entries side by side rather than replacing the earlier one.
     */
    public static void addCooldown(final UUID uuid, final String group, final String ability, final long duration) {
        final boolean flagSet = CooldownHandler.flag;
        final CooldownData cData = new CooldownData(uuid, ability, group, duration);
        List<CooldownData> old;
        if (flagSet || CooldownHandler.cooldowns.containsKey(uuid)) {
            old = CooldownHandler.cooldowns.get(uuid);
        }
        else {
            old = new ArrayList<CooldownData>();
        }
        old.add(cData);
        // Putting back a list that already existed changes nothing; for a newly created list, this
        // is what stores it.
        CooldownHandler.cooldowns.put(uuid, old);
        if (flagSet) {
            Core.configLoaded = !Core.configLoaded;
        }
    }
    
    public static boolean checkCooldown(final UUID uuid, final String group, final String ability) {
        final boolean flagSet = CooldownHandler.flag;
        final boolean containsKey = CooldownHandler.cooldowns.containsKey(uuid);
        if (flagSet) {
            return containsKey;
        }
        if (!containsKey) {
            return false;
        }
        final long now = System.currentTimeMillis();
        final List<CooldownData> cList = CooldownHandler.cooldowns.get(uuid);
        Iterator<CooldownData> iterator = cList.iterator();
        CooldownData lastFound = null;
        // Only the first entry matching both ability and group is considered
        while (iterator.hasNext()) {
            final CooldownData cData = iterator.next();
            if (cData.getAbility().equalsIgnoreCase(ability) && cData.getGroup().equalsIgnoreCase(group)) {
                // Only strictly positive remaining time counts as active, so an entry expiring
                // exactly now is treated as over.
                if (cData.getExpiresAt() - now > 0L) {
                    return true;
                }
                lastFound = cData;
                break;
            }
        }
        // The matching cooldown has run out: drop it
        if (lastFound != null) {
            cList.remove(lastFound);
            CooldownHandler.cooldowns.put(uuid, cList);
        }
        // Also reached when nothing matches, meaning no cooldown applies.
        return false;
    }
    
    static {
        CooldownHandler.flag = false;
    }
}
