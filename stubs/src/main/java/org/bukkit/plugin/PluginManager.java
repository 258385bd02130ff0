/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  /** The stand-in server fires no events, so a listener needs no keeping. */
  public void registerEvents(Listener listener, JavaPlugin plugin) {
  }
}
