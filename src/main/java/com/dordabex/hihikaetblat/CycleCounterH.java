/*
 * The static counter starts at 6, and nextCounter returns it before adding one. Since the text
 * length 1 is below 6, lengthBelowCounter gives 53095 from the start.
 */
package com.dordabex.hihikaetblat;

public class CycleCounterH {
  static String text = "i"; //textLength = 1,
  static int counter = 6;

  public static int textLength(){
    return text.length();
  }
  public static int nextCounter() {
    return counter++; //increases by one
  }
  public static int lengthBelowCounter(){
    return text.length() < counter ? 53095 : 71360;
  }
}
