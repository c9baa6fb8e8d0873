/*
 * Lists the school education levels together with the raw strings sent and received for them.
 * safeValueOf returns the constant whose rawValue equals the input exactly, so "private" gives
 * PRIVATE_. Any other string, including null or a different case, gives $UNKNOWN.
 */
package com.belvelix.realtor.type;

/**
 * Education level.
 */
@SuppressWarnings("all")
public enum EducationLevel {
  ELEMENTARY("elementary"),

  HIGH("high"),

  MIDDLE("middle"),

  PRIVATE_("private"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  EducationLevel(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static EducationLevel safeValueOf(String rawValue) {
    for (EducationLevel enumValue: values()) {
      if(enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
