/*
 * One lazily created shared instance keeps a remaining count, starting at -1, that sub lowers.
 */
package com.dordabex.hihikaetblat;

public class CountdownW {
  int remaining = -1;

  static CountdownW instance;

  public static CountdownW getInstance() {
    if (instance == null)
      instance = new CountdownW();

    return instance;
  }

  public void sub(int seconds) {
    remaining -= seconds;
  }
}
