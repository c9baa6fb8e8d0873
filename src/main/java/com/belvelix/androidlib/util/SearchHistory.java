/*
 * Remembers only the most recent search, as a URL string in private shared preferences. A listing
 * detail is reduced to its city and state before storing, and each add overwrites the previous
 * entry. getLastPage returns null when nothing has been stored or after clear.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;

public class SearchHistory {
  private static final String DB_NAME = "SearchHistory";
  private static final String KEY_LAST_SEARCH = "LastSearch";

  private SearchHistory() {
  }

  public static void addLdpHistory(Context context, ListingDetail ldp) {
    SearchFilter filter =
        new SearchFilterBuilder().setCity(ldp.getCity()).setState(ldp.getStateCode()).build();
    addSrpHistory(context, filter);
  }

  public static void addSrpHistory(Context context, SearchFilter search) {
    // apply writes to disk asynchronously, but the new value is visible to getLastPage
    // immediately.
    getSharedPrefs(context).edit()
        .putString(KEY_LAST_SEARCH, "https://www.homes.example" + search.toSearchPath())
        .apply();
  }

  static void clear(Context context) {
    getSharedPrefs(context).edit().remove(KEY_LAST_SEARCH).apply();
  }

    public static String getLastPage(Context context) {
        return getSharedPrefs(context).getString(KEY_LAST_SEARCH, null);
    }

  private static SharedPreferences getSharedPrefs(Context context) {
    return context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
  }
}
