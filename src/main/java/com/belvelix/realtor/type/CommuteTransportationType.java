package com.belvelix.realtor.type;

/**
 * Modes of transportation for commute
 */
public enum CommuteTransportationType {
  /**
   * Raw values are lowercase; safeValueOf("DRIVE") returns $UNKNOWN, not DRIVE.
   */
  DRIVE("drive"),
  WALK("walk"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommuteTransportationType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CommuteTransportationType safeValueOf(String rawValue) {
    for (CommuteTransportationType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
