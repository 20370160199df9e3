package gc.aas;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Every few ticks: puts on or takes off the set that each online player's armour makes up
class CoreClosure extends BukkitRunnable {

    private final Core core;

    CoreClosure(Core core) {
        this.core = core;
    }

    @Override
    public void run() {
        // Every online player is checked on each run, whether or not their armour changed.
        for (Player player : core.getServer().getOnlinePlayers()) {
            Core.getSetsManager().refreshSet(player);
        }
    }
}
