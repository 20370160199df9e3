/*
 * Cleans up tracked falling blocks and cancels one fall-damage hit for each listed player. Both
 * lists are public and static, and entries are removed here when they are used.
 */
package gc.aas.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallingBlockDrop implements Listener {
   public static List<UUID> droppingBlockIds = new ArrayList<>();
   public static List<UUID> fallDamageCancelIds = new ArrayList<>();
   public static boolean skipChecks;

   /**
    * LOWEST priority with ignoreCancelled false means this handler runs early and also sees events
    * that are already cancelled.
    */
   @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
   public void onBlockChange(EntityChangeBlockEvent e) {
      if (!e.getEntity().getType().equals(EntityType.FALLING_BLOCK)) return;
      if (!droppingBlockIds.contains(e.getEntity().getUniqueId())) return;
      // The id is removed on the block's first change attempt, so each tracked block is handled
      // only once.
      droppingBlockIds.remove(e.getEntity().getUniqueId());
      if (!e.getEntity().getLocation().getChunk().isLoaded()) {
         e.getEntity().getLocation().getChunk().load();
      }
      FallingBlock fb = (FallingBlock)e.getEntity();
      // Turning off the item drop, cancelling the event and removing the entity together stop the
      // block from being placed or dropping as an item.
      fb.setDropItem(false);
      e.setCancelled(true);
      fb.remove();
   }

   @EventHandler(
           ignoreCancelled = true
   )
   public void onFallingBlockDamage(EntityDamageEvent e) {
       if (!e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) return;
       if (!(e.getEntity() instanceof Player)) return;
       UUID eid = e.getEntity().getUniqueId();
       // List.remove(Object) removes one occurrence and returns false if the id was absent. So
       // each listed entry cancels exactly one fall-damage event.
       if (!fallDamageCancelIds.remove(eid)) return;
       e.setCancelled(true);
   }
}
