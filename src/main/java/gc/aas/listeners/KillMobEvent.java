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
  private static final String killExpKey = decode(prepareChars("w9M"));

  @EventHandler
  public void onMobDeath(EntityDeathEvent event) {
    if (event.getEntity() == null) return;
    LivingEntity entity = event.getEntity();
    if (entity.getKiller() == null) return;
    if (!(entity instanceof LivingEntity)) return;
    Player killer = entity.getKiller();
    String set = Core.getSetsManager().getWornSet(killer.getUniqueId());
    if (set == null) return;
    SetEventHandler handler = new SetEventHandler(killer, null, set, SetEvent.killmob, false, event);
    handler.setVariable(killExpKey, String.valueOf(event.getDroppedExp()));
    handler.trigger();
  }

  // Unmasks a single-character constant; longer ones are left for decode.
  private static char[] prepareChars(String string) {
    char[] cArray = string.toCharArray();
    if (cArray.length < 2) {
      char[] cArray2 = cArray;
      cArray2[0] = (char)(cArray2[0] ^ 0x50);
    }
    return cArray;
  }

  // Restores an XOR-masked string constant using a 7-value key cycle.
  private static String decode(char[] cArray) {
    int n = cArray.length;
    for (int i = 0; i < (n = cArray.length); ++i) {
      char[] cArray2 = cArray;
      int n2 = i;
      cArray2[n2] = (char)(cArray2[n2] ^ (char)((i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 80 : 15) : 88) : 72) : 61) : 65) : 18) ^ 0));
    }
    return new String(cArray).intern();
  }
}
