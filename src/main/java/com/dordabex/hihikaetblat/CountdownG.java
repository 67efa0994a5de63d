/*
 * One lazily created shared instance keeps a remaining count, starting at -1, that sub lowers.
 */
package com.dordabex.hihikaetblat;

public class CountdownG {
  int remaining = -1;

  static CountdownG instance;

  public static CountdownG getInstance() {
    if (instance == null)
      instance = new CountdownG();

    return instance;
  }

  public void sub(int seconds) {
    remaining -= seconds;
  }
}
