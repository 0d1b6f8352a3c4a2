// Bukkit API stand-in: tasks run on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long tick, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The plugin is ignored; Bukkit refuses tasks from a disabled plugin.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, currentTick + delay, 0));
    }

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
    }

    /** One server tick: runs each task that is due, and sets a timer's next run one period on. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.tick() <= currentTick) {
                tasks.remove(task);
                task.runnable().run();
                if (task.period() > 0)
                    tasks.add(new Task(task.runnable(), task.tick() + task.period(), task.period()));
            }
        }
    }
}
