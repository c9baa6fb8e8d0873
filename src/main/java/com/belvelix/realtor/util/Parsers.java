/*
 * Converts strings or boxed numbers to primitives, returning the given default when the input is
 * null, empty per Strings.isNonEmpty, or unparseable.
 */
package com.belvelix.realtor.util;

import com.belvelix.realtor_core.utils.Strings;

public class Parsers {

  /**
   * Example: "42" gives 42, while "4.2" throws inside parseInt and "" is skipped, so both give
   * defaultVal.
   */
  public static int toInt(String intString, int defaultVal){
    try {
      if(Strings.isNonEmpty(intString)) {
        return Integer.parseInt(intString);
      }
    } catch (NumberFormatException e) {
    }
    return defaultVal;
  }

  public static int toInt(Integer i, int defaultVal){
    return i != null ? i : defaultVal;
  }
  
  public static long toLong(String longString, long defaultVal){
    try {
      if(Strings.isNonEmpty(longString)) {
        return Long.parseLong(longString);
      }
    } catch (NumberFormatException e) {
    }
    return defaultVal;
  }
  
  public static double toDouble(String doubleString, double defaultVal){
    try {
      if(Strings.isNonEmpty(doubleString)) {
        return Double.parseDouble(doubleString);
      }
    } catch (NumberFormatException e) {
    }
    return defaultVal;
  }
  
  public static float toFloat(Float f, float defaultVal){
    return f != null ? f : defaultVal;
  }
}
