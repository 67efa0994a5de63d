/*
 * Uses reflection to check the same-package helper classes: the Countdown singletons, the
 * CycleCounter sequences and the OffsetMath arithmetic. Each test loops over a table of class-name
 * suffixes and expected constants. It resolves each class by name with helper and reaches static
 * methods by name through call, so the classes need no compile-time link to the test.
 */
package com.dordabex.hihikaetblat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import org.junit.Test;

public class HelperClassesTest {

  /**
   * The name is built from this test's own package, so every helper must live in that package. An
   * unknown suffix fails with ClassNotFoundException.
   */
  private static Class<?> helper(String name) throws ClassNotFoundException {
    return Class.forName(HelperClassesTest.class.getPackage().getName() + "." + name);
  }

  /**
   * Takes the first public method whose name matches, ignoring parameter types, and invokes it
   * with a null receiver. The method must therefore be static and return an int, and an overloaded
   * name would resolve unpredictably.
   */
  private static int call(Class<?> type, String name, Object... args) throws Exception {
    for (Method method : type.getMethods()) {
      if (method.getName().equals(name)) return (Integer) method.invoke(null, args);
    }
    throw new NoSuchMethodException(name);
  }

  @Test
  public void countdownsShareOneInstanceCountingDownFromMinusOne() throws Exception {
    for (char letter : "FGJOPQSTW".toCharArray()) {
      Class<?> countdown = helper("Countdown" + letter);
      Object instance = countdown.getMethod("getInstance").invoke(null);
      assertSame(instance, countdown.getMethod("getInstance").invoke(null));
      // Reading the field directly works only because this test shares the helper's package. A
      // private field would throw IllegalAccessException here.
      assertEquals(-1, countdown.getDeclaredField("remaining").getInt(instance));
      countdown.getMethod("sub", int.class).invoke(instance, 5);
      // Starting from -1, sub(5) must give -6, so sub lowers remaining by its argument.
      assertEquals(-6, countdown.getDeclaredField("remaining").getInt(instance));
    }
  }

  @Test
  public void cycleCountersSwitchOnceTheCounterPassesTheTextLength() throws Exception {
    // class, text length, value while the length is below the counter, value otherwise
    Object[][] counters = {
      {"H", 1, 53095, 71360}, {"I", 24, 60370, 44871}, {"L", 16, 1909, 43039}, {"R", 23, 46611, 59993}};
    for (Object[] row : counters) {
      Class<?> counter = helper("CycleCounter" + row[0]);
      int length = (Integer) row[1];
      assertEquals(length, call(counter, "textLength"));
      // lengthBelowCounter is checked before nextCounter returns expected, so it compares the
      // length with the value about to be returned. For I (length 24), expected runs from 6 to 30:
      // the third column is seen for 6 to 24 and the second from 25 on. For H (length 1), only the
      // second column ever appears.
      for (int expected = 6; expected <= length + 6; expected++) {
        assertEquals(length < expected ? row[2] : row[3], call(counter, "lengthBelowCounter"));
        assertEquals(expected, call(counter, "nextCounter"));
      }
    }
  }

  @Test
  public void offsetMathAddsEachClassOffsetToTheDifference() throws Exception {
    Object[][] offsets = {{"C", 92983}, {"D", 96056}, {"E", 76649}, {"K", 53778}, {"M", 22617},
      {"N", 45008}, {"U", 85900}, {"V", 90965}, {"X", 89054}, {"Y", 87023}};
    for (Object[] row : offsets) {
      Class<?> math = helper("OffsetMath" + row[0]);
      assertEquals(-7, call(math, "identity", -7));
      // With arguments 10 and 3 the result is 7 plus that class's offset from the table.
      assertEquals(10 - 3 + (Integer) row[1], call(math, "offsetDifference", 10, 3));
      // The third argument leaves the result unchanged: 9 minus 5 gives 4.
      assertEquals(4, call(math, "difference", 9, 5, 100));
    }
  }
}
