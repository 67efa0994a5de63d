/*
 * The static counter starts at 6, and nextCounter returns it before adding one. lengthBelowCounter
 * gives 44871 until 19 calls push the counter to 25, past the length 24.
 */
package com.dordabex.hihikaetblat;

public class CycleCounterI {
  static String text = "efsqvgmobctcpccgotqtxmkp"; //textLength = 24,
  static int counter = 6;

  public static int textLength(){
    return text.length();
  }
  public static int nextCounter() {
    return counter++; //increases by one
  }
  public static int lengthBelowCounter(){
    return text.length() < counter ? 60370 : 44871;
  }
}
