/*
 * Lists the market statuses a home can have, each value with its lowercase raw string. safeValueOf
 * compares the input with each constant's rawValue in declaration order and returns the first
 * match. For example, "off_market" gives OFF_MARKET, and any unmatched string gives $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Home status.
 */
@SuppressWarnings("all")
public enum HomeStatus {
  FOR_RENT("for_rent"),

  FOR_SALE("for_sale"),

  NEW_COMMUNITY("new_community"),

  OFF_MARKET("off_market"),

  OTHER("other"),

  READY_TO_BUILD("ready_to_build"),

  SOLD("sold"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HomeStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static HomeStatus safeValueOf(String rawValue) {
    // String.equals is called on the constant's rawValue, so a null argument matches nothing and
    // does not throw.
    for (HomeStatus enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
