/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  /** Reads the file; a missing or unreadable file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    // Unlike Bukkit, which logs an invalid or unreadable file as an error, this stub drops the
    // failure silently.
    try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
      Object loaded = new Yaml().load(reader);
      if (loaded instanceof Map) {
        config.values.putAll(stringKeys((Map<?, ?>) loaded));
      }
    } catch (Exception e) {
      // A missing or unreadable file leaves the configuration empty.
    }
    return config;
  }

  /** Keys are read as text, so an effect named 1 is found by the name "1". */
  private static Map<String, Object> stringKeys(Map<?, ?> map) {
    Map<String, Object> copy = new LinkedHashMap<>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      Object value = entry.getValue();
      copy.put(String.valueOf(entry.getKey()), value instanceof Map ? stringKeys((Map<?, ?>) value) : value);
    }
    return copy;
  }
}
