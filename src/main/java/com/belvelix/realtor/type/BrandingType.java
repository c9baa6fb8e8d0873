/*
 * Branding kinds with their capitalised wire strings. safeValueOf compares exactly, so "Agent"
 * maps to AGENT, but "agent", null or any other string maps to $UNKNOWN.
 */
package com.belvelix.realtor.type;

public enum BrandingType {
  AGENT("Agent"),
  BROKER("Broker"),
  BUILDER("Builder"),
  COMMUNITY("Community"),
  MANAGEMENT("Management"),
  OFFICE("Office"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BrandingType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static BrandingType safeValueOf(String rawValue) {
    for (BrandingType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
