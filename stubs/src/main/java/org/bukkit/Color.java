/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit;

public final class Color {
  private final int red;
  private final int green;
  private final int blue;

  private Color(int red, int green, int blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  public static Color fromRGB(int red, int green, int blue) {
    for (int part : new int[] {red, green, blue}) {
      if (part < 0 || part > 255) {
        throw new IllegalArgumentException("Colour part out of range 0-255: " + part);
      }
    }
    return new Color(red, green, blue);
  }

  @Override
  public String toString() {
    return "Color[" + red + "," + green + "," + blue + "]";
  }
}
