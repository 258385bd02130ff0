/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  /** Set by the stand-in server when it starts. */
  static Server server;

  private Bukkit() {
  }

  public static World getWorld(String name) {
    return server.getWorld(name);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }
}
