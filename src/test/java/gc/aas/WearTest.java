/*
 * Tests how the plug-in tracks which armour set a player wears: putting a set on and removing a
 * piece, mixing pieces of two sets, a listener cancelling the change, and a player quitting and
 * joining again. WearWatcher is registered like any other plug-in's listener, records every
 * SetWearEvent it receives, and can cancel them all. The tests compare ASetsAPI.getSet with that
 * record, so they check both the resulting set and the order of the events.
 */
package gc.aas;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gc.aas.api.ASetsAPI;
import gc.aas.api.SetWearEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

public class WearTest extends PluginTest {

    // Another plug-in that watches, and may cancel, sets being put on and taken off
    public static class WearWatcher implements Listener {
        /**
         * One entry per event in the order received: "on " or "off " followed by the set's display
         * name, colour code included, as in "on §7Knight Set".
         */
        final List<String> seen = new ArrayList<>();
        /**
         * When false, setCancelled(false) still runs on every event, so this listener never leaves
         * an event cancelled.
         */
        boolean cancel;

        @EventHandler
        public void onWear(SetWearEvent event) {
            seen.add((event.isPlayerTakingSetOff() ? "off " : "on ") + event.getSetName());
            event.setCancelled(cancel);
        }
    }

    @Test
    public void aFullSetIsPutOnAndTakingAPieceOffTakesItOff() {
        WearWatcher watcher = listen(new WearWatcher());
        wear(steve, "knight");
        assertEquals("knight", ASetsAPI.getSet(steve));
        steve.getInventory().setHelmet(null);
        // Runs five server ticks before checking, because the test expects the missing helmet to
        // be noticed during ticks rather than inside setHelmet.
        server.tick(5);
        assertNull(ASetsAPI.getSet(steve));
        assertEquals(asList("on §7Knight Set", "off §7Knight Set"), watcher.seen);
    }

    @Test
    public void piecesOfTwoSetsAreNoSet() {
        wear(steve, "knight");
        // Replaces only the helmet, which leaves three knight pieces and one ranger piece.
        steve.getInventory().setHelmet(Core.getSetsManager().getSet("ranger").buildItem("HELMET"));
        server.tick(5);
        assertNull(ASetsAPI.getSet(steve));
    }

    @Test
    public void aCancelledWearEventKeepsTheSetOff() {
        listen(new WearWatcher()).cancel = true;
        wear(steve, "knight");
        assertNull(ASetsAPI.getSet(steve));
    }

    @Test
    public void aPlayerWhoComesBackPutsTheSetOnAgain() {
        WearWatcher watcher = listen(new WearWatcher());
        wear(steve, "ranger");
        server.quit(steve);
        assertNull(ASetsAPI.getSet(steve));
        server.join("Steve");
        server.tick(5);
        assertEquals("ranger", ASetsAPI.getSet(steve));
        // Quitting adds an off event and joining again adds a new on event, so there are three
        // entries.
        assertEquals(asList("on §aRanger Set", "off §aRanger Set", "on §aRanger Set"), watcher.seen);
        // The count of two matches the two on events above.
        assertEquals(2, played(Effect.HAPPY_VILLAGER));
    }
}
