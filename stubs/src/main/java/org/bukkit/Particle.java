/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, only these six particles exist.
 */
public enum Particle {
  FLAME(Void.class),
  HEART(Void.class),
  DUST_COLOR_TRANSITION(DustTransition.class),
  BLOCK_MARKER(BlockData.class),
  ITEM(ItemStack.class),
  FALLING_DUST(BlockData.class);

  /** The class of data the particle takes, Void for none. */
  final Class<?> dataType;

  Particle(Class<?> dataType) {
    this.dataType = dataType;
  }

  public Class<?> getDataType() {
    return dataType;
  }

  public static class DustTransition {
    private final Color from;
    private final Color to;
    private final float size;

    public DustTransition(Color from, Color to, float size) {
      this.from = from;
      this.to = to;
      this.size = size;
    }

    @Override
    public String toString() {
      return "DustTransition[from=" + from + ", to=" + to + ", size=" + size + "]";
    }
  }
}
