/*
 * Cancels fall damage for a player whose UUID is in the public static fallDamageImmune list. This
 * listener only reads the list, so each entry keeps its immunity until something else removes it.
 */
package gc.aas.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageEvent implements Listener {
  public static List<UUID> fallDamageImmune = new ArrayList<>();

  @EventHandler
  public void onFallDamage(EntityDamageEvent event) {
    if (event.isCancelled()) return;
    // Events that already carry zero damage are skipped.
    if (event.getDamage() == 0.0) return;
    if (event.getEntity() == null) return;
    if (!event.getEntityType().equals(EntityType.PLAYER)) return;
    if (!event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) return;
    if (!fallDamageImmune.contains(event.getEntity().getUniqueId())) return;
    event.setCancelled(true);
    // The damage is also set to zero, so any listener that still sees the cancelled event reads no
    // damage.
    event.setDamage(0.0);
  }
}
