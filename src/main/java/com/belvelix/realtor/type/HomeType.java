/*
 * Lists the kinds of home record, each with its raw wire string. safeValueOf returns the exact
 * rawValue match, for example "spec_home" gives SPEC_HOME. Any unmatched or null input gives
 * $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Home type.
 */
@SuppressWarnings("all")
public enum HomeType {
  HOME("home"),

  PLAN("plan"),

  SPEC_HOME("spec_home"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HomeType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static HomeType safeValueOf(String rawValue) {
    for (HomeType enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
