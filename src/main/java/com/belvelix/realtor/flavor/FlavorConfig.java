/*
 * Supplies fixed, rental-only settings for the search screens: a default rental search, the rent
 * tab alone, a hidden rent-status selector, and a filter that keeps only for-rent saved searches.
 * All members are static and hold no state.
 */
package com.belvelix.realtor.flavor;

import android.content.Intent;

import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatusViewRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.searcheditor.SearchEditorTabHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlavorConfig {

    public static FormSearchCriteria searchCriteriaForNewSearch() {
        return AbstractSearchCriteria.forDefaultRentalSearch();
    }

    public static List<Class<? extends SelectorEnum>> getHiddenSelectors() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<Class<? extends SelectorEnum>> hiddenSelectors = new ArrayList<>();
        hiddenSelectors.add(PropertyStatusViewRent.class);
        return hiddenSelectors;
    }

    public static boolean showOnlyRentalSearches() {
        return true;
    }

    public static List<SearchEditorTabHolder.Tab> getSupportedSearchEditorTabs() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove tabs from it.
        return Arrays.asList(SearchEditorTabHolder.Tab.RENT);
    }

    public static List<SavedSearch> supportedSavedSearches(List<SavedSearch> savedSearches) {
        List<SavedSearch> supported = new ArrayList<>();
        for (SavedSearch savedSearch : savedSearches) {
            // Matches the raw mapi_resource_type string against the for_rent constant's toString;
            // every other resource type is dropped, and the input order is kept.
            if (savedSearch.mapi_resource_type.equals(MapiResourceType.for_rent.toString())) {
                supported.add(savedSearch);
            }
        }
        return supported;
    }

    public static void setNotifDisplayTypeExtra(Intent intent) {
    }
}
