/*
 * The static counter starts at 6, and nextCounter returns it before adding one. lengthBelowCounter
 * gives 43039 until 11 calls push the counter to 17, past the length 16.
 */
package com.dordabex.hihikaetblat;

public class CycleCounterL {
  static String text = "ndtmelbkyedeydek"; //textLength = 16,
  static int counter = 6;

  public static int textLength(){
    return text.length();
  }
  public static int nextCounter() {
    return counter++; //increases by one
  }
  public static int lengthBelowCounter(){
    return text.length() < counter ? 1909 : 43039;
  }
}
