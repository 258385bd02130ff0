/*
 * Calls the static helpers of PluginMain directly, with no server or plug-in loaded.
 */
package vb.$blockeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The rules that the command and tab-completion jobs rest on. */
class RulesTest {
  @Test
  void checkEqualsComparesNumbersAsDoublesAndNeverMatchesNull() {
    // An int 2 and a double 2.0 match as numbers, where Integer.equals(Double) would return false.
    assertTrue(PluginMain.checkEquals(2, 2.0));
    assertFalse(PluginMain.checkEquals(2, 3.0));
    assertTrue(PluginMain.checkEquals("create", "create"));
    assertFalse(PluginMain.checkEquals("Create", "create"));
    // Even two nulls do not match.
    assertFalse(PluginMain.checkEquals(null, null));
    assertFalse(PluginMain.checkEquals("create", null));
  }

  @Test
  void createListBoxesArraysCopiesCollectionsAndKeepsLists() {
    assertEquals(List.of(1, 2, 3), PluginMain.createList(new int[] {1, 2, 3}));
    LinkedHashSet<String> keys = new LinkedHashSet<>(List.of("b", "a"));
    // The copy keeps the set's iteration order, b before a.
    List copy = PluginMain.createList(keys);
    assertEquals(List.of("b", "a"), copy);
    keys.add("c");
    // The copy still has 2 elements after c is added, so it is a copy and not a view of the set.
    assertEquals(2, copy.size());
    List<String> list = new ArrayList<>(List.of("x"));
    // A List that is passed in comes back as the same object, not a copy.
    assertSame(list, PluginMain.createList(list));
  }

  @Test
  void formatListKeepsCaseInsensitivePrefixMatchesOfTheLastArgumentSorted() {
    List<String> options = List.of("remove", "reload", "create", "Reset");
    // Only the last argument, "RE", filters the options. The result is in plain String order, so
    // "Reset" ('R' is 82) comes before "reload" ('r' is 114).
    assertEquals(List.of("Reset", "reload", "remove"), PluginMain.formatList(options, new String[] {"x", "RE"}));
    // An empty last argument matches every option.
    assertEquals(List.of("Reset", "create", "reload", "remove"), PluginMain.formatList(options, new String[] {""}));
  }
}
