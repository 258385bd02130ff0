/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit;

import java.io.PrintStream;

/** Renders nothing: each particle spawn is printed as one line. */
public class World {
  private final String name;
  private final PrintStream out;

  public World(String name, PrintStream out) {
    this.name = name;
    this.out = out;
  }

  public String getName() {
    return name;
  }

  public <T> void spawnParticle(Particle particle, double x, double y, double z, int count,
      double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
    if (particle.dataType == Void.class ? data != null : !particle.dataType.isInstance(data)) {
      throw new IllegalArgumentException(particle + " takes " + particle.dataType.getSimpleName() + " data, not " + data);
    }
    out.println("[" + name + "] " + particle + " at " + x + " " + y + " " + z + " count=" + count
        + " offset=" + offsetX + " " + offsetY + " " + offsetZ + " extra=" + extra + " data=" + data
        + " force=" + force);
  }
}
