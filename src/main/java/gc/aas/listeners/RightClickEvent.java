/*
 * Fires the rightclick set event for a player's worn set. It only does this when the name of the
 * interact action contains a key that is unmasked once at class load.
 */
package gc.aas.listeners;

import gc.aas.Core;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class RightClickEvent implements Listener {
  /**
   * The input has five characters, so prepareChars leaves it unchanged and decode does the
   * unmasking.
   */
  private static final String clickActionKey = decode(prepareChars("\016n[uZ"));

  @EventHandler(ignoreCancelled = true)
  public void onRightClick(PlayerInteractEvent event) {
    // This is a substring test on the Action enum name, so one key can match more than one Action
    // constant.
    if (!event.getAction().name().contains(clickActionKey)) return;
    Player player = event.getPlayer();
    String set = Core.getSetsManager().getWornSet(player.getUniqueId());
    if (set == null) return;
    // There is no target player for a click, so that argument is null.
    new SetEventHandler(player, null, set, SetEvent.rightclick, false, event).trigger();
  }

  // Unmasks a single-character constant; longer ones are left for decode.
  private static char[] prepareChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      // This XOR with 0x22 applies only to one-character inputs.
      chars[0] = (char)(chars[0] ^ 0x22);
    }
    return chars;
  }

  // Restores an XOR-masked string constant using a 7-value key cycle.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      // Each index is XORed with one of seven values chosen by i % 7. For example, index 3 uses
      // 61.
      chars[i] = (char)(chars[i] ^ (i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 34 : 122) : 14) : 61) : 28) : 39) : 92));
    }
    return new String(chars).intern();
  }
}
