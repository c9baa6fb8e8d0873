/*
 * Lists the push delivery frequencies and their raw wire strings; safeValueOf does an exact,
 * case-sensitive lookup, so "Daily" or null comes back as $UNKNOWN rather than throwing.
 */
package com.belvelix.realtor.type;

public enum PushNotificationFrequency {
  DAILY("daily"),
  REALTIME("realtime"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PushNotificationFrequency(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static PushNotificationFrequency safeValueOf(String rawValue) {
    for (PushNotificationFrequency enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) return enumValue;
    }
    return $UNKNOWN;
  }
}
