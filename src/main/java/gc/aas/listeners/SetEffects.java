package gc.aas.listeners;

import gc.aas.api.SetWearEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class SetEffects implements Listener {

  // A set that comes off takes its fall damage immunity with it
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onSetRemove(SetWearEvent event) {
    // Only the take-off half of the event; NOFALL never adds an id twice, so one remove clears it.
    if (!event.isPlayerTakingSetOff()) return;
    FallDamageEvent.fallDamageImmune.remove(event.getPlayer().getUniqueId());
  }
}
