/*
 * Lists how often home alert emails are sent, each value with its raw wire string. safeValueOf
 * maps "daily" to DAILY and "realtime" to REALTIME. Every other string, including null, maps to
 * $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Home Alert email frequency
 */
@SuppressWarnings("all")
public enum HomeAlertEmailFrequency {
  DAILY("daily"),

  REALTIME("realtime"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HomeAlertEmailFrequency(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static HomeAlertEmailFrequency safeValueOf(String rawValue) {
    for (HomeAlertEmailFrequency enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
