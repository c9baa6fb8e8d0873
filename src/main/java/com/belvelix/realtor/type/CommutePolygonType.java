package com.belvelix.realtor.type;

/**
 * The shape of polygon for commute
 */
public enum CommutePolygonType {
  /**
   * Raw values are mixed-case strings, e.g. "MultiPolygon", which differ from the constant names.
   */
  MULTIPOLYGON("MultiPolygon"),
  POLYGON("Polygon"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommutePolygonType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CommutePolygonType safeValueOf(String rawValue) {
    for (CommutePolygonType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
