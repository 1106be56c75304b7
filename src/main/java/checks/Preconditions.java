/*
 * Static argument checks that return the value unchanged when it passes, and otherwise throw
 * IllegalArgumentException naming the argument, its value and the expected bound.
 */
package checks;

/**
 * 断言
 *
 */

public final class Preconditions {

  public static int checkGreaterThanOrEqual(int value, int minimum, String name) {
    if (value < minimum) {
      throw new IllegalArgumentException(name + ": " + value + " (expected: >= " + minimum + ")");
    }
    return value;
  }

  public static int checkLessThan(int value, int maximum, String name) {
    // The upper bound is exclusive, so a value equal to maximum fails.
    if (value >= maximum) {
      throw new IllegalArgumentException(name + ": " + value + " (expected: < " + maximum + ")");
    }
    return value;
  }

  public static long checkPositive(long value, String name) {
    if (value <= 0) {
      throw new IllegalArgumentException(name + ": " + value + " (expected: > 0)");
    }
    return value;
  }
}
