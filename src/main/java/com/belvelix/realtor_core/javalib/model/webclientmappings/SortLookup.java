/*
 * Translates sort codes between the web URL form and the app's SortStyle values through two static
 * maps, both filled once when the class loads. getSortStyleForClient goes from web code to style,
 * and getSortForUrl goes from a style's param value back to a web code. Both return null for an
 * unknown or null key, because HashMap.get does so.
 */
package com.belvelix.realtor_core.javalib.model.webclientmappings;

import com.belvelix.realtor_core.javalib.model.SortStyle;

import java.util.HashMap;
import java.util.Map;

public class SortLookup {

  private static final String RENT_SORT_BY_1 = "rntsby-1";
  private static final String RENT_SORT_BY_4 = "rntsby-4";
  private static final String RENT_SORT_BY_5 = "rntsby-5";
  private static final String SORT_BY_1 = "sby-1";
  private static final String SORT_BY_2 = "sby-2";
  private static final String SORT_BY_5 = "sby-5";
  private static final String SORT_BY_6 = "sby-6";
  private static final String SORT_BY_7 = "sby-7";
  private static final String SORT_BY_8 = "sby-8";
  private static final String SORT_BY_14 = "sby-14";
  private static final String LUXURY = "luxury";
  private static final String AFFORDABLE = "affordable";

  /**
   * Both maps are filled only in the static block below and are never changed afterwards.
   */
  private static Map<String, SortStyle> mSortWebToClientMap;
  private static Map<String, String> mSortClientToWebMap;

  static {
    mSortWebToClientMap = new HashMap<>();
    mSortClientToWebMap = new HashMap<>();

    // The order of the pairs matters for the client-to-web map: when two web codes share a style,
    // the later put replaces the earlier entry there, while the web-to-client map keeps both
    // codes.
    SortStyle styleValue = SortStyle.BEST_MATCH_DESC;
    mSortWebToClientMap.put(RENT_SORT_BY_5, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), RENT_SORT_BY_5);

    styleValue = SortStyle.CREATE_DATE_DESC;
    mSortWebToClientMap.put(RENT_SORT_BY_1, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), RENT_SORT_BY_1);

    styleValue = SortStyle.PRICE_DESC;
    mSortWebToClientMap.put(LUXURY, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), LUXURY);

    styleValue = SortStyle.PRICE_ASC;
    mSortWebToClientMap.put(AFFORDABLE, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), AFFORDABLE);

    styleValue = SortStyle.NUM_PHOTOS_DESC;
    mSortWebToClientMap.put(RENT_SORT_BY_4, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), RENT_SORT_BY_4);

    styleValue = SortStyle.RELEVANCE;
    mSortWebToClientMap.put(SORT_BY_8, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_8);

    // This second use of CREATE_DATE_DESC makes getSortForUrl return "sby-6" for it instead of
    // "rntsby-1", though "rntsby-1" still resolves to this style.
    styleValue = SortStyle.CREATE_DATE_DESC;
    mSortWebToClientMap.put(SORT_BY_6, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_6);

    // PRICE_ASC now maps back to "sby-1", replacing "affordable" in the client-to-web map;
    // "affordable" still resolves to PRICE_ASC.
    styleValue = SortStyle.PRICE_ASC;
    mSortWebToClientMap.put(SORT_BY_1, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_1);

    // PRICE_DESC now maps back to "sby-2", replacing "luxury" in the client-to-web map.
    styleValue = SortStyle.PRICE_DESC;
    mSortWebToClientMap.put(SORT_BY_2, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_2);

    styleValue = SortStyle.OPEN_HOUSE_DESC;
    mSortWebToClientMap.put(SORT_BY_5, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_5);

    styleValue = SortStyle.PRICE_REDUCED_DATE;
    mSortWebToClientMap.put(SORT_BY_7, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_7);

    styleValue = SortStyle.LARGEST_SQFT;
    mSortWebToClientMap.put(SORT_BY_14, styleValue);
    mSortClientToWebMap.put(styleValue.getParamValue(), SORT_BY_14);
  }

  /**
   * Returns null for any code not registered above, so callers need their own fallback sort.
   */
  public static SortStyle getSortStyleForClient(String webSort) {
    return mSortWebToClientMap.get(webSort);
  }

  public static String getSortForUrl(String appSort) {
    return mSortClientToWebMap.get(appSort);
  }
}
