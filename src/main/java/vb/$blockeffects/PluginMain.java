/*
 * Keeps a set of named particle effects in database.yml, in the plugin's data folder, and spawns
 * each of them on a repeating server timer. The /blockeffects handler adds, removes, edits,
 * describes and lists entries in that file, while onEnable, reload and create restart the timer
 * through procedure. The timer reads the file afresh on each run, so edits made by remove or
 * modify show up on the next run without a restart. Every reply is a message from config.yml, with
 * #RRGGBB hex colours and & codes turned into chat colours. Tab completion suggests subcommands
 * and placeholders by argument position, using the static helpers createList, checkEquals and
 * formatList.
 */
package vb.$blockeffects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.StringUtil;

/**
 * One object serves as the plugin, as the handler for its command through the JavaPlugin onCommand
 * and onTabComplete overrides, and as the holder of the static instance that every static helper
 * uses to reach the data folder, config and scheduler.
 */
public class PluginMain extends JavaPlugin implements Listener{
  /**
   * Set at the start of onEnable; getInstance returns null before that, so no static method here
   * may run earlier.
   */
  private static PluginMain instance;
  /**
   * Each of the six hex digits is captured on its own, so the replacement "&x&$1&$2&$3&$4&$5&$6"
   * can put an & before every digit. For example "#1A2B3C" becomes "&x&1&A&2&B&3&C", and
   * translateAlternateColorCodes then turns each & into the section sign, the form Bukkit uses for
   * a hex colour.
   */
  public static Pattern HEX_PATTERN = Pattern.compile("#([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])");
  
  
  @Override
  public void onEnable() {
    // This must come first, because createResourceFile and procedure below reach the data folder
    // and the scheduler only through getInstance.
    instance = this;
    getServer().getPluginManager().registerEvents(this, this);
    // saveDefaultConfig writes the bundled config.yml only when it is absent, and
    // createResourceFile does the same for database.yml, so both files exist before the first
    // timer run reads them.
    saveDefaultConfig();
    createResourceFile("database.yml");
    // If the timer cannot start, for instance because "delay" is missing and so parses as the text
    // "null", the error is printed and the plugin stays enabled without spawning any effects.
    try{
      procedure("spawnEffects",null);
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  /**
   * Nothing is done here; Bukkit cancels a plugin's scheduled tasks when it is disabled, which
   * stops the effects timer.
   */
  @Override
  public void onDisable() {
    
  }
  
  /**
   * The first argument chooses the subcommand, and each subcommand has a short alias. Every branch
   * answers with one message from config.yml, chosen by the outcome: usage, not-found, created,
   * removed, modify and so on. Placeholders such as %effect% are filled in only after the colour
   * codes have been translated. The method returns true in every case, so Bukkit never prints the
   * usage text from plugin.yml.
   */
  public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
    // The name test ignores case. Any other command routed here does nothing and still returns
    // true.
    if(command.getName().equalsIgnoreCase("blockeffects")) {
      try {
        // The loaded YAML is only used within one branch. Each branch loads database.yml again
        // from disk, so edits made by hand between commands are seen.
        YamlConfiguration database = null;
        // Senders without this exact permission node get only the no-permission message.
        if(commandSender.hasPermission(
          "blockeffects.*")) {
          // The length test stands in null for a missing argument, and checkEquals returns false
          // for null. So a bare /blockeffects falls through every test to help-list. The match is
          // exact and case-sensitive, so "Reload" also falls through to help.
          if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "reload") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "rl")) {
            // reloadConfig rereads config.yml, so new message texts and a new "delay" apply. The
            // procedure call then restarts the timer with that delay.
            getInstance().reloadConfig();
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("reload"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
            procedure("spawnEffects",null);
          }
          else {
            if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "create") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "c")) {
              // Both the effect name and the particle name are required. Any further arguments are
              // ignored.
              if((commandArgs.length>1? commandArgs[1]:null) != null && (commandArgs.length>2? commandArgs[2]:null) != null) {
                // The sender is cast to Entity for its world and position before anything is
                // written, so a sender that is not an entity, such as the console, fails here with
                // database.yml unchanged, and the exception is printed by the catch below.
                ((Entity) commandSender).getLocation();
                // If an effect with this name already exists, it is deleted and the whole file is
                // saved through YamlConfiguration before the raw appends below. This way the new
                // block replaces the old one instead of adding a second key with the same name.
                // The save rewrites the file, so it has to come before any append.
                if(createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).getKeys(false)).contains(commandArgs.length>1? commandArgs[1]:null)) {
                  database = YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                    "database.yml")));
                  database.set((commandArgs.length>1? commandArgs[1]:null),
                    (null));
                  database.save((new File(String.valueOf(getInstance().getDataFolder()),
                    "database.yml")));
                }
                // The entry is appended as raw YAML text rather than set through
                // YamlConfiguration. Files.write with a one-element collection appends the string
                // followed by the platform line separator, so each field lands on its own line,
                // two spaces under the "name:" line. For example, "/blockeffects create fire
                // flame" from a player at 10.5, 64.0, -3.2 in "world" appends "fire:", "
                // particle: FLAME", "  world: world", and so on down to "  z: -3.2".
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(new StringBuilder().append(commandArgs.length>1? commandArgs[1]:null)
                  .append(":").toString())
                  , StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                // The particle name is upper-cased so Particle.valueOf can match the enum
                // constant. The defaults written are speed 0.1, count 1, and STONE for both block
                // and item.
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(new StringBuilder().append("  particle: ")
                  .append((commandArgs.length>2? commandArgs[2]:null).toUpperCase())
                  .append(String.valueOf('\n'))
                  .append("  world: ")
                  .append(((((Entity) commandSender).getLocation()).getWorld()).getName())
                  .append(String.valueOf('\n'))
                  .append("  speed: ")
                  .append("0.1")
                  .append(String.valueOf('\n'))
                  .append("  count: ")
                  .append("1")
                  .append(String.valueOf('\n'))
                  .append("  block: ")
                  .append("STONE")
                  .append(String.valueOf('\n'))
                  .append("  item: ")
                  .append("STONE")
                  .append(String.valueOf('\n'))
                  .append("  x: ")
                  .append(String.valueOf((((Entity) commandSender).getLocation()).getX()))
                  .append(String.valueOf('\n'))
                  .append("  y: ")
                  .append(String.valueOf((((Entity) commandSender).getLocation()).getY()))
                  .append(String.valueOf('\n'))
                  .append("  z: ")
                  .append(String.valueOf((((Entity) commandSender).getLocation()).getZ())).toString())
                  , StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                // Each remaining field is its own append. The offsets start at 0.0 on every axis
                // and are passed to spawnParticle as its three offset arguments. Both colour
                // triples start as 255, 0, 0. The timer reads the colours only for particles whose
                // data type is DustTransition.
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  offset-x: 0.0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  offset-y: 0.0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  offset-z: 0.0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  color-r: 255")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  color-g: 0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  color-b: 0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  colortransition-r: 255")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  colortransition-g: 0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                Files.write((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")).toPath(), 
                  Collections.singleton(("  colortransition-b: 0")), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
                // %particle% gets the particle name as typed, not upper-cased, and %effect% gets
                // the effect name.
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                    '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("created"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                   .replaceAll("\\%particle\\%",((commandArgs.length>2? commandArgs[2]:null)))
                   .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                // Restarting the timer runs it at once, with zero initial delay, so the new effect
                // appears without waiting for the rest of the current period.
                procedure("spawnEffects",null);
              }else {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                    '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("usage"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
              }
            }
            else {
              // Remove deletes the whole top-level key by setting it to null, then saves the file.
              // The timer is not restarted here; its next run rereads the file and no longer finds
              // the effect.
              if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "remove") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "r")) {
                // A name is needed; without one, only the usage message is sent.
                if((commandArgs.length>1? commandArgs[1]:null) != null) {
                  if(createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                    "database.yml")))).getKeys(false)).contains(commandArgs.length>1? commandArgs[1]:null)) {
                    database = YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")));
                    database.set((commandArgs.length>1? commandArgs[1]:null),
                      (null));
                    database.save((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")));
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("removed"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                       .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                  }else {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("not-found"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                       .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                  }
                }else {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                      '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("usage"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                }
              }
              else {
                // The arguments are: effect name, field, then one value, or three values for a
                // colour field. For example, "/blockeffects m fire speed 0.5" has four arguments,
                // and "/blockeffects m fire color 0 255 0" has six.
                if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "modify") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "m")) {
                  // A colour field needs all three parts, r, g and b.
                  if((commandArgs.length>1? commandArgs[1]:null) != null && (commandArgs.length>2? commandArgs[2]:null) != null && (commandArgs.length>3? commandArgs[3]:null) != null && (!commandArgs[2].contains("color") || commandArgs.length>5)) {
                    // Modify only edits an existing effect. An unknown name gets not-found, and no
                    // entry is created.
                    if(createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).getKeys(false)).contains(commandArgs.length>1? commandArgs[1]:null)) {
                      // The field is matched with contains and written under the name as typed, so
                      // "count" stores at "fire.count". The value is stored as the typed string.
                      // The timer later reads speed, count and the offsets with Double.parseDouble
                      // and upper-cases block and item names, so both "0.5" and "stone" work. A
                      // count of "2.7" spawns 2 particles. A value that does not parse makes only
                      // that effect fail, with the error printed on every run.
                      if((commandArgs.length>2? commandArgs[2]:null).contains("speed") || (commandArgs.length>2? commandArgs[2]:null).contains("count") || (commandArgs.length>2? commandArgs[2]:null).contains("offset-x") || (commandArgs.length>2? commandArgs[2]:null).contains("offset-y") || (commandArgs.length>2? commandArgs[2]:null).contains("offset-z") || (commandArgs.length>2? commandArgs[2]:null).contains("block") || (commandArgs.length>2? commandArgs[2]:null).contains("item")) {
                        database = YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                          "database.yml")));
                        // The path "name.field" makes YamlConfiguration write the field inside the
                        // effect's section, for example "fire.speed".
                        database.set(new StringBuilder().append(commandArgs.length>1? commandArgs[1]:null)
                          .append(".").append(commandArgs.length>2? commandArgs[2]:null).toString(),(commandArgs.length>3? commandArgs[3]:null));
                        database.save((new File(String.valueOf(getInstance().getDataFolder()),
                          "database.yml")));
                        commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                            '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("modify"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                           .replaceAll("\\%value\\%",((commandArgs.length>3? commandArgs[3]:null)))
                           .replaceAll("\\%modification\\%",((commandArgs.length>2? commandArgs[2]:null)))
                           .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                      }else {
                        // "colortransition" also contains "color", so this single test covers
                        // both. The "-r", "-g" and "-b" suffixes are added to the field name as
                        // typed. The fourth to sixth arguments fill r, g and b.
                        if((commandArgs.length>2? commandArgs[2]:null).contains("color") || (commandArgs.length>2? commandArgs[2]:null).contains("colortransition")) {
                          // For example, "/blockeffects m fire colortransition 0 0 255" sets
                          // fire.colortransition-r to "0", -g to "0" and -b to "255", all as
                          // strings, which the timer parses as doubles.
                          database = YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                            "database.yml")));
                          database.set(new StringBuilder().append(commandArgs.length>1? commandArgs[1]:null)
                            .append(".").append(commandArgs.length>2? commandArgs[2]:null).append("-r").toString(),(commandArgs.length>3? commandArgs[3]:null));
                          database.set(new StringBuilder().append(commandArgs.length>1? commandArgs[1]:null)
                            .append(".").append(commandArgs.length>2? commandArgs[2]:null).append("-g").toString(),(commandArgs.length>4? commandArgs[4]:null));
                          database.set(new StringBuilder().append(commandArgs.length>1? commandArgs[1]:null)
                            .append(".").append(commandArgs.length>2? commandArgs[2]:null).append("-b").toString(),(commandArgs.length>5? commandArgs[5]:null));
                          database.save((new File(String.valueOf(getInstance().getDataFolder()),
                            "database.yml")));
                          // %value% shows the three parts separated by spaces. %modification%
                          // shows "colortransition" as "color transition" and leaves "color" as it
                          // is.
                          commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                              '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("modify"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                             .replaceAll("\\%value\\%",new StringBuilder().append(((commandArgs.length>3? commandArgs[3]:null)))
                                .append(" ")
                                .append(((commandArgs.length>4? commandArgs[4]:null)))
                                .append(" ")
                                .append(((commandArgs.length>5? commandArgs[5]:null))).toString())
                             .replaceAll("\\%modification\\%",((commandArgs.length>2? commandArgs[2]:null).replaceAll(
                              "colortransition", "color transition")))
                             .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                        }else {
                          // Reached when the field contains none of the known names, for example
                          // "particle", "world" or "x". Those fields cannot be changed by this
                          // command.
                          commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                              '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("unknown-modification"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                        }
                      }
                    }else {
                      commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                          '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("not-found"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                         .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                    }
                  }
                  else {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("usage"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                  }
                }
                else {
                  // createList turns the enum array into a List, whose text form is "[A, B, C]".
                  // Removing the brackets leaves a comma-separated list of the exact names that
                  // Particle.valueOf accepts in the timer.
                  if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "particles") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "p")) {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("particles"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                       .replaceAll("\\%particles\\%",new StringBuilder().append(String.valueOf(createList(Particle.values())))
                        .toString().replaceAll("\\]","").replaceAll("\\[","")));
                  }
                  else {
                    // Only the name, particle, world and coordinates are shown. Each value is read
                    // from a fresh load of the file, and a missing field shows as the text "null".
                    // %n% in the message becomes a newline, so the message can span several lines.
                    if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "info") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "i")) {
                      if((commandArgs.length>1? commandArgs[1]:null) != null) {
                        if(createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                          "database.yml")))).getKeys(false)).contains(commandArgs.length>1? commandArgs[1]:null)) {
                          commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                              '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("effect-info"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                             .replaceAll("\\%effect_z\\%",String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                              "database.yml")))).get(new StringBuilder().append((commandArgs.length>1? commandArgs[1]:null))
                                .append(".z").toString())))
                             .replaceAll("\\%effect_y\\%",String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                              "database.yml")))).get(new StringBuilder().append((commandArgs.length>1? commandArgs[1]:null))
                                .append(".y").toString())))
                             .replaceAll("\\%effect_x\\%",String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                              "database.yml")))).get(new StringBuilder().append((commandArgs.length>1? commandArgs[1]:null))
                                .append(".x").toString())))
                             .replaceAll("\\%effect_world\\%",String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                              "database.yml")))).get(new StringBuilder().append((commandArgs.length>1? commandArgs[1]:null))
                                .append(".world").toString())))
                             .replaceAll("\\%effect_particle\\%",String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                              "database.yml")))).get(new StringBuilder().append((commandArgs.length>1? commandArgs[1]:null))
                                .append(".particle").toString())))
                             .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null)))
                             .replaceAll("%n%",
                                String.valueOf('\n')));
                        }else {
                          commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                              '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("not-found"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                             .replaceAll("\\%effect\\%",((commandArgs.length>1? commandArgs[1]:null))));
                        }
                      }else {
                        commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                            '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("usage"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                      }
                    }
                    else {
                      // getKeys(false) returns only the top-level keys, so the output holds effect
                      // names and none of their fields. An empty file gives an empty list.
                      if(checkEquals(commandArgs.length>0? commandArgs[0]:null, "list") || checkEquals(commandArgs.length>0? commandArgs[0]:null, "l")) {
                        // As with particles, only the effect list has its brackets removed.
                        commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                            '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("effect-list"))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
                           .replaceAll("\\%effects\\%",String.valueOf(createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                            "database.yml")))).getKeys(false)))
                            .replaceAll("\\]","").replaceAll("\\[","")));
                      }
                      else {
                        // Any other first argument, including "help" or none at all, shows the
                        // help message.
                        commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
                            '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("help-list"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                      }
                    }
                  }
                }
              }
            }
          }
        }
        else {
          // No other check happens for senders without the permission.
          commandSender.sendMessage(ChatColor.translateAlternateColorCodes(
              '&', (PluginMain.HEX_PATTERN).matcher(String.valueOf(getInstance().getConfig().get("no-permission"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
        }
      }
      catch (Exception e) {
        // Any failure, for example an IOException from the appends or a cast error, is printed,
        // and the sender gets no reply. A create that fails partway through its appends can leave
        // a partial entry in the file.
        e.printStackTrace();
      }
    }
    // Always true, whatever happened above.
    return true;
  }
  
  /**
   * Dispatches on the procedure name, ignoring case. Only "spawnEffects" is handled; any other
   * name does nothing, and procedureArgs is never read. Because it uses getInstance, it may only
   * run after onEnable has set the instance.
   */
  public static void procedure(String procedure, List procedureArgs) throws Exception{
    if(procedure.equalsIgnoreCase("spawnEffects")) {
      // This runs on the main server thread: first with no delay, then every "delay" ticks read
      // from config.yml. The delay is parsed as a double and truncated, so 20.5 becomes 20, which
      // is once a second at the normal tick rate. The plugin's earlier timer is cancelled first,
      // so only one such task runs.
      Bukkit.getScheduler().cancelTasks(getInstance());
      // Each run spawns every effect in the file once. The fields below hold the particle data
      // built for the effect being handled, and each is overwritten before it is passed on.
      new BukkitRunnable() {
        // dustData, blockData and itemStack are kept between runs but always rebuilt for each
        // effect in the branch that uses them.
        Object dustData;
        Object blockData;
        Object itemStack;

        @Override
        public void run() {
          try {
            // getKeys(false) lists the effect names. Every field lookup below loads and parses
            // database.yml again, so a change to the file takes effect on the next run without a
            // reload.
            for (Object effect : createList((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
              "database.yml")))).getKeys(false))) {
              // Each effect has its own try, so one that fails is printed and the rest still spawn.
              try {
              // The particle's data type picks the branch: DustTransition, BlockData or ItemStack.
              // A DustTransition particle gets a "from" and a "to" colour and size 1.0. Colour
              // parts are parsed as doubles and truncated, so "255.9" becomes 255. Color.fromRGB
              // rejects parts outside 0-255.
              if(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                  .append(".particle").toString()))).getDataType().equals(Particle.DustTransition.class)) {
                // DustTransition takes a start colour, an end colour and a size, here fixed at
                // 1.0. For example, color 255,0,0 and colortransition 0,0,255 fade from red to
                // blue. Reading through String.valueOf and then parsing accepts both the numbers
                // that create writes and the strings that modify writes. A missing field gives
                // "null", which makes parseDouble throw, so that effect is skipped.
                dustData=new Particle.DustTransition(Color.fromRGB((int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".color-r").toString()))),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".color-g").toString()))),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".color-b").toString())))),Color.fromRGB((int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".colortransition-r").toString()))),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".colortransition-g").toString()))),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".colortransition-b").toString())))),(float)1.0);
                
                // Bukkit.getWorld returns null for a world that is not loaded, so that effect
                // fails and is skipped. x, y and z are cast to Number, so they must be stored as
                // YAML numbers, as create writes them. The arguments are position, count, offsets
                // on three axes, speed as the extra value, the data, and a final true for the
                // force flag.
                Bukkit.getWorld(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".world").toString()))).spawnParticle(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".particle").toString()))),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".x").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".y").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".z").toString())).doubleValue(),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".count").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-x").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-y").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-z").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".speed").toString()))),dustData,true);
                
              }else {
                // BlockData particles look up the "block" field by its upper-cased material name
                // and build default block data for it. Material.getMaterial returns null for an
                // unknown name, so the call on it fails and only this effect is skipped.
                if(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".particle").toString()))).getDataType().equals(BlockData.class)) {
                  blockData=Material.getMaterial(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                    "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                      .append(".block").toString())).toUpperCase()).createBlockData();Bukkit.getWorld(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".world").toString()))).spawnParticle(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".particle").toString()))),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".x").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".y").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".z").toString())).doubleValue(),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".count").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-x").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-y").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".offset-z").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                  "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                    .append(".speed").toString()))),blockData,true);
                  
                }else {
                  // As in the block branch, the item name is upper-cased before the lookup.
                  if(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                    "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                      .append(".particle").toString()))).getDataType().equals(ItemStack.class)) {
                    // The ItemStack holds one of the named material, since no amount is given.
                    itemStack = new ItemStack (Material.getMaterial(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".item").toString())).toUpperCase()));
                    Bukkit.getWorld(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".world").toString()))).spawnParticle(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".particle").toString()))),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".x").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".y").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".z").toString())).doubleValue(),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".count").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-x").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-y").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-z").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".speed").toString()))),itemStack,true);
                    
                  }else {
                    // For any other data type, null is passed as the data, with the same position,
                    // count, offsets, speed and force arguments as the branches above.
                    Bukkit.getWorld(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".world").toString()))).spawnParticle(Particle.valueOf(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".particle").toString()))),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".x").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".y").toString())).doubleValue(),((Number)(YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".z").toString())).doubleValue(),(int) Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".count").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-x").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-y").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".offset-z").toString()))),Double.parseDouble(String.valueOf((YamlConfiguration.loadConfiguration((new File(String.valueOf(getInstance().getDataFolder()),
                      "database.yml")))).get(new StringBuilder().append(String.valueOf(effect))
                        .append(".speed").toString()))),null,true);
                    
                  }
                }
              }
              }catch(Exception e) {e.printStackTrace();}
            }
          }catch(Exception e) {e.printStackTrace();}
        }
      }.runTaskTimer(getInstance(),0,(long) Double.parseDouble(String.valueOf(getInstance().getConfig().get("delay"))));   }
    }
    
  /**
   * Always returns null, and neither argument is read.
   */
  public static Object function(String function, List functionArgs) throws Exception{
    return null;
  }
  
  /**
   * Turns any value into a List so callers can index it, measure its size or print it the same
   * way. For example, Particle.values() becomes a list of every particle, and a key Set becomes an
   * ArrayList in the set's own order. An Iterator is drained into the list, so it is used up
   * afterwards. A null argument throws a NullPointerException at the getClass call.
   */
  public static List createList(Object obj) {
    // A List is returned as the same object, not copied, so changes made through the result affect
    // the original.
    if (obj instanceof List) return (List) obj;  List list = new ArrayList();
    // Arrays are read through reflection, so primitive arrays work too, with each element boxed.
    if (obj.getClass().isArray()) {
      int length = Array.getLength(obj);
      for (int i = 0; i < length; i++) {
        list.add(Array.get(obj, i));
      }
    } else if (obj instanceof Collection) {
      list.addAll((Collection) obj);
    } else if (obj instanceof Iterator) {
      ((Iterator) obj).forEachRemaining(list::add);
    } else {
      // Any other single value becomes a one-element list.
      list.add(obj);
    }
    return list;
  }
  
  /**
   * Copies the bundled resource at the same relative path out of the plugin jar, but only when the
   * target file is absent, so a file the user has edited is never replaced. For example,
   * "database.yml" is read from "/database.yml" and written to the data folder.
   */
  public static void createResourceFile(String path) {
    Path file = getInstance().getDataFolder().toPath().resolve(path);      
    if (Files.notExists(file)) {
      try {  
        // The leading "/" makes the lookup start from the jar root rather than from this class's
        // package.
        InputStream inputStream = PluginMain.class.getResourceAsStream(new StringBuilder().append("/").append(path).toString()); 
        
        try { 
          // On the very first start the data folder may not exist yet. createDirectories makes it,
          // and does nothing if it already exists.
          Files.createDirectories(file.getParent());
          Files.copy(inputStream, file);
        } finally {
          // The finally block closes the stream whether or not the copy succeeds.
          if (inputStream != null) {
            inputStream.close();
          }
        }
      } catch (IOException e) {
        // An I/O failure is printed and onEnable carries on. The timer then finds no database.yml,
        // reads no keys and spawns nothing.
        e.printStackTrace();
      } 
    } 
  }

  /**
   * Returns the object stored by onEnable; it is null before that.
   */
  public static PluginMain getInstance() {
    return instance;
  }
  
  /**
   * Bukkit passes the word being typed as the last element, so the number of arguments gives the
   * position being completed. Each check takes the first match in order. The first argument is
   * tested with startsWith, case-sensitive, so "create" and "c" both pick the create hints. Some
   * results are filtered against the typed text, and some are returned as they are.
   */
  @Override
  public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] commandArgs) {
    if(command.getName().equalsIgnoreCase("blockeffects")) {
      try {
        // Size 1 means the first word is being typed. The int size is compared with a double,
        // which works because checkEquals compares Numbers by their double value. For example,
        // "/blockeffects mo" gives args ["mo"], which formatList narrows to "modify".
        if(createList(commandArgs).size()<=1.0) {
          return formatList(new ArrayList<>(Arrays.asList("help", "reload", "create", "remove", "modify", "particles", "info", "list")),commandArgs);
        }
        else {
          if(checkEquals(createList(commandArgs).size(), 2.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("c")){
            return formatList(new ArrayList<>(Arrays.asList("<name-identifier>")),commandArgs);
          }
          else {
            // "r" also matches "reload", so "reload" followed by a space gets the name hint too.
            if(checkEquals(createList(commandArgs).size(), 2.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("r")){
              return formatList(new ArrayList<>(Arrays.asList("<name-identifier>")),commandArgs);
            }
            else {
              if(checkEquals(createList(commandArgs).size(), 2.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("m")){
                return formatList(new ArrayList<>(Arrays.asList("<name-identifier>")),commandArgs);
              }
              else {
                if(checkEquals(createList(commandArgs).size(), 2.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("i")){
                  // This list is not filtered, so the hint shows whatever has been typed. The same
                  // holds for "<particle>" below.
                  return new ArrayList<>(Arrays.asList("<name-identifier>"));
                }
                else {
                  if(checkEquals(createList(commandArgs).size(), 3.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("c")){
                    return new ArrayList<>(Arrays.asList("<particle>"));
                  }
                  else {
                    if(checkEquals(createList(commandArgs).size(), 3.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("m")){
                      return formatList(new ArrayList<>(Arrays.asList("speed", "count", "offset-x", "offset-y", "offset-z", "color", "colortransition", "block", "item")),commandArgs);
                    }
                    else {
                      // The colour checks at sizes 4 to 6 come before the generic modify check at
                      // size 4, so a colour field gets "<r>" rather than "<value>". They test only
                      // the third argument, and startsWith "color" covers "colortransition" as
                      // well.
                      if(checkEquals(createList(commandArgs).size(), 4.0) && (commandArgs.length>2? commandArgs[2]:null).startsWith("color")){
                        return formatList(new ArrayList<>(Arrays.asList("<r>")),commandArgs);
                      }
                      else {
                        if(checkEquals(createList(commandArgs).size(), 5.0) && (commandArgs.length>2? commandArgs[2]:null).startsWith("color")){
                          return formatList(new ArrayList<>(Arrays.asList("<g>")),commandArgs);
                        }
                        else {
                          if(checkEquals(createList(commandArgs).size(), 6.0) && (commandArgs.length>2? commandArgs[2]:null).startsWith("color")){
                            return formatList(new ArrayList<>(Arrays.asList("<b>")),commandArgs);
                          }
                          else {
                            if(checkEquals(createList(commandArgs).size(), 4.0) && (commandArgs.length>0? commandArgs[0]:null).startsWith("m")){
                              return new ArrayList<>(Arrays.asList("<value>"));
                            }
                            else {
                              // Returning null lets the server fall back to its default
                              // completion, which is also what happens after an exception or for a
                              // command other than blockeffects.
                              return null;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }catch(Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }


  
  /**
   * copyPartialMatches keeps the entries that start with the last argument, ignoring case, and
   * adds them to the new list. That list is then sorted. For example, with "re" as the last
   * argument, the subcommand list gives ["reload", "remove"]. An empty last argument keeps every
   * entry, in alphabetical order.
   */
  public static List<String> formatList(List<String> list, String[] args) {
    List<String> completions = new ArrayList<>();
    StringUtil.copyPartialMatches(args[args.length - 1], list, completions);
    Collections.sort(completions);
    return completions;
  }
  /**
   * Returns false when either side is null, so a missing argument never matches anything.
   */
  public static boolean checkEquals(Object o1, Object o2) {
    if (o1 != null && o2 != null) {
      if (o1 instanceof Number && o2 instanceof Number) {
        // Any two Numbers are compared by double value, so an Integer 2 equals a Double 2.0.
        // onTabComplete depends on this when it compares sizes with 2.0.
        return ((Number) o1).doubleValue() == ((Number) o2).doubleValue();
      }
      // Other values use equals, so strings must match exactly, including case.
      return o1.equals(o2);
    }
    return false;
  }
  
  
}
