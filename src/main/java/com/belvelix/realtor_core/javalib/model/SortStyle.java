/*
 * Lists sort options, each carrying a request parameter value, a numeric sort code, a direction
 * code and a for-sale-only flag. Sort codes repeat, with 1 used by five constants and 7 by two.
 * lookupByParamValue therefore matches on the parameter value, which is unique across the
 * constants.
 */
package com.belvelix.realtor_core.javalib.model;

import java.io.Serializable;

public enum SortStyle implements Serializable, FilterStyle {
	PRICE_ASC("price_low", 1, 0, false),
	PRICE_DESC("price_high", 1, 1, false),
	NUM_PHOTOS_DESC("photos", 2, 1, false),
	CREATE_DATE_DESC("newest", 3, 1, false),
	/**
	 * The only constant flagged as for-sale only.
	 */
	OPEN_HOUSE_DESC("open_house_date", 6, 1, true),
	CLOSE_TO_ORIGIN_ASC("distance", 4, 1, false),
	SAVE_DATE_DESC("save_date", 1, 1, false),
	CONTACTED_DATE_DESC("contacted_date", 1, 1, false),
	VIEW_DATE_DESC("view_date", 1, 1, false),
	/**
	 * This parameter value holds three comma-separated keys in one string.
	 */
	BEST_MATCH_DESC("completeness,photos,freshest", 7, 0,
			false),
	RELEVANCE("relevance",4, 1, false),
	LARGEST_SQFT("sqft_high", 5, 1, false),
	PRICE_REDUCED_DATE("price_reduced_date", 7, 1, false);

	private final String mParamValue;
	private final int mSortCode;
	private final int mSortDirectionCode;
	private final boolean mForSaleOnly;

	SortStyle(String paramValue, int sortCode, int sortDirection, boolean forSaleOnly) {
		mParamValue = paramValue;
		mSortCode = sortCode;
		mSortDirectionCode = sortDirection;
		mForSaleOnly = forSaleOnly;
	}

	public static SortStyle lookupByParamValue(String paramValue) {
		for (SortStyle sortStyle : values()) {
			// Exact, case-sensitive match that returns null when nothing matches; paramValue must
			// be non-null.
			if (paramValue.equals(sortStyle.getParamValue())) {
				return sortStyle;
			}
		}

		return null;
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

	public boolean isIn(SortStyle[] sortStyles) {
		boolean found = false;
		int length = sortStyles.length;

		for (int i = 0; i < length; i++) {
			// Compares enum identity; an empty array gives false.
			if (equals(sortStyles[i])) {
				found = true;
				break;
			}
		}

		return found;
	}
}
