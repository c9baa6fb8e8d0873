/*
 * Maps the two alert-match kinds to their wire strings. safeValueOf is case-sensitive, so
 * "saved_search" gives SAVED_SEARCH, while "SAVED_SEARCH" or null gives $UNKNOWN.
 */
package com.belvelix.realtor.type;

public enum AlertMatch {
  SAVED_RESOURCE("saved_resource"),
  SAVED_SEARCH("saved_search"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AlertMatch(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static AlertMatch safeValueOf(String rawValue) {
    for (AlertMatch enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
