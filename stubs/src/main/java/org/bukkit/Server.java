/*
 * Stand-in for the game server: not the real server. It loads one plug-in, has one world and one
 * player in it, reads console lines from standard input, ticks 20 times a second, and renders
 * nothing.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.StringUtil;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private static final long TICK_NANOS = 50_000_000L;

  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final File folder;
  private final PrintStream out;
  private final World world;
  private final Player player;
  private final List<String> commands = new ArrayList<>();
  private JavaPlugin plugin;

  /** The player, who stands in the world and is not op at first. */
  private final class Player implements CommandSender, Entity {
    final String name = "Player";
    boolean op;
    Location location = new Location(world, 0.5, 64.0, 0.5);

    @Override
    public boolean hasPermission(String permission) {
      // Any permission name is granted exactly when the player is op, while Bukkit also weighs
      // each permission's default and any attachments.
      return op;
    }

    @Override
    public void sendMessage(String message) {
      out.println(message);
    }

    @Override
    public Location getLocation() {
      return location;
    }
  }

  /** A server that runs in folder and prints on out. */
  public Server(File folder, PrintStream out) {
    this.folder = folder;
    this.out = out;
    world = new World("world", out);
    player = new Player();
    Bukkit.server = this;
  }

  /** Starts in the working folder with the plug-in jar as its argument; stops on "stop" or end of input. */
  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."), System.out);
    server.load(new File(args[0]));
    BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
          lines.add(line);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      lines.add("stop");
    });
    reader.setDaemon(true);
    reader.start();
    long nextTick = System.nanoTime();
    while (true) {
      String line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
      if (line == null) {
        server.scheduler.tick();
        nextTick += TICK_NANOS;
      } else if (!server.console(line)) {
        return;
      }
    }
  }

  /** Loads the plug-in from a jar or a classes folder by plugin.yml's main, and enables it. */
  @SuppressWarnings("unchecked")
  public void load(File jar) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
    Map<String, Object> description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new Yaml().load(in);
    }
    // Only the command names are kept, so unlike Bukkit, aliases listed in plugin.yml are not
    // dispatched.
    commands.addAll(((Map<String, Object>) description.get("commands")).keySet());
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new File(folder, "plugins/" + description.get("name")));
    plugin.onEnable();
  }

  /** Handles one console line; false once the server has stopped. */
  public boolean console(String line) {
    String[] words = line.split(" ");
    if (line.equals("stop")) {
      scheduler.cancelTasks(plugin);
      plugin.onDisable();
      return false;
    } else if (line.equals("op") || line.equals("deop")) {
      player.op = line.equals("op");
      out.println(player.name + (player.op ? " is op" : " is no longer op"));
    } else if (words[0].equals("tp") && words.length == 4) {
      player.location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
      out.println(player.name + " is at " + words[1] + " " + words[2] + " " + words[3]);
    } else if (line.endsWith("\t")) {
      out.println(complete(line.substring(0, line.length() - 1)));
    } else {
      words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
      if (commands.contains(words[0])) {
        // The boolean result is dropped, so false prints no usage text, where Bukkit sends the
        // command's usage message.
        plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
      } else {
        out.println("Unknown command: " + words[0]);
      }
    }
    return true;
  }

  /** The player's Tab completions; null from the plug-in gives the online players' names. */
  private List<String> complete(String text) {
    String[] words = (text.startsWith("/") ? text.substring(1) : text).split(" ", -1);
    if (words.length == 1) {
      return StringUtil.copyPartialMatches(words[0], commands, new ArrayList<>());
    }
    String[] args = Arrays.copyOfRange(words, 1, words.length);
    List<String> completions = commands.contains(words[0]) ? plugin.onTabComplete(player, new Command(words[0]), words[0], args) : List.of();
    return completions != null ? completions : StringUtil.copyPartialMatches(args[args.length - 1], List.of(player.name), new ArrayList<>());
  }

  public World getWorld(String name) {
    return world.getName().equals(name) ? world : null;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }
}
