/*
 * Collaborator roles with their wire strings. safeValueOf returns the constant whose string equals
 * the input, so "self" gives SELF, and it returns $UNKNOWN when nothing matches or the input is
 * null.
 */
package com.belvelix.realtor.type;

public enum CollaboratorRoleType {
  COBUYER("cobuyer"),
  SELF("self"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CollaboratorRoleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CollaboratorRoleType safeValueOf(String rawValue) {
    for (CollaboratorRoleType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
