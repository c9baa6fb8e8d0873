package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor.flavor.FlavorConfig;

/**
 * The default criteria of the app's flavor: a rentals-only flavor starts from rental searches.
 */
public abstract class AbstractFlavorSearchCriteria {

    private AbstractFlavorSearchCriteria() {
    }

    public static FormSearchCriteria forDefaultSearch() {
        return FlavorConfig.searchCriteriaForNewSearch();
    }

    /**
     * The map view around the user's location, of the flavor's listing kind.
     */
    public static FormSearchCriteria forNearbyMapView() {
        if (FlavorConfig.showOnlyRentalSearches()) {
            return AbstractSearchCriteria.forNearbyRentals();
        }
        return AbstractSearchCriteria.forNearbyHomesMapView();
    }
}
