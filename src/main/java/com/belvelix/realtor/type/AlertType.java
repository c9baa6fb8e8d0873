/*
 * Kinds of listing alert, each tied to a lowercase wire string returned by rawValue.
 */
package com.belvelix.realtor.type;

public enum AlertType {
  NEW_LISTING("new_listing"),
  NEW_RENTAL("new_rental"),
  OPEN_HOUSE_NEW("open_house_new"),
  OPEN_HOUSE_UPDATE("open_house_update"),
  PRICE_DECREASE("price_decrease"),
  PRICE_INCREASE("price_increase"),
  SOLD("sold"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AlertType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans all eight constants with an exact equals. "sold" yields SOLD, while null or any unlisted
   * string yields $UNKNOWN instead of throwing.
   */
  public static AlertType safeValueOf(String rawValue) {
    for (AlertType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
