/*
 * Wraps location autocomplete results parsed from JSON with Gson and offers filtered views over
 * the autocomplete list. getLocationSuggestions groups entries by area type and caches each group.
 * The getValid methods drop null entries and entries with empty suggested text, and keep only the
 * first suggestion for each distinct text, in the original order. hits is parsed and returned, but
 * none of the filters read it.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.Gson;
import com.belvelix.realtor_core.utils.Preconditions;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationSuggestionResponse extends BaseMapiResponse {

    /**
     * Starts empty so the filter loops work on a freshly built instance; the list constructor
     * replaces it with the caller's list.
     */
    private List<LocationSuggestion> autocomplete = new ArrayList<>();

    private List<LocationSuggestion> hits = new ArrayList<>();

    /**
     * Cache of autocomplete suggestions grouped by area type.
     */
    private transient Map<AreaType, List<LocationSuggestion>> mCategorizedSuggestions = new HashMap<>();

    // region Create
    public static LocationSuggestionResponse fromJson(String json) {
        // The class has a no-arg constructor, so Gson uses it and the field initializers run. That
        // is how the cache map exists even though Gson skips transient fields.
        Gson gson = new Gson();
        return gson.fromJson(json, LocationSuggestionResponse.class);
    }

    public LocationSuggestionResponse() {
    }

    public LocationSuggestionResponse(List<LocationSuggestion> autocomplete) {
        this.autocomplete = autocomplete;
    }
    // endregion

    // region Gets
    public List<LocationSuggestion> getAutocomplete() {
        return autocomplete;
    }

    public List<LocationSuggestion> getHits() {
        return hits;
    }

    /**
     * Each type's list is cached on its first request and the cache is never cleared. Later
     * changes to autocomplete are therefore not seen for that type. Callers also receive the
     * cached list itself, so changing it changes later results.
     */
    public List<LocationSuggestion> getLocationSuggestions(AreaType type) {
        Preconditions.checkNotNull(type);

        // Check cache
        if (mCategorizedSuggestions.containsKey(type)) {
            return mCategorizedSuggestions.get(type);
        }

        List<LocationSuggestion> locations = new ArrayList<>();
        for (LocationSuggestion suggestion : autocomplete) {
            // A null or unknown area_type string matches no type, and names must match the enum
            // constants exactly.
            if (type.name().equals(suggestion.getAreaType())) {
                locations.add(suggestion);
            }
        }

        // Store in cache
        mCategorizedSuggestions.put(type, locations);
        return locations;
    }

    public List<LocationSuggestion> getValidLocationSuggestions() {
        List<LocationSuggestion> validSuggestions = new ArrayList<>();
        Set<String> seenTexts = new HashSet<>();
        for(LocationSuggestion suggestion : autocomplete){
            // The set holds the texts already accepted, so a later suggestion with the same text
            // is dropped even if its area type differs.
            if(suggestion != null && !Strings.isEmpty(suggestion.getSuggestedText()) && !seenTexts.contains(suggestion.getSuggestedText())){
                seenTexts.add(suggestion.getSuggestedText());
                validSuggestions.add(suggestion);
            }
        }
        return validSuggestions;
    }

    public List<String> getValidLocationSuggestionsText() {
        List<String> validSuggestions = new ArrayList<>();
        for(LocationSuggestion suggestion : autocomplete){
            // Same filter as getValidLocationSuggestions, but it returns the texts and checks for
            // duplicates against the result list itself.
            if(suggestion != null && !Strings.isEmpty(suggestion.getSuggestedText()) && !validSuggestions.contains(suggestion.getSuggestedText())){
                validSuggestions.add(suggestion.getSuggestedText());
            }
        }
        return validSuggestions;
    }

    public List<LocationSuggestion> getValidRentalLocationSuggestions() {
        List<LocationSuggestion> validSuggestions = new ArrayList<>();
        Set<String> seenTexts = new HashSet<>();
        for(LocationSuggestion suggestion : autocomplete){
            // Keeps suggestions whose first status is for_rent or that have no status at all. It
            // rejects only first statuses of for_sale, recently_sold and not_for_sale, and removes
            // duplicates as above.
            if(suggestion != null && !Strings.isEmpty(suggestion.getSuggestedText())
                    && suggestion.isForSale() == false && suggestion.isRecentlySold() == false
                    && suggestion.isOffMarket() == false
                    && !seenTexts.contains(suggestion.getSuggestedText())){
                seenTexts.add(suggestion.getSuggestedText());
                validSuggestions.add(suggestion);
            }
        }
        return validSuggestions;
    }
    // endregion

    @Override
    public String toString() {
        return "LocationSuggestionResponse{" +
                "autocomplete=" + autocomplete +
                ", mCategorizedSuggestions=" + mCategorizedSuggestions +
                ", meta=" + meta +
                '}';
    }

    /**
     * The constants are lowercase so that name() equals the raw area_type strings compared in
     * getLocationSuggestions.
     */
    public enum AreaType {
        address,
        city,
        state,
        neighborhood,
        postal_code,
        county,
        school,
        school_district
    }
}
