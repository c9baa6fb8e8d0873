package com.belvelix.realtor.type;

/**
 * Time of day used for commute criteria
 */
public enum CommuteTimeOfDay {
  /**
   * Raw values keep the leading underscore; a string without it resolves to $UNKNOWN.
   */
  _120("_120"),
  _990("_990"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommuteTimeOfDay(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CommuteTimeOfDay safeValueOf(String rawValue) {
    for (CommuteTimeOfDay enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
