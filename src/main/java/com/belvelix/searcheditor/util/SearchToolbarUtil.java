/*
 * Builds the search toolbar's title from a search filter and an optional location suggestion, and
 * formats listing ids as a localized prefix, a space, then the id. The title follows a fixed
 * priority: a viewport search yields null, then a non-empty id, then the suggestion's text, then
 * the free-text location, then city and state joined by a comma. An id given as null is appended
 * as the text "null".
 */
package com.belvelix.searcheditor.util;

import android.content.res.Resources;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.R;

public class SearchToolbarUtil {

    /**
     * Compared by exact, case-sensitive equality in isFormattedAddressValid.
     */
    private static final String AREA_UNDEFINED_NETWORK_TEXT = "Area in undefined";

    public static String getFormattedMlsString(Resources resources, String mlsId) {
        return getMlsPrefix(resources) + mlsId;
    }

    public static String getMlsPrefix(Resources resources) {
        return resources.getString(R.string.mlsid_prefix) + " ";
    }

    public static String getToolbarTitle(Resources resources, SearchFilter currentFilter, LocationSuggestion locationSuggestion) {
        String uiLabelCurrentSearchLocation = null; // by default, return null so not to change existing title

        if (currentFilter.isViewPortSearch()) {
            // keep returning null - but this is a special case
        } else if (Strings.isNonEmpty(currentFilter.mlsId)) {
            uiLabelCurrentSearchLocation = getMlsPrefix(resources) + currentFilter.mlsId;
        } else if (locationSuggestion != null) {
            // prefer the suggestion over the raw location
            uiLabelCurrentSearchLocation = locationSuggestion.getSuggestedText();
        } else if (Strings.isNonEmpty(currentFilter.location)) {
            uiLabelCurrentSearchLocation = currentFilter.location;
        } else if (Strings.isNonEmpty(currentFilter.city, currentFilter.state)) {
            // For example, city "Springfield" and state "IL" give "Springfield, IL".
            uiLabelCurrentSearchLocation = currentFilter.city + ", " + currentFilter.state;
        }

        return uiLabelCurrentSearchLocation;
    }

    public static boolean isFormattedAddressValid(String formattedAddress) {
        // A null address counts as valid, because equals on the constant returns false for null.
        return !(AREA_UNDEFINED_NETWORK_TEXT.equals(formattedAddress));
    }
}
