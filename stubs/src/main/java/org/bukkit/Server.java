/* Stand-in for the game server: not the real server. It has one world and renders nothing. */
package org.bukkit;

import java.io.PrintStream;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final World world;

  public Server(PrintStream out) {
    world = new World("world", out);
    Bukkit.server = this;
  }

  public World getWorld(String name) {
    return world.getName().equals(name) ? world : null;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }
}
