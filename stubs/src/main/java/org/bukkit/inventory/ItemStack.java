/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
  private final Material type;

  public ItemStack(Material type) {
    if (type == null) {
      throw new IllegalArgumentException("Material cannot be null");
    }
    this.type = type;
  }

  @Override
  public String toString() {
    return "ItemStack[" + type + "]";
  }
}
