/*
 * Lists the push platforms with the raw strings used on the wire; safeValueOf maps a raw string
 * back by exact, case-sensitive match and returns $UNKNOWN for null or anything unmatched.
 */
package com.belvelix.realtor.type;

public enum NotificationPlatform {
  ANDROID("android"),
  IOS("ios"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  NotificationPlatform(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static NotificationPlatform safeValueOf(String rawValue) {
    for (NotificationPlatform enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) return enumValue;
    }
    return $UNKNOWN;
  }
}
