/*
 * Lists the fields that search results can be sorted by, each paired with the string sent on the
 * wire. A $UNKNOWN fallback covers strings that match none of them. SearchAPISort writes rawValue
 * when it marshals a sort.
 */
package com.belvelix.realtor.type;

public enum SearchSortField {
  AVAILABILITY_DATE("availability_date"),

  BATHS("baths"),

  BEDS("beds"),

  COMPLETENESS("completeness"),

  COMPLETENESS_NO_COSTAR_BOOST("completeness_no_costar_boost"),

  CONTRACT_DATE("contract_date"),

  HOME_PHRASES_SCORE("home_phrases_score"),

  HOME_TYPE("home_type"),

  LAST_STATUS_CHANGE_DATE("last_status_change_date"),

  LAST_UPDATE_DATE("last_update_date"),

  LIST_DATE("list_date"),

  LIST_PRICE("list_price"),

  LISTING_ID("listing_id"),

  LOT_SQFT("lot_sqft"),

  MOVE_IN_DATE("move_in_date"),

  OPEN_HOUSE_DATE("open_house_date"),

  PENDING_DATE("pending_date"),

  PHOTO_COUNT("photo_count"),

  PRICE_REDUCED_DATE("price_reduced_date"),

  PROP_TYPE("prop_type"),

  SOLD_DATE("sold_date"),

  SOLD_DATE_UNSUPPRESSED("sold_date_unsuppressed"),

  SOLD_PRICE("sold_price"),

  SOLD_PRICE_UNSUPPRESSED("sold_price_unsuppressed"),

  SQFT("sqft"),

  TARGET_LOCATION("target_location"),

  WHEN_INDEXED("when_indexed"),

  YEAR_BUILT("year_built"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SearchSortField(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Scans every constant and compares raw values; for example, "list_price" gives LIST_PRICE. An
   * unmatched string or null gives $UNKNOWN, as does the literal "$UNKNOWN".
   */
  public static SearchSortField safeValueOf(String rawValue) {
    for (SearchSortField enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return rawValue;
  }
}
