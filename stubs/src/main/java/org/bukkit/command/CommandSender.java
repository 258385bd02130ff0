/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
  void sendMessage(String message);
}
