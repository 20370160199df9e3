/*
 * Checks what effect lines do in play. It covers passive lines on wear and on a timer, fall
 * protection from NOFALL and LAUNCH, meteors hurting players near a target, custom and unknown
 * effect types, cooldowns, disabled sets, cancelled activations, and GIVE with a full inventory.
 * Tests fire events through the PluginTest helpers and move time on by server ticks.
 */
package gc.aas;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gc.aas.api.ASetsAPI;
import gc.aas.api.SetActivateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.server.PlayedEffect;
import standin.server.StandinPlayer;

public class EffectsTest extends PluginTest {

    // Another plug-in's effect, registered for THUNDER
    public static class Thunder {
        /**
         * Static, so it outlives a test; the test that reads it clears it first.
         */
        static final List<String> runs = new ArrayList<>();

        /**
         * Each run is recorded as one string of effect, arguments, wearer, other player and set,
         * so a whole call can be compared at once.
         */
        public static void runEffect(String effect, String[] args, Player wearer, Player other, String set) {
            runs.add(effect + " " + String.join(" ", args) + " " + wearer.getName() + " " + other.getName() + " " + set);
        }
    }

    // Another plug-in that cancels every activation
    public static class Canceller implements Listener {
        /**
         * Keeps the last activation so the test can check what it carried after cancelling it.
         */
        SetActivateEvent last;

        @EventHandler
        public void onActivate(SetActivateEvent event) {
            last = event;
            event.setCancelled(true);
        }
    }

    private EntityDamageEvent fall(StandinPlayer player) {
        // A plain 5-point fall; the event is returned so its cancelled state can be read.
        return call(new EntityDamageEvent(player, DamageCause.FALL, 5.0));
    }

    @Test
    public void passiveLinesRunOnWearAndEveryTimerSecondsUntilTheSetComesOff() {
        wear(steve, "ranger");
        // Wearing ranger runs its passive lines once, with 5 particles at steve's own location.
        assertEquals(1, played(Effect.HAPPY_VILLAGER));
        PlayedEffect particle = server.getWorld().getPlayedEffects().get(0);
        assertEquals(steve.getLocation().distance(particle.location), 0, 0);
        assertEquals(5, particle.particleCount);
        // After 200 more ticks the timer has run the passive lines a second time.
        server.tick(200);
        assertEquals(2, played(Effect.HAPPY_VILLAGER));
        // Without the boots the set is no longer worn, so 400 more ticks add nothing.
        steve.getInventory().setBoots(null);
        server.tick(400);
        assertEquals(2, played(Effect.HAPPY_VILLAGER));
    }

    @Test
    public void nofallHoldsWhileTheSetIsWornAndLaunchSparesOneFall() {
        wear(steve, "ranger");
        // NOFALL has made steve immune while the set is worn.
        assertTrue(fall(steve).isCancelled());
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        // A right-click runs ranger's LAUNCH line, which sets the upward speed to 2.
        assertEquals(2, steve.getVelocity().getY(), 0);
        steve.getInventory().setBoots(null);
        server.tick(5);
        // The immunity went with the set, but the launch still spares exactly one fall, so the
        // second fall hurts.
        assertTrue(fall(steve).isCancelled());
        assertFalse(fall(steve).isCancelled());
    }

    @Test
    public void meteorFallsOnTheOtherPlayerForFourRunsAndSparesTheWearer() {
        StandinPlayer bob = server.join("Bob");
        // Alex and Bob stand 3 blocks apart, and Steve stands 6 blocks along x from Alex.
        alex.teleport(new Location(server.getWorld(), 20.5, 64, 0.5));
        bob.teleport(new Location(server.getWorld(), 20.5, 64, 3.5));
        steve.teleport(new Location(server.getWorld(), 26.5, 64, 0.5));
        wear(steve, "inferno");
        hit(steve, alex);
        server.tick(50);
        // Four meteor runs of 4 damage each leave 20 - 16 = 4 health, for the target and the
        // player beside it alike.
        assertEquals(20 - 4 * 4, alex.getHealth(), 0);
        assertEquals(20 - 4 * 4, bob.getHealth(), 0);
        assertEquals(20, steve.getHealth(), 0);
        List<FallingBlock> blocks = server.getWorld().getEntities().stream().filter(entity -> entity instanceof FallingBlock)
                .map(entity -> (FallingBlock) entity).collect(Collectors.toList());
        assertFalse(blocks.isEmpty());
        for (FallingBlock block : blocks) {
            assertTrue(block.getMaterial() == Material.NETHERRACK || block.getMaterial() == Material.ENDER_STONE);
            // Each falling block starts 10 blocks above the target and at most 5 blocks away along
            // x.
            assertEquals(alex.getLocation().getY() + 10, block.getLocation().getY(), 0);
            assertTrue(Math.abs(block.getLocation().getX() - alex.getLocation().getX()) <= 5);
        }
        // A meteor block does not land; other falling blocks do
        assertTrue(call(new EntityChangeBlockEvent(blocks.get(0), Material.NETHERRACK)).isCancelled());
        assertTrue(blocks.get(0).isDead());
        Location location = new Location(server.getWorld(), 0, 80, 0);
        FallingBlock stone = server.getWorld().spawnFallingBlock(location, Material.STONE, (byte) 0);
        assertFalse(call(new EntityChangeBlockEvent(stone, Material.STONE)).isCancelled());
        // An ordinary falling block is left to land and stays alive.
        assertFalse(stone.isDead());
    }

