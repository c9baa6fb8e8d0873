/*
 * Lists the listing statuses a saved property can carry, with their raw wire strings; safeValueOf
 * matches exactly and maps null or an unknown string to $UNKNOWN.
 */
package com.belvelix.realtor.type;

public enum SavedPropertyStatus {
  FOR_RENT("for_rent"),
  FOR_SALE("for_sale"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SavedPropertyStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static SavedPropertyStatus safeValueOf(String rawValue) {
    for (SavedPropertyStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) return enumValue;
    }
    return $UNKNOWN;
  }
}
