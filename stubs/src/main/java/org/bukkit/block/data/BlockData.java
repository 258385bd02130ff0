/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.block.data;

import org.bukkit.Material;

public final class BlockData {
  private final Material material;

  public BlockData(Material material) {
    this.material = material;
  }

  @Override
  public String toString() {
    return "BlockData[" + material + "]";
  }
}
