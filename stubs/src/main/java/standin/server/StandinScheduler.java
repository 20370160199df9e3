// Stand-in for the Spigot 1.12.2 server (stubs/): runs due tasks tick by tick.
package standin.server;

import java.util.*;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class StandinScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;
    private int lastId;

    /** First run on the delay-th tick from now (the next one for 0), then every period ticks. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        // Bukkit treats a negative period as run once; here it is raised to 1, so the task repeats
        // every tick.
        Task task = new Task(plugin, runnable, now + Math.max(1, delay), Math.max(1, period));
        tasks.add(task);
        return task;
    }

    public void cancelTask(int taskId) { tasks.removeIf(t -> t.id == taskId); }

    void tick() {
        now++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next == now && tasks.contains(task)) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    task.plugin.getLogger().log(Level.WARNING,
                            "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
                }
            }
        }
    }

    private final class Task implements BukkitTask {
        final int id = ++lastId;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public int getTaskId() { return id; }

        public void cancel() { cancelTask(id); }
    }
}
