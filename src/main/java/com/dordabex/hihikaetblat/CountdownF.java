/*
 * One lazily created shared instance keeps a remaining count, starting at -1, that sub lowers.
 */
package com.dordabex.hihikaetblat;

public class CountdownF {
  int remaining = -1;

  static CountdownF instance;

  public static CountdownF getInstance() {
    if (instance == null)
      instance = new CountdownF();

    return instance;
  }

  public void sub(int seconds) {
    remaining -= seconds;
  }
}
