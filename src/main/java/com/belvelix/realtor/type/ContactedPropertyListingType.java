/*
 * Maps the listing types of a contacted property to the raw strings used on the wire. safeValueOf
 * scans values() for an exact, case-sensitive rawValue match and falls back to $UNKNOWN. So
 * "for_sale" gives FOR_SALE, while "FOR_SALE" or null gives $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Contacted property listing type
 */
@SuppressWarnings("all")
public enum ContactedPropertyListingType {
  FOR_RENT("for_rent"),

  FOR_SALE("for_sale"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ContactedPropertyListingType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static ContactedPropertyListingType safeValueOf(String rawValue) {
    for (ContactedPropertyListingType enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
