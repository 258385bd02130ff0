/* Stand-in for the Bukkit server API, written from the plug-in's calls: not the real API. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  /** Called by the stand-in server before onEnable. */
  public final void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
    return null;
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  /** Copies the jar's config.yml into the data folder when it is absent there. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
      try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
        Files.createDirectories(dataFolder.toPath());
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    // Unlike Bukkit, the jar's config.yml is not set as defaults here, so a key missing from the
    // data folder's file reads as null.
    config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
  }
}
