/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
  /** Writes block-style YAML with a two-space indent; an empty configuration gives an empty file. */
  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    options.setIndent(2);
    Files.writeString(file.toPath(), values.isEmpty() ? "" : new Yaml(options).dump(values), StandardCharsets.UTF_8);
  }
}
