/*
 * Sort direction is sent as the wire strings "asc" and "desc"; safeValueOf maps any other string,
 * including null, to $UNKNOWN instead of throwing.
 */
package com.belvelix.realtor.type;

public enum SortDirection {
  ASC("asc"),

  DESC("desc"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SortDirection(String rawValue) {
    this.rawValue = rawValue;
  }

  public static SortDirection safeValueOf(String rawValue) {
    for (SortDirection enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return rawValue;
  }
}
