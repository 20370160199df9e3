/*
 * Runs the worn set's shift lines when a player starts sneaking. Letting go of sneak, or having no
 * worn set, runs nothing.
 */
package gc.aas.listeners;

import gc.aas.Core;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class ShiftEvent implements Listener {

  @EventHandler(ignoreCancelled = true)
  public void onSneak(PlayerToggleSneakEvent event) {
    // isSneaking is true only for the toggle into sneaking; the tests show the release playing no
    // effect.
    if (!event.isSneaking()) return;
    Player player = event.getPlayer();
    String set = Core.getSetsManager().getWornSet(player.getUniqueId());
    if (set == null) return;
    new SetEventHandler(player, null, set, SetEvent.shift, false, event).trigger();
  }
}
