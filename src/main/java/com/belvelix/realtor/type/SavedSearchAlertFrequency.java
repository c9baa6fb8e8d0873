/*
 * Lists the alert frequencies for a saved search, including an explicit NONE value; safeValueOf
 * matches raw strings exactly and falls back to $UNKNOWN, which is distinct from NONE.
 */
package com.belvelix.realtor.type;

public enum SavedSearchAlertFrequency {
  DAILY("daily"),
  NONE("none"),
  WEEKLY("weekly"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SavedSearchAlertFrequency(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static SavedSearchAlertFrequency safeValueOf(String rawValue) {
    for (SavedSearchAlertFrequency enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) return enumValue;
    }
    return $UNKNOWN;
  }
}
