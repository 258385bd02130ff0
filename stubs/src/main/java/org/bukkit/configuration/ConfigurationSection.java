/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values by key in file order; a dotted path walks nested sections, kept as maps. */
public class ConfigurationSection {
  protected final Map<String, Object> values = new LinkedHashMap<>();

  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    addKeys(keys, "", values, deep);
    return keys;
  }

  private static void addKeys(Set<String> keys, String prefix, Map<?, ?> section, boolean deep) {
    for (Map.Entry<?, ?> entry : section.entrySet()) {
      keys.add(prefix + entry.getKey());
      if (deep && entry.getValue() instanceof Map) {
        addKeys(keys, prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue(), true);
      }
    }
  }

  public Object get(String path) {
    Object value = values;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }

  /** Sets the value at path, creating the sections on the way; null removes the key. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = values;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        if (value == null) {
          return;
        }
        child = new LinkedHashMap<String, Object>();
        section.put(keys[i], child);
      }
      section = (Map<String, Object>) child;
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }
}
