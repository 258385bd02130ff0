/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {
  private StringUtil() {
  }

  /** Adds to collection each original that starts with token, ignoring case, and returns it. */
  public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
    // Null token: NullPointerException here, IllegalArgumentException in Bukkit.
    for (String original : originals) {
      if (original.regionMatches(true, 0, token, 0, token.length())) {
        collection.add(original);
      }
    }
    return collection;
  }
}