    @Test
    public void meteorStopsHurtingOnceTheWearerTakesTheSetOff() {
        wear(steve, "inferno");
        hit(steve, alex);
        server.tick(1);
        // Taking a piece off after one tick leaves only the first meteor run to hit, so 20 - 4 =
        // 16.
        steve.getInventory().setHelmet(null);
        server.tick(50);
        assertEquals(20 - 4, alex.getHealth(), 0);
    }

    @Test
    public void customEffectsRunAndBadNumbersOrUnknownEffectsStopNothing() throws Exception {
        Thunder.runs.clear();
        // THUNDER is registered before the set is loaded and worn, so its line finds the effect
        // type.
        ASetsAPI.registerNewEffectType("THUNDER", Thunder.class);
        useSets(TEST_SET);
        wear(steve, "test");
        hit(steve, alex);
        // The custom effect gets its arguments as written, alex as the other player and the set as
        // the coloured alias.
        assertEquals(singletonList("THUNDER 3 loud Steve Alex §fTest Set"), Thunder.runs);
        PlayedEffect flame = server.getWorld().getPlayedEffects().get(0);
        assertEquals(Effect.FLAME, flame.effect);
        // The x in "PARTICLE FLAME x 3" became 0, and a warning went to the wearer.
        assertEquals(0, flame.offset, 0);
        assertTrue(steve.getMessages().contains("§c'x' is not a whole number, 0 is used."));
        assertTrue(server.getLog().stream().anyMatch(line -> line.contains("Could not run the custom effect NOPE")));
        // GIVE APPLE comes after the unknown NOPE and still ran.
        assertTrue(steve.getInventory().containsAtLeast(new ItemStack(Material.APPLE), 1));

        // Lines can be run directly for any player; here alex is the wearer and the set is null.
        ASetsAPI.triggerEffectType(alex, steve, "shift", null, singletonList("GIVE BREAD 2"));
        assertTrue(alex.getInventory().containsAtLeast(new ItemStack(Material.BREAD), 2));
    }

    @Test
    public void cooldownSkipsTheLinesAfterItUntilItsSecondsHavePassed() throws Exception {
        useSets(TEST_SET);
        wear(steve, "test");
        hit(steve, alex);
        hit(steve, alex);
        // The second hit falls inside the one-second cooldown, so only the first hit played FLAME.
        assertEquals(1, played(Effect.FLAME));
        // The wait is real time, not server ticks, because the cooldown is counted in seconds
        // passing.
        Thread.sleep(1100);
        hit(steve, alex);
        assertEquals(2, played(Effect.FLAME));
    }

    @Test
    public void aDisabledSetFiresNothing() throws Exception {
        useSets(TEST_SET.replace("enabled: true", "enabled: false"));
        wear(steve, "test");
        hit(steve, alex);
        // Even the lines before and after the cooldown run nothing for a disabled set.
        assertEquals(0, played(Effect.FLAME));
    }

    @Test
    public void aCancelledActivationRunsNoEffect() {
        Canceller canceller = listen(new Canceller());
        wear(steve, "knight");
        hit(steve, alex);
        assertEquals(steve, canceller.last.getWearer());
        assertEquals(alex, canceller.last.getOther());
        assertEquals("knight", canceller.last.getSet());
        // The event carries the set's key, not its alias, and the event's name in lower case.
        assertEquals("attack", canceller.last.getEvent());
        // The knight set's CRIT never plays, because the activation was cancelled.
        assertEquals(0, played(Effect.CRIT));
    }

    @Test
    public void giveDropsWhatAFullInventoryCannotTake() {
        wear(steve, "knight");
        // Filling all 36 main slots with full stacks leaves no room for the defense lines' golden
        // apple.
        for (int slot = 0; slot < 36; slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
        hit(alex, steve);
        assertTrue(server.getWorld().getEntities().stream().anyMatch(entity -> entity instanceof Item
                && ((Item) entity).getItemStack().getType() == Material.GOLDEN_APPLE));
    }
}
