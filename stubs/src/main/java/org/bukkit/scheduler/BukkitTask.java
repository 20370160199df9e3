// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    void cancel();
}
