/*
 * Lists the statuses a hidden property can have, each paired with its raw wire string. safeValueOf
 * performs a linear, case-sensitive match on rawValue and returns $UNKNOWN when nothing matches,
 * including for null input.
 */
package com.belvelix.realtor.type;

/**
 * Hidden property status
 */
@SuppressWarnings("all")
public enum HiddenPropertyStatus {
  FOR_RENT("for_rent"),

  FOR_SALE("for_sale"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HiddenPropertyStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static HiddenPropertyStatus safeValueOf(String rawValue) {
    for (HiddenPropertyStatus enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
