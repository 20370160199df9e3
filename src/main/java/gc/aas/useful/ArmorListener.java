package gc.aas.useful;

import gc.aas.Core;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

// A player who quits takes their set off, so that it is put on again when they are back
public class ArmorListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        String set = Core.getSetsManager().getWornSet(uuid);
        // Only a worn set is taken off, so onUnwear never gets a null set.
        if (set != null) {
            Core.getSetsManager().onUnwear(uuid, set);
        }
    }
}
