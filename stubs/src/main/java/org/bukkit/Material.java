/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit;

import org.bukkit.block.data.BlockData;

/**
 * Unlike Bukkit, only these six materials exist.
 */
public enum Material {
  STONE,
  DIRT,
  DIAMOND,
  DIAMOND_BLOCK,
  GOLD_INGOT,
  GOLD_BLOCK;

  /** The constant of exactly that name, or null. */
  public static Material getMaterial(String name) {
    for (Material material : values()) {
      if (material.name().equals(name)) {
        return material;
      }
    }
    return null;
  }

  public BlockData createBlockData() {
    return new BlockData(this);
  }
}
