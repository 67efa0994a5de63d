/*
 * One lazily created shared instance keeps a remaining count, starting at -1, that sub lowers.
 */
package com.dordabex.hihikaetblat;

public class CountdownT {
  int remaining = -1;

  static CountdownT instance;

  public static CountdownT getInstance() {
    if (instance == null)
      instance = new CountdownT();

    return instance;
  }

  public void sub(int seconds) {
    remaining -= seconds;
  }
}
