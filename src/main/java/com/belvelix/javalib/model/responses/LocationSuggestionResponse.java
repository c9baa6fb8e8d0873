/*
 * Holds the raw autocomplete suggestions and offers views over them: per area type, and as
 * deduplicated suggestions or display texts. Per-type lists are built on first request and kept in
 * a map, so later requests for that type reuse the same list.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.utils.Preconditions;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSuggestionResponse extends BaseMapiResponse {

    /**
     * Constant names are compared with area_type strings exactly, so they must keep this spelling
     * and case.
     */
    public enum AreaType {
        address,
        city,
        neighborhood,
        postal_code,
        county,
        school,
        school_district
    }

    private List<LocationSuggestion> autocomplete;

    /**
     * Per-type cache filled by getLocationSuggestions; it is transient, so it is left out when the
     * response is serialized.
     */
    private transient Map<AreaType, List<LocationSuggestion>> mCategorizedSuggestions;

    /**
     * Starts with empty collections so the queries work before any suggestions are set.
     */
    public LocationSuggestionResponse() {
        autocomplete = new ArrayList<LocationSuggestion>();
        mCategorizedSuggestions = new HashMap<AreaType, List<LocationSuggestion>>();
    }

    /**
     * Throws via Preconditions on a null areaType. The first call for a type filters autocomplete
     * in order, and every later call returns that stored list, so a caller that changes it changes
     * what other callers see.
     */
    public List<LocationSuggestion> getLocationSuggestions(AreaType areaType) {
        Preconditions.checkNotNull(areaType);
        if (mCategorizedSuggestions.containsKey(areaType)) {
            return mCategorizedSuggestions.get(areaType);
        }

        List<LocationSuggestion> categorizedSuggestions = new ArrayList<LocationSuggestion>();
        for (LocationSuggestion suggestion : autocomplete) {
            // An area_type that has no matching constant matches no type. A null area_type
            // matches none too.
            if (areaType.name().equals(suggestion.getAreaType())) {
                categorizedSuggestions.add(suggestion);
            }
        }

        mCategorizedSuggestions.put(areaType, categorizedSuggestions);
        return categorizedSuggestions;
    }

    /**
     * Keeps, in order, the first suggestion for each distinct non-empty display text and skips
     * null entries. E.g. two suggestions that both render "Springfield, IL" yield only the first.
     */
    public List<LocationSuggestion> getValidLocationSuggestions() {
        List<LocationSuggestion> list = new ArrayList<LocationSuggestion>();
        // suggested texts already taken, used to skip duplicates
        List<String> texts = new ArrayList<String>();
        for (LocationSuggestion suggestion : autocomplete) {
            if (suggestion != null
                    && !Strings.isEmpty(suggestion.getSuggestedText()) &&
                    !texts.contains(suggestion.getSuggestedText())) {

                texts.add(suggestion.getSuggestedText());
                list.add(suggestion);
            }
        }

        return list;
    }

    /**
     * Applies the same filter but returns the texts, so its entries line up by index with
     * getValidLocationSuggestions for the same autocomplete list.
     */
    public List<String> getValidLocationSuggestionsText() {
        List<String> list = new ArrayList<String>();

        for (LocationSuggestion suggestion : autocomplete) {
            if (suggestion != null
                    && !Strings.isEmpty(suggestion.getSuggestedText()) &&
                    !list.contains(suggestion.getSuggestedText())) {

                list.add(suggestion.getSuggestedText());
            }
        }

        return list;
    }

    /**
     * Stores the given list itself, not a copy, as autocomplete. It must be non-null, since every
     * query iterates it.
     */
    public LocationSuggestionResponse(List<LocationSuggestion> autocomplete) {
        this.autocomplete = autocomplete;
        mCategorizedSuggestions = new HashMap<AreaType, List<LocationSuggestion>>();
    }

    @Override
    public String toString() {
        return "LocationSuggestionResponse{" +
                "autocomplete=" + autocomplete +
                '}';
    }
}
