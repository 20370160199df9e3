package gc.aas.handlers;

import gc.aas.Core;
import gc.aas.sets.SetEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SetsTimer
{
    public static HashMap<UUID, Timer> timers;

    public SetsTimer(final JavaPlugin plugin) {
        final List<UUID> disconnectedPlayers = new ArrayList<UUID>();
        for (final Map.Entry<UUID, Timer> entry : SetsTimer.timers.entrySet()) {
            final Player player = entry.getValue().player;
            if (!player.isOnline()) {
                disconnectedPlayers.add(player.getUniqueId());
                continue;
            }
            Core.getSetsManager().refreshSet(entry.getValue().armorSet);
            // Drop the timer once the player no longer wears the set.
            if (!Core.getSetsManager().getActiveSet(player.getUniqueId()).equalsIgnoreCase(entry.getValue().armorSet)) {
                disconnectedPlayers.add(player.getUniqueId());
                continue;
            }
            final int duration = entry.getValue().duration;
            final int remaining = --entry.getValue().remaining;
            if (remaining > 0) {
                continue;
            }
            entry.getValue().remaining = duration;
            new SetEventHandler(player, null, entry.getValue().armorSet, SetEvent.passive, false, null).execute();
        }
        final Iterator<UUID> iterator = disconnectedPlayers.iterator();
        while (iterator.hasNext()) {
            final UUID playerId = iterator.next();
            SetsTimer.timers.remove(playerId);
        }
        if (Core.configLoaded) {
            ++SetEventHandler.guard;
        }
    }

    static {
        SetsTimer.timers = new HashMap<UUID, Timer>();
    }
}
