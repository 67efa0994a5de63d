/*
 * Static int helpers: offsetDifference returns x minus y plus a fixed constant, and difference
 * ignores q.
 */
package com.dordabex.hihikaetblat;

public class OffsetMathK {
  public static int identity(int a) {
    return a;
  }

  public static int offsetDifference(int x, int y) {
    return x - y + 53778;
  }

  public static int difference(int a, int z, int q) {
    return a-z;
  }
}
