/*
 * Keeps a per-player Timer map and, from the constructor, starts a task that runs every 20 game
 * ticks after a 20-tick delay. For each timer the task refreshes the player's set, counts down,
 * and fires a passive SetEventHandler when the count ends.
 */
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
import org.bukkit.scheduler.BukkitRunnable;

public class SetsTimer
{
    /**
     * Keyed by player UUID; the task removes entries when the player goes offline or stops wearing
     * the timer's set.
     */
    public static HashMap<UUID, Timer> timers;

    public SetsTimer(final JavaPlugin plugin) {
        // Once a second: refresh each timer's player and run the passive lines that are due
        new BukkitRunnable() { @Override public void run() {
        // Removals are collected and applied after the loop, because removing from the HashMap
        // while iterating its entry set would throw ConcurrentModificationException.
        final List<UUID> disconnectedPlayers = new ArrayList<UUID>();
        for (final Map.Entry<UUID, Timer> entry : SetsTimer.timers.entrySet()) {
            final Player player = entry.getValue().player;
            if (!player.isOnline()) {
                disconnectedPlayers.add(player.getUniqueId());
                continue;
            }
            Core.getSetsManager().refreshSet(player);
            // Drop the timer once the player no longer wears the set.
            if (!entry.getValue().armorSet.equalsIgnoreCase(Core.getSetsManager().getWornSet(player.getUniqueId()))) {
                disconnectedPlayers.add(player.getUniqueId());
                continue;
            }
            final int duration = entry.getValue().duration;
            // Example: with duration 3, remaining goes 2, 1, 0 over three seconds; at 0 it resets
            // to 3 and the passive event fires, so it fires every 3 seconds.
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
        } }.runTaskTimer(plugin, 20L, 20L);
    }

    static {
        SetsTimer.timers = new HashMap<UUID, Timer>();
    }
}
