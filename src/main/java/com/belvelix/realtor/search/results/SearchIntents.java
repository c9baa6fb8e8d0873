/*
 * Search intents in which nearby listings reuse the nearby-rentals intent. The constructor stores
 * the recent search manager in the inherited field.
 */
package com.belvelix.realtor.search.results;

import android.content.Intent;

import com.belvelix.realtor.search.manager.RecentSearchManager;

public class SearchIntents extends AbstractSearchIntents {

    public SearchIntents(RecentSearchManager recentSearchManager) {
        this.recentSearchManager = recentSearchManager;
    }

    @Override
    public Intent intentForNearbyListings() {
        return intentForNearbyRentals();
    }
}
