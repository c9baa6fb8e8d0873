/*
 * Rental or sale status paired with its wire string. safeValueOf compares every constant exactly,
 * so an unmatched or null input such as "For_Rent" falls back to $UNKNOWN.
 */
package com.belvelix.realtor.type;

public enum AlertPropertyStatus {
  FOR_RENT("for_rent"),
  FOR_SALE("for_sale"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AlertPropertyStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static AlertPropertyStatus safeValueOf(String rawValue) {
    for (AlertPropertyStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
