/*
 * Passes player-versus-player damage to set effects after other listeners have settled the event.
 * A melee hit between two players builds a SetEventHandler from the attacker's or the defender's
 * worn set. An arrow hit from a player works differently: the shooter must hold a bow that is a
 * known weapon, and that weapon's set must match the shooter's current set, before
 * ASetsAPI.triggerEffectType is called. Both handlers receive every EntityDamageByEntityEvent at
 * MONITOR priority, and the damager-type checks decide which one acts.
 */
package gc.aas.listeners;

import gc.aas.Core;
import gc.aas.api.ASetsAPI;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;
import gc.aas.weapons.Weapon;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class CombatEvent implements Listener {
  /**
   * Resolved once at class load by running prepareChars and then decode. prepareChars leaves this
   * three-character input unchanged, so decode does all the unmasking.
   */
  private static final String effectTypeKey = decode(prepareChars("-Hm"));

  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onPlayerAttack(EntityDamageByEntityEvent event) {
    if (event.isCancelled()) return;
    if (!event.getDamager().getType().equals(EntityType.PLAYER)) return;
    if (!event.getEntity().getType().equals(EntityType.PLAYER)) return;
    Player player = (Player)event.getEntity();
    Player damager = (Player)event.getDamager();
    String playerSet = Core.getSetsManager().getWornSet(player.getUniqueId());
    String damagerSet = Core.getSetsManager().getWornSet(damager.getUniqueId());
    SetEventHandler handler = null;
    if (damagerSet != null) {
      handler = new SetEventHandler(damager, player, damagerSet, SetEvent.attack, false, event);
    }
    // A defending set takes precedence over the attacker's set.
    if (playerSet != null) {
      handler = new SetEventHandler(player, damager, playerSet, SetEvent.defense, false, event);
    }
    // handler is still null only when neither player wears a set, and then nothing fires.
    if (handler == null) return;
    handler.trigger();
  }

  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onArrowHit(EntityDamageByEntityEvent event) {
    if (event.isCancelled()) return;
    if (!event.getDamager().getType().equals(EntityType.ARROW)) return;
    if (!event.getEntity().getType().equals(EntityType.PLAYER)) return;
    Player player = (Player)event.getEntity();
    // This cast holds because of the ARROW type check above.
    Arrow arrow = (Arrow)event.getDamager();
    if (!(arrow.getShooter() instanceof Player)) return;
    Player shooter = (Player)arrow.getShooter();
    // The item is read from the shooter's hand when the arrow hits, not when it was fired. If the
    // shooter switches items mid-flight, the result changes.
    ItemStack itemStack = shooter.getItemInHand();
    if (itemStack == null) return;
    Weapon weapon = Core.getWeaponsHandler().getWeaponByItem(itemStack);
    if (weapon == null) return;
    String set = ASetsAPI.getSet(shooter);
    if (!itemStack.getType().equals(Material.BOW)) return;
    if (set == null) return;
    String weaponSet = weapon.getSet();
    // The names are compared without regard to case. A bow from another set does nothing.
    if (!weaponSet.equalsIgnoreCase(set)) return;
    ASetsAPI.triggerEffectType(shooter, player, effectTypeKey, event, weapon.getLore());
  }

  // Unmasks a single-character constant; longer ones are left for decode.
  private static char[] prepareChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x32);
    }
    return chars;
  }

  // Restores an XOR-masked string constant using a 7-value key cycle.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      // Each index picks one of seven key values by i % 7. For example, index 8 gives 8 % 7 = 1,
      // so the character is XORed with 39.
      chars[i] = (char)(chars[i] ^ (i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 50 : 119) : 5) : 126) : 26) : 39) : 79));
    }
    // Interning returns the pooled canonical instance of the string.
    return new String(chars).intern();
  }
}
