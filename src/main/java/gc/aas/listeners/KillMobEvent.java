/*
 * Fires the killmob set event when a living entity dies and its killer is a player wearing a set.
 * The entity's dropped experience is passed to the handler as a string variable, under a key that
 * is unmasked once at class load.
 */
package gc.aas.listeners;

import gc.aas.Core;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillMobEvent implements Listener {
  /**
   * The input has three characters, so prepareChars returns it unchanged and decode alone restores
   * the key.
   */
  private static final String killExpKey = decode(prepareChars("w9M"));

  @EventHandler
  public void onMobDeath(EntityDeathEvent event) {
    if (event.getEntity() == null) return;
    LivingEntity entity = event.getEntity();
    // Deaths with no player killer are ignored.
    if (entity.getKiller() == null) return;
    Player killer = entity.getKiller();
    String set = Core.getSetsManager().getWornSet(killer.getUniqueId());
    if (set == null) return;
    // There is no second player for a mob kill, so that argument is null.
    SetEventHandler handler = new SetEventHandler(killer, null, set, SetEvent.killmob, false, event);
    // The variable has to be set before trigger so the set's effects can read it. For example, 7
    // dropped experience is stored as "7".
    handler.setVariable(killExpKey, String.valueOf(event.getDroppedExp()));
    handler.trigger();
  }

  // Unmasks a single-character constant; longer ones are left for decode.
  private static char[] prepareChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x50);
    }
    return chars;
  }

  // Restores an XOR-masked string constant using a 7-value key cycle.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      // Same seven-step key cycle as in the other listeners, but with its own key values.
      chars[i] = (char)(chars[i] ^ (i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 80 : 15) : 88) : 72) : 61) : 65) : 18));
    }
    return new String(chars).intern();
  }
}
