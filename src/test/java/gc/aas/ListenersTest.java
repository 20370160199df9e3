/*
 * Checks which game events run which of a set's effect lines: melee hits for attacker and
 * defender, arrow hits from a set bow, set weapons, right-clicks, sneaking and mob kills. Each
 * test puts sets on through PluginTest, fires the event, and counts played effects or items in the
 * inventory.
 */
package gc.aas;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.server.StandinLivingEntity;

public class ListenersTest extends PluginTest {

    private ItemStack weapon(String name) {
        // Builds the item of a weapon named in the default weapons.yml.
        return Core.getWeaponsHandler().getWeapon(name).getItem();
    }

    @Test
    public void theAttackerRunsAttackLinesAndADefenderWearingASetDefenseLines() {
        wear(steve, "knight");
        hit(steve, alex);
        // With the knight set on, steve's hit runs the attack lines, which play CRIT once.
        assertEquals(1, played(Effect.CRIT));
        wear(alex, "knight");
        hit(steve, alex);
        // On the second hit CRIT is still counted once, and alex, now a defender wearing the set,
        // gets the golden apple from the defense lines.
        assertEquals(1, played(Effect.CRIT));
        assertTrue(alex.getInventory().containsAtLeast(new ItemStack(Material.GOLDEN_APPLE), 1));
    }

    @Test
    public void anArrowRunsTheBowsLinesOnlyFromASetBowOfTheWornSet() {
        Arrow arrow = (Arrow) server.getWorld().spawnEntity(steve.getLocation(), EntityType.ARROW);
        arrow.setShooter(steve);
        // The same arrow hit is fired three times, with a different item in hand or set worn each
        // time.
        EntityDamageByEntityEvent arrowHit = new EntityDamageByEntityEvent(arrow, alex, DamageCause.PROJECTILE, 3.0);
        wear(steve, "ranger");
        steve.getInventory().setItemInMainHand(new ItemStack(Material.BOW));
        call(arrowHit);
        // A plain bow runs no bow lines, even with the ranger set on.
        assertEquals(0, played(Effect.FLAME));
        steve.getInventory().setItemInMainHand(weapon("longbow"));
        call(arrowHit);
        // The longbow with its ranger set runs the bow lines: FLAME plays and an arrow is given.
        assertEquals(1, played(Effect.FLAME));
        assertTrue(steve.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 1));
        wear(steve, "knight");
        call(arrowHit);
        // With knight worn instead, the longbow no longer matches, so no new FLAME plays.
        assertEquals(1, played(Effect.FLAME));
    }

    @Test
    public void aSetWeaponNeedsItsSetButANoneWeaponDoesNot() {
        steve.getInventory().setItemInMainHand(weapon("excalibur"));
        hit(steve, alex);
        // Without the knight set, excalibur only warns the player and runs none of its lines.
        assertEquals(singletonList("§cWear the full knight set to use this weapon."), steve.getMessages());
        assertEquals(0, played(Effect.MAGIC_CRIT));
        wear(steve, "knight");
        hit(steve, alex);
        assertEquals(1, played(Effect.MAGIC_CRIT));
        alex.getInventory().setItemInMainHand(weapon("club"));
        hit(alex, steve);
        // The club needs no set, so alex gets its SMOKE while wearing nothing.
        assertEquals(1, played(Effect.SMOKE));
    }

    @Test
    public void rightClickAndStartingToSneakRunTheirLines() {
        wear(steve, "ranger");
        call(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
        // A left-click launches nothing; only right-clicks, on air or on a block, run the lines.
        assertEquals(0, steve.getVelocity().getY(), 0);
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertEquals(2, steve.getVelocity().getY(), 0);
        call(new PlayerToggleSneakEvent(steve, false));
        // Letting go of sneak plays no CLOUD; only starting to sneak does.
        assertEquals(0, played(Effect.CLOUD));
        call(new PlayerToggleSneakEvent(steve, true));
        assertEquals(1, played(Effect.CLOUD));
    }

    @Test
    public void aMobKillRunsKillmobLinesWithTheExpItDropped() {
        wear(steve, "knight");
        StandinLivingEntity zombie = (StandinLivingEntity) server.getWorld().spawnEntity(steve.getLocation(), EntityType.ZOMBIE);
        call(new EntityDeathEvent(zombie, new ArrayList<>(), 3));
        // A death with no killer gives nothing to anyone.
        assertFalse(steve.getInventory().containsAtLeast(new ItemStack(Material.EMERALD), 1));
        zombie.setKiller(steve);
        call(new EntityDeathEvent(zombie, new ArrayList<>(), 3));
        assertTrue(steve.getInventory().containsAtLeast(new ItemStack(Material.EMERALD), 3));
        // The kill dropped 3 exp, and exactly 3 emeralds were given.
        assertFalse(steve.getInventory().containsAtLeast(new ItemStack(Material.EMERALD), 4));
    }
}
