package com.belvelix.ldplib.tracking;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.domain.RecentSearch;

import java.util.List;

/**
 * Holds recent searches loaded from SearchDatabase for the given unique id.
 */
public class LdpInstantAppSmarterLeadHistory implements ISmarterLeadUserHistory {

  private RecentSearch[] recent_searches;

  @Override
  public void populate(String uniqueId) {
    List<? extends ISearch> searches = SearchRoomDataSource.getInstance().getSearches(uniqueId,
                                                  InternalLabel.getRecentlyViewedSearchString());

    // The array is sized only on the first call; a later call returning more searches than that
    // size throws ArrayIndexOutOfBoundsException.
    if (recent_searches == null) {
      recent_searches = new RecentSearch[searches.size()];
    }

    int idx = 0;
    for (ISearch search : searches) {
      // Slots already filled are kept, so a repeat call does not replace entries with newer
      // searches.
      if (recent_searches[idx] == null) {
        recent_searches[idx] = new RecentSearch(search);
      }
      idx++;
    }
  }
}
