/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
  /** Runs after delay ticks, then every period ticks. */
  public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
    // Unlike Bukkit, rescheduling is not refused.
    Bukkit.getScheduler().add(plugin, this, delay, period);
  }
}
