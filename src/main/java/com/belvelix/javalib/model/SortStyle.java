/*
 * Sort options, each carrying the request parameter value, a numeric sort code, a direction code
 * and a for-sale-only flag. lookupByParamValue maps a parameter string back to a constant, and
 * isIn tests membership in a given array.
 */
package com.belvelix.javalib.model;

import java.io.Serializable;

public enum SortStyle implements Serializable {
  PRICE_ASC("price_low", 1, 0, false),
  PRICE_DESC("price_high", 1, 1, false),
  NUM_PHOTOS_DESC("photos", 2, 1, false),
  CREATE_DATE_DESC("newest", 3, 1, false),
  OPEN_HOUSE_DESC("open_house_date", 6, 1, true),
  CLOSE_TO_ORIGIN_ASC("distance", 4, 1, false),
  SAVE_DATE_DESC("save_date", 1, 1, false),
  CONTACTED_DATE_DESC("contacted_date", 1, 1, false),
  VIEW_DATE_DESC("view_date", 1, 1, false),
  BEST_MATCH_DESC("completeness,photos,freshest", 7, 0, false),
  RELEVANCE("relevance", 4, 1, false),
  LARGEST_SQFT("sqft_high", 5, 1, false),
  PRICE_REDUCED_DATE("price_reduced_date", 7, 1, false);



  private final String mParamValue;
  private final int mSortCode;
  private final int mSortDirectionCode;
  private final boolean mForSaleOnly;

  /**
   * Sort codes repeat (1, 4 and 7 are shared), so only the parameter value identifies a constant;
   * direction codes are 0 or 1.
   */
  SortStyle(String pParamValue, int pSortCode, int pSortDirectionCode, boolean mForSaleOnly) {
    mParamValue = pParamValue;
    mSortCode = pSortCode;
    mSortDirectionCode = pSortDirectionCode;
    this.mForSaleOnly = mForSaleOnly;
  }

  /**
   * Linear scan returning the first constant whose parameter value matches, or null when none
   * does; a null key throws.
   */
  public static SortStyle lookupByParamValue(String key) {
    SortStyle result = null;

    for (SortStyle sortStyle : SortStyle.values()) {
      // Exact, case-sensitive match: "Price_low" finds nothing.
      if (key.equals(sortStyle.getParamValue())) {
        result = sortStyle;
        break;
      }
    }

    return result;
  }


  public String getParamValue() {
    return mParamValue;
  }

  public int getSortCode() {
    return mSortCode;
  }

  public int getSortDirection() {
    return mSortDirectionCode;
  }

  public boolean isForSaleOnly() {
    return mForSaleOnly;
  }

  /**
   * Returns false for an empty array and throws for a null one.
   */
  public boolean isIn(SortStyle[] possibleValues) {
    boolean result = false;

    for (SortStyle sortStyle : possibleValues) {
      if (this.equals(sortStyle)) {
        result = true;
        break;
      }
    }

    return result;
  }

}
