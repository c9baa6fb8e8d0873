/*
 * Commute interval choices with their wire strings. safeValueOf needs the exact string, including
 * the leading underscore: "_20" gives _20, while "20" or null gives $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Interval used for commute criteria
 */
public enum CommuteInterval {
  _10("_10"),
  _20("_20"),
  _30("_30"),
  _40("_40"),
  _50("_50"),
  _60("_60"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommuteInterval(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CommuteInterval safeValueOf(String rawValue) {
    for (CommuteInterval enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
