/*
 * Translates between the sort codes used in web URLs and the client's SortStyle values through two
 * static maps filled once in the static initialiser. getSortStyleForClient reads the web-to-client
 * map, and getSortForUrl reads the client-to-web map keyed by SortStyle.getParamValue strings.
 * Both return null for unknown or null keys.
 */
package com.belvelix.javalib.model.webclientmappings;

import com.belvelix.javalib.model.SortStyle;

import java.util.HashMap;
import java.util.Map;

public class SortLookup
{
	private static final String SORT_BY_1 = "sby-1";
	private static final String SORT_BY_2 = "sby-2";
	private static final String SORT_BY_5 = "sby-5";
	private static final String SORT_BY_6 = "sby-6";
	private static final String SORT_BY_7 = "sby-7";
	private static final String SORT_BY_8 = "sby-8";
	private static final String SORT_BY_14 = "sby-14";

	private static final String RENT_SORT_BY_1 = "rntsby-1";
	private static final String RENT_SORT_BY_4 = "rntsby-4";
	private static final String RENT_SORT_BY_5 = "rntsby-5";
	private static final String LUXURY = "luxury";
	private static final String AFFORDABLE = "affordable";

	//This map should be considered be readonly
	private static Map<String, SortStyle> mSortWebToClientMap = new HashMap<String, SortStyle>();
	/**
	 * Keyed by getParamValue() strings rather than SortStyle, so callers of getSortForUrl must
	 * pass that string.
	 */
	private static Map<String, String> mSortClientToWebMap = new HashMap<String, String>();
	/**
	 * Put order matters because HashMap.put replaces, so when a style is mapped twice the later
	 * web code wins. CREATE_DATE_DESC, PRICE_DESC and PRICE_ASC first get rntsby-1, luxury and
	 * affordable, then sby-6, sby-2 and sby-1 replace them.
	 */
	static
	{
		mSortWebToClientMap.put(RENT_SORT_BY_5, SortStyle.BEST_MATCH_DESC);
		mSortClientToWebMap.put(SortStyle.BEST_MATCH_DESC.getParamValue(), RENT_SORT_BY_5);

		mSortWebToClientMap.put(RENT_SORT_BY_1, SortStyle.CREATE_DATE_DESC);
		mSortClientToWebMap.put(SortStyle.CREATE_DATE_DESC.getParamValue(), RENT_SORT_BY_1);

		mSortWebToClientMap.put(LUXURY, SortStyle.PRICE_DESC);
		mSortClientToWebMap.put(SortStyle.PRICE_DESC.getParamValue(), LUXURY);

		mSortWebToClientMap.put(AFFORDABLE, SortStyle.PRICE_ASC);
		mSortClientToWebMap.put(SortStyle.PRICE_ASC.getParamValue(), AFFORDABLE);

		mSortWebToClientMap.put(RENT_SORT_BY_4, SortStyle.NUM_PHOTOS_DESC);
		mSortClientToWebMap.put(SortStyle.NUM_PHOTOS_DESC.getParamValue(), RENT_SORT_BY_4);

		mSortWebToClientMap.put(SORT_BY_8, SortStyle.RELEVANCE);
		mSortClientToWebMap.put(SortStyle.RELEVANCE.getParamValue(), SORT_BY_8);

		// Replaces rntsby-1 as the URL code for CREATE_DATE_DESC, while rntsby-1 still decodes to
		// that style.
		mSortWebToClientMap.put(SORT_BY_6, SortStyle.CREATE_DATE_DESC);
		mSortClientToWebMap.put(SortStyle.CREATE_DATE_DESC.getParamValue(), SORT_BY_6);

		mSortWebToClientMap.put(SORT_BY_1, SortStyle.PRICE_ASC);
		mSortClientToWebMap.put(SortStyle.PRICE_ASC.getParamValue(), SORT_BY_1);

		mSortWebToClientMap.put(SORT_BY_2, SortStyle.PRICE_DESC);
		mSortClientToWebMap.put(SortStyle.PRICE_DESC.getParamValue(), SORT_BY_2);

		mSortWebToClientMap.put(SORT_BY_5, SortStyle.OPEN_HOUSE_DESC);
		mSortClientToWebMap.put(SortStyle.OPEN_HOUSE_DESC.getParamValue(), SORT_BY_5);

		mSortWebToClientMap.put(SORT_BY_7, SortStyle.PRICE_REDUCED_DATE);
		mSortClientToWebMap.put(SortStyle.PRICE_REDUCED_DATE.getParamValue(), SORT_BY_7);

		mSortWebToClientMap.put(SORT_BY_14, SortStyle.LARGEST_SQFT);
		mSortClientToWebMap.put(SortStyle.LARGEST_SQFT.getParamValue(), SORT_BY_14);
	}

	/**
	 * Example: PRICE_ASC's param value yields sby-1, never affordable, because the later put won.
	 */
	public static String getSortForUrl(String sort)
	{
		return mSortClientToWebMap.get(sort);
	}

	/**
	 * Many-to-one: both luxury and sby-2 give PRICE_DESC, so a round trip starting from luxury
	 * comes back as sby-2.
	 */
	public static SortStyle getSortStyleForClient(String sort)
	{
		return mSortWebToClientMap.get(sort);
	}
}
