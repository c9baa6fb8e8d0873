/*
 * String keys for intent extras. Sender and receiver must use the same constant, since a
 * mismatched key simply yields a missing extra.
 */
package com.belvelix.androidlib.util;

/**
 * Shared extras used when launching the SRP page
 */
public interface SrpExtras {
  String EXTRA_CITY_STATE = "city_state";
  String EXTRA_NEARBY_SEARCH = "nearby_search";
  String EXTRA_SEARCH_FILTER = "search_filter";
  String EXTRA_SEARCH_ID = "search_id";
  String EXTRA_SEARCH_MAX_PRICE = "max_price";
  String EXTRA_SEARCH_PANEL = "search_panel";
  String EXTRA_SEARCH_QUERY = "search_query";
  String EXTRA_SEARCH_RECENT = "search_recently_searched";
  String EXTRA_SEARCH_SHOW_MAP = "search_show_map";
  String EXTRA_SEARCH_TITLE = "search_title";
}
