/*
 * Converts lists of ISearch into the request bodies the updates endpoints take, mapping each
 * recognised model type to an API Search and skipping items of other types.
 */
package com.belvelix.realtor.updates.util;

import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.database.room.table.ViewportSearchRoomModel;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.RecentSearches;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.SavedSearches;

import java.util.ArrayList;
import java.util.List;

public class UpdatesRequestConverter {
    public static RecentSearches fromRecentSearches(List<? extends ISearch> searches) {
        List<Search> recentSearches = new ArrayList<>();
        Search search;
        for (ISearch savedSearch: searches) {
            // ViewportSearchRoomModel is tested before SearchRoomModel; if it extends
            // SearchRoomModel, reversing the order would lose the viewport flag.
            if (savedSearch instanceof ViewportSearchRoomModel) {
                search = DatabaseModelsConverter.toSearch((ViewportSearchRoomModel) savedSearch);
                search.setViewportSearch(true);
                recentSearches.add(search);
            } else if (savedSearch instanceof SearchRoomModel) {
                search = DatabaseModelsConverter.toSearch((SearchRoomModel) savedSearch);
                recentSearches.add(search);
            }else if (savedSearch instanceof Search) {
                // Items already of the API Search type are added as they are, with no conversion.
                recentSearches.add((Search) savedSearch);
            }
        }

        // Input with no matching items still yields a RecentSearches holding an empty list.
        RecentSearches apiRecentSearches = new RecentSearches();
        apiRecentSearches.setRecentSearchList(recentSearches);

        return apiRecentSearches;
    }

    public static SavedSearches fromSavedSearches(List<? extends ISearch> searches) {
        List<Search> savedSearch = new ArrayList<>();
        for(ISearch item : searches){
            // Only SearchRoomModel instances are converted; API Search objects and other types are
            // dropped, unlike in fromRecentSearches.
            if (item instanceof SearchRoomModel) {
                SearchRoomModel databaseSavedSearch = (SearchRoomModel) item;
                Search apiSearch = DatabaseModelsConverter.toSearch(databaseSavedSearch);
                savedSearch.add(apiSearch);
            }
        }

        SavedSearches apiSavedSearches = new SavedSearches();
        apiSavedSearches.setSavedSearchList(savedSearch);
        return apiSavedSearches;
    }
}
