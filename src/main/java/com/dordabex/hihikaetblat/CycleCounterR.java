/*
 * The static counter starts at 6, and nextCounter returns it before adding one. lengthBelowCounter
 * gives 59993 until 18 calls push the counter to 24, past the length 23.
 */
package com.dordabex.hihikaetblat;

public class CycleCounterR {
  static String text = "notgfxmrfnilrkpttrughil"; //textLength = 23,
  static int counter = 6;

  public static int textLength(){
    return text.length();
  }
  public static int nextCounter() {
    return counter++; //increases by one
  }
  public static int lengthBelowCounter(){
    return text.length() < counter ? 46611 : 59993;
  }
}
