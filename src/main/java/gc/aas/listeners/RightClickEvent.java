package gc.aas.listeners;

import gc.aas.Core;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class RightClickEvent implements Listener {
  private static final String clickActionKey = decode(prepareChars("\016n[uZ"));

  @EventHandler(ignoreCancelled = true)
  public void onRightClick(PlayerInteractEvent event) {
    if (!event.getAction().name().contains(clickActionKey)) return;
    Player player = event.getPlayer();
    String set = Core.getSetsManager().getWornSet(player.getUniqueId());
    if (set == null) return;
    new SetEventHandler(player, null, set, SetEvent.rightclick, false, event).trigger();
  }

  // Unmasks a single-character constant; longer ones are left for decode.
  private static char[] prepareChars(String string) {
    char[] cArray = string.toCharArray();
    if (cArray.length < 2) {
      char[] cArray2 = cArray;
      cArray2[0] = (char)(cArray2[0] ^ 0x22);
    }
    return cArray;
  }

  // Restores an XOR-masked string constant using a 7-value key cycle.
  private static String decode(char[] cArray) {
    int n = cArray.length;
    for (int i = 0; i < (n = cArray.length); ++i) {
      char[] cArray2 = cArray;
      int n2 = i;
      cArray2[n2] = (char)(cArray2[n2] ^ (char)((i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 34 : 122) : 14) : 61) : 28) : 39) : 92) ^ 0));
    }
    return new String(cArray).intern();
  }
}
