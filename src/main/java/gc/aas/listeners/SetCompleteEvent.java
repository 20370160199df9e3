/*
 * Runs a set's passive lines when a player puts the full set on, with no other player. It runs at
 * MONITOR and only for wear events that are not cancelled.
 */
package gc.aas.listeners;

import gc.aas.api.SetWearEvent;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class SetCompleteEvent implements Listener {

  // A set that is put on runs its passive lines
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onSetWear(SetWearEvent event) {
    // Taking a set off also fires SetWearEvent, and it runs nothing here.
    if (event.isPlayerTakingSetOff()) return;
    new SetEventHandler(event.getPlayer(), null, event.getSetName(), SetEvent.passive, false, event).trigger();
  }
}
