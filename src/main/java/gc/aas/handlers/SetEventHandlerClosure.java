/*
 * Runs a short meteor effect as a repeating Bukkit task: each run spawns random falling blocks
 * over a square around a center point, then damages players that SetEventHandler finds near a
 * point below that center. State lives in the tick counter and in the handler, center and armor
 * set given at construction. The task cancels itself once the count reaches five.
 */
package gc.aas.handlers;

import gc.aas.Core;
import gc.aas.listeners.FallingBlockDrop;
import gc.aas.sets.ArmorSet;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

class SetEventHandlerClosure extends BukkitRunnable
{
    /**
     * Counts the runs of this task; it is raised before any check, so the first run sees 1.
     */
    int ticks;
    final SetEventHandler handler;
    private final Location center;
    private final ArmorSet armorSet;
    
    SetEventHandlerClosure(final SetEventHandler handler, final Location center, final ArmorSet armorSet) {
        super();
        this.ticks = 0;
        this.handler = handler;
        this.center = center;
        this.armorSet = armorSet;
    }
    
    @Override
    public void run() {
        ++this.ticks;
        if (SetEventHandler.guard != 0) {
            return;
        }
        // The effect runs for four ticks, then the task stops itself.
        if (this.ticks >= 5) {
            this.cancel();
            return;
        }
        // Drop random blocks over an 11x11 area around the center.
        for (double x = this.center.getX() - 5.0; x <= this.center.getX() + 5.0; ++x) {
            for (double z = this.center.getZ() - 5.0; z <= this.center.getZ() + 5.0; ++z) {
                // A roll from 0 to 99: 66 and above gives netherrack, 33 to 65 end stone, and
                // below 33 no block, so about a third of the columns stay empty.
                final int rolledValue = ThreadLocalRandom.current().nextInt(100);
                final Location location = new Location(this.center.getWorld(), x, this.center.getY(), z);
                final Material material;
                if (rolledValue >= 66) {
                    material = Material.NETHERRACK;
                }
                else if (rolledValue >= 33) {
                    material = Material.ENDER_STONE;
                }
                else {
                    material = Material.AIR;
                }
                if (!material.equals(Material.AIR)) {
                    final FallingBlock block = this.center.getWorld().spawnFallingBlock(location, material, (byte)0);
                    block.setDropItem(false);
                    // Records the block's UUID in FallingBlockDrop.droppingBlockIds so that
                    // listener can tell these blocks apart.
                    FallingBlockDrop.droppingBlockIds.add(block.getUniqueId());
                }
            }
        }
        if (this.ticks <= 0) {
            return;
        }
        // Players are looked up with 8 around a point 10 blocks below the center.
        for (final Player player : SetEventHandler.getNearbyPlayers(this.handler, 8, this.center.clone().add(new Vector(0.0f, -10.0f, 0.0f))).keySet()) {
            // Once any listed player fails the worn-set check for this armor set, the remaining
            // damage for this run is skipped.
            if (!SetEventHandler.isSetStillWorn(this.handler, player, this.armorSet.getName())) {
                return;
            }
            // The handler's own player is not hurt.
            if (player.getUniqueId().equals(this.handler.player.getUniqueId())) {
                continue;
            }
            player.damage(Core.getSettingValues().meteorDamage);
        }
    }
}
