/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs the scheduled tasks on the server's ticks. */
public class BukkitScheduler {
  private final List<Task> tasks = new ArrayList<>();
  private long currentTick;

  private static final class Task {
    final JavaPlugin plugin;
    final Runnable runnable;
    final long period;
    long nextTick;

    Task(JavaPlugin plugin, Runnable runnable, long nextTick, long period) {
      this.plugin = plugin;
      this.runnable = runnable;
      this.nextTick = nextTick;
      this.period = period;
    }
  }

  void add(JavaPlugin plugin, Runnable runnable, long delay, long period) {
    tasks.add(new Task(plugin, runnable, currentTick + delay, period));
  }

  public void cancelTasks(JavaPlugin plugin) {
    tasks.removeIf(task -> task.plugin == plugin);
  }

  /** One server tick: runs each task that is due. */
  public void tick() {
    currentTick++;
    for (Task task : new ArrayList<>(tasks)) {
      if (task.nextTick < currentTick && tasks.contains(task)) {
        task.nextTick += task.period;
        task.runnable.run();
      }
    }
  }
}
