package vb.$blockeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, loaded from target/classes by the stand-in server and driven from its console. */
class JobsTest {
  /**
   * JUnit gives each test a new empty folder, so config.yml and database.yml never carry over from
   * one test to the next.
   */
  @TempDir
  File folder;
  /**
   * Gathers everything the server, the world and the player print; run empties it before each
   * batch of lines.
   */
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();
  private Server server;
  private File data;

  @BeforeEach
  void start() throws Exception {
    // Autoflush keeps the stream up to date after each println; the constructor also points
    // Bukkit's static calls at this new server.
    server = new Server(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
    // Reads plugin.yml from the compiled classes and calls onEnable before any test body runs.
    server.load(new File("target/classes"));
    // The folder name comes from plugin.yml's name, so these paths assume it is BlockEffects.
    data = new File(folder, "plugins/BlockEffects");
  }

  /** Runs the console lines, then the ticks, and gives what was printed meanwhile, colour codes left out. */
  private String run(int ticks, String... lines) {
    // Without this reset, an assertion could match text printed by an earlier call of run.
    output.reset();
    for (String line : lines) {
      server.console(line);
    }
    // Ticks come after every line has been handled, so effects created by those lines already
    // exist when the timer runs.
    for (int i = 0; i < ticks; i++) {
      server.getScheduler().tick();
    }
    // Drops the section sign and the one code character after it, so "§aFresh" becomes "Fresh".
    return output.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
  }

  private Object stored(String path) {
    // Rereads the file each time, so it shows what was saved to disk; a path never stored, or
    // removed, gives null.
    return YamlConfiguration.loadConfiguration(new File(data, "database.yml")).get(path);
  }

  @Test
  void enableWritesTheResourcesAndStartsTheTimer() throws Exception {
    assertTrue(new File(data, "config.yml").isFile());
    Files.writeString(new File(data, "database.yml").toPath(), "fx:\n  particle: HEART\n  world: world\n  speed: 0\n  count: 2\n"
        + "  x: 1.0\n  y: 2.0\n  z: 3.0\n  offset-x: 0\n  offset-y: 0\n  offset-z: 0\n");
    // The stub scheduler runs a task once its nextTick is below currentTick. A task added with
    // delay 0 therefore becomes due on the first tick (0 < 1), and this one-tick check passes only
    // if the timer starts that soon.
    assertTrue(run(1).contains("[world] HEART at 1.0 2.0 3.0 count=2"));
  }

  @Test
  void createStoresTheEffectAtThePlayerAndReplacesAnExistingName() throws Exception {
    // The tp line puts the player at 1 2 3 before the create; the last create leaves out the
    // particle.
    String out = run(0, "op", "tp 1 2 3", "blockeffects create fx flame", "blockeffects create fx");
    assertTrue(out.contains("Effect fx created with particle flame."));
    assertTrue(out.contains("Missing an argument."));
    // The particle typed as "flame" is stored in upper case.
    assertEquals("FLAME", stored("fx.particle"));
    assertEquals("world", stored("fx.world"));
    // YAML reads the y value back as a Double, so 2.0 matches but an Integer 2 would not.
    assertEquals(2.0, stored("fx.y"));
    assertEquals(0.1, stored("fx.speed"));
    assertEquals(255, stored("fx.colortransition-r"));
    // A leading slash and the alias c both reach create, and a create on an existing name replaces
    // that effect.
    run(0, "/blockeffects c fx heart");
    assertEquals("HEART", stored("fx.particle"));
    // Exactly one "fx:" line proves the effect was replaced rather than written under a duplicate
    // key.
    assertEquals(1, Files.readAllLines(new File(data, "database.yml").toPath()).stream().filter("fx:"::equals).count());
    // This sender has every permission but is not an Entity, so it has no location to take.
    CommandSender console = new CommandSender() {
      public boolean hasPermission(String name) {
        return true;
      }

      public void sendMessage(String message) {}
    };
    // Goes straight to onCommand with no server in between; the next line shows that such a create
    // leaves the stored effect unchanged.
    PluginMain.getInstance().onCommand(console, new Command("blockeffects"), "blockeffects", new String[] {"create", "fx", "flame"});
    assertEquals("HEART", stored("fx.particle"));
  }

  @Test
  void modifyStoresEachFieldAndRefusesUnknownOnes() {
    run(0, "op", "blockeffects create fx flame");
    String out = run(0, "blockeffects modify fx speed 0.5", "blockeffects m fx count 3", "blockeffects m fx offset-x 1",
        "blockeffects m fx offset-y 2", "blockeffects m fx offset-z 3", "blockeffects m fx block gold_block",
        "blockeffects m fx item DIAMOND", "blockeffects m fx color 0 255 0", "blockeffects m fx colortransition 1 2 3",
        "blockeffects m fx size 2", "blockeffects m nope speed 1");
    assertTrue(out.contains("Effect fx: speed set to 0.5."));
    assertTrue(out.contains("Effect fx: color transition set to 1 2 3."));
    assertTrue(out.contains("Unknown modification"));
    assertTrue(out.contains("No effect is named nope."));
    // Values set through modify come back as the text that was typed, so count reads as "3", not
    // the number 3 that create would store.
    assertEquals("3", stored("fx.count"));
    assertEquals("3", stored("fx.offset-z"));
    assertEquals("gold_block", stored("fx.block"));
    assertEquals("DIAMOND", stored("fx.item"));
    // The colour's three words are stored under color-r, color-g and color-b, so the g part here
    // is "255".
    assertEquals("255", stored("fx.color-g"));
    assertEquals("3", stored("fx.colortransition-b"));
    // The size field is the one left null, which fits the Unknown modification message above.
    assertNull(stored("fx.size"));
  }

  @Test
  void removeDeletesTheEffect() {
    String out = run(0, "op", "blockeffects create fx flame", "blockeffects remove fx", "blockeffects r fx", "blockeffects r");
    assertTrue(out.contains("Effect fx removed."));
    assertTrue(out.contains("No effect is named fx."));
    assertTrue(out.contains("Missing an argument."));
    // The whole fx section is gone, not just emptied.
    assertNull(stored("fx"));
  }

  @Test
  void infoListParticlesAndHelpShowTheirMessages() {
    String out = run(0, "op", "tp 1 2 3", "blockeffects create fx flame", "blockeffects create gem item", "blockeffects info fx",
        "blockeffects l", "blockeffects p", "blockeffects help", "blockeffects");
    assertTrue(out.contains("Effect fx\nParticle: FLAME\nWorld: world\nPosition: 1.0 2.0 3.0"));
    assertTrue(out.contains("[Effects] fx, gem"));
    // The check is contains, so other particle names may follow ITEM.
    assertTrue(out.contains("Particles: FLAME, HEART, DUST_COLOR_TRANSITION, BLOCK_MARKER, ITEM"));
    // Splitting with limit -1 gives n+1 pieces for n matches, so 3 pieces means the usage line was
    // printed twice, once for help and once for the bare command.
    assertEquals(2, out.split("/blockeffects create <name> <particle>", -1).length - 1);
  }

  @Test
  void reloadShowsAnEditedMessageAtOnce() throws Exception {
    Files.writeString(new File(data, "config.yml").toPath(), "delay: 20\nreload: '&aFresh settings.'\n");
    // rl reaches reload, and the message must be the one just written, so reload rereads
    // config.yml from disk.
    assertTrue(run(0, "op", "blockeffects rl").contains("Fresh settings."));
  }

  @Test
  void aPlayerWhoIsNotOpGetsNoPermissionForEverySubcommand() {
    String[] subcommands = {"create fx flame", "modify fx speed 1", "remove fx", "info fx", "list", "particles", "reload", "help"};
    for (String subcommand : subcommands) {
      // The whole output must equal the refusal, so no subcommand, help included, prints anything
      // more.
      assertEquals("You do not have permission to do that.\n", run(0, "blockeffects " + subcommand));
    }
    assertNull(stored("fx"));
  }

  @Test
  void theTimerSpawnsEachEffectWithItsData() {
    // No tp is sent, so every effect stands at the player's starting place, 0.5 64.0 0.5.
    run(0, "op", "blockeffects create bad nosuch", "blockeffects create sand falling_dust", "blockeffects create dust dust_color_transition", "blockeffects m dust colortransition 0 0 255",
        "blockeffects create marker block_marker", "blockeffects m marker block diamond_block", "blockeffects create gem item",
        "blockeffects m gem item diamond", "blockeffects create fx flame");
    // An exception from the timer would escape tick and fail run, so the effect named bad must not
    // stop the other spawns.
    String out = run(20);
    assertTrue(out.contains("DUST_COLOR_TRANSITION at 0.5 64.0 0.5 count=1 offset=0.0 0.0 0.0 extra=0.1 "
        + "data=DustTransition[from=Color[255,0,0], to=Color[0,0,255], size=1.0] force=true"));
    assertTrue(out.contains("BLOCK_MARKER at 0.5 64.0 0.5 count=1 offset=0.0 0.0 0.0 extra=0.1 data=BlockData[DIAMOND_BLOCK]"));
    assertTrue(out.contains("ITEM at 0.5 64.0 0.5 count=1 offset=0.0 0.0 0.0 extra=0.1 data=ItemStack[DIAMOND]"));
    assertTrue(out.contains("FLAME at 0.5 64.0 0.5 count=1 offset=0.0 0.0 0.0 extra=0.1 data=null"));
    // A falling_dust effect with no block set still spawns, with stone block data.
    assertTrue(out.contains("FALLING_DUST at 0.5 64.0 0.5 count=1 offset=0.0 0.0 0.0 extra=0.1 data=BlockData[STONE]"));
  }

  @Test
  void theTimerSpawnsOncePerDelayAfterCreatesAndReloads() throws Exception {
    String flame = "FLAME at";
    // Only fx uses flame, and each "FLAME at" is one of its spawns, so a count of 1 in 20 ticks
    // means the two creates did not add extra timers.
    assertEquals(1, run(20, "op", "blockeffects create fx flame", "blockeffects create gem heart").split(flame, -1).length - 1);
    File config = new File(data, "config.yml");
    Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("delay: 20", "delay: 40"));
    // The first timer ran every 20 ticks. If it were still running, 40 ticks would add two more
    // FLAME lines, so exactly 1 shows that reload replaced it with a 40-tick timer.
    assertEquals(1, run(40, "blockeffects reload").split(flame, -1).length - 1);
  }

  @Test
  void tabCompletesSubcommandsNamesFieldsAndColourParts() {
    // A line ending in a tab asks for completions; "blockeffects " splits into the arguments [""],
    // so every subcommand is offered.
    assertEquals("[create, help, info, list, modify, particles, reload, remove]\n", run(0, "blockeffects \t"));
    assertEquals("[reload, remove]\n", run(0, "/blockeffects re\t"));
    assertEquals("[<name-identifier>]\n", run(0, "blockeffects c \t"));
    assertEquals("[offset-x, offset-y, offset-z]\n", run(0, "blockeffects m fx off\t"));
    // Three console lines give three printed lists, one placeholder for each colour part.
    assertEquals("[<r>]\n[<g>]\n[<b>]\n", run(0, "blockeffects m fx color \t", "blockeffects m fx color 1 \t", "blockeffects m fx color 1 2 \t"));
  }
}
