/*
 * Fills the smarter-lead user history with a user's recently viewed searches, read from the Room
 * search store for a given unique id and wrapped as RecentSearch entries.
 */
package com.belvelix.ldplib.tracking;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.domain.RecentSearch;

import java.util.List;

public class LdpInstantAppSmarterLeadHistory implements ISmarterLeadUserHistory {

  private RecentSearch[] recent_searches;

  @Override
  public void populate(String uniqueId) {
    // Looks up the searches stored under uniqueId with the recently-viewed label; an empty list
    // yields a zero-length array.
    List<? extends ISearch> searches = SearchRoomDataSource.getInstance().getSearches(uniqueId,
                                                  InternalLabel.getRecentlyViewedSearchString());

    // Each call replaces the entries with the searches held now.
    recent_searches = new RecentSearch[searches.size()];

    int idx = 0;
    for (ISearch search : searches) {
      recent_searches[idx] = new RecentSearch(search);
      idx++;
    }
  }
}
