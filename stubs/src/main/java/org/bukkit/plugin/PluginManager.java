/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the registered listeners; the stand-in server fires no events. */
public class PluginManager {
  private final List<Listener> listeners = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    listeners.add(listener);
  }
}
