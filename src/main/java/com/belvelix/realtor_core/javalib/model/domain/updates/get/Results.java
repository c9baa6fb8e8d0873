/*
 * Holds the update sections of a response that Gson fills from keys such as favorites_update and
 * saved_search_update. When a section is missing, its getter hands back a new empty object or
 * list, so callers can read it without null checks. The has methods are the only way to tell
 * whether a section actually carries entries. Setters for the three object sections return this
 * for chaining, while the two list setters return void.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Results {

    @SerializedName("favorites_update")
    private Favorites favorites;

    @SerializedName("open_houses")
    private OpenHouses openHouses;

    /**
     * Recent and saved search sections share the SearchUpdate element type.
     */
    @SerializedName("recent_search_update")
    private List<SearchUpdate> recentSearch;

    @SerializedName("recently_viewed_listing_update")
    private RecentlyViewed recentlyViewed;

    @SerializedName("saved_search_update")
    private List<SearchUpdate> savedSearch;

    public Favorites getFavorites() {
        // When the section is absent, each call returns a new Favorites that is not stored, so
        // edits to it are lost; attach one with setFavorites instead.
        return favorites == null
                ? new Favorites()
                : favorites;
    }

    public OpenHouses getOpenHouses() {
        return openHouses == null
                ? new OpenHouses()
                : openHouses;
    }

    public List<SearchUpdate> getRecentSearch() {
        return recentSearch == null
                ? new ArrayList<>()
                : recentSearch;
    }

    public RecentlyViewed getRecentlyViewed() {
        return recentlyViewed == null
                ? new RecentlyViewed()
                : recentlyViewed;
    }

    public List<SearchUpdate> getSavedSearch() {
        return savedSearch == null
                ? new ArrayList<>()
                : savedSearch;
    }

    public boolean hasFavorites() {
        // True only when the section exists and its property list is both non-null and non-empty,
        // which getFavorites alone cannot show.
        return favorites != null
                && favorites.getProperties() != null
                && !favorites.getProperties().isEmpty();
    }

    public boolean hasOpenHouses() {
        return openHouses != null
                && openHouses.getProperties() != null
                && !openHouses.getProperties().isEmpty();
    }

    public boolean hasRecentSearch() {
        // List sections need only a null and an empty check.
        return recentSearch != null
                && !recentSearch.isEmpty();
    }

    public boolean hasRecentlyViewed() {
        return recentlyViewed != null
                && recentlyViewed.getProperties() != null
                && !recentlyViewed.getProperties().isEmpty();
    }

    public boolean hasSavedSearch() {
        return savedSearch != null
                && !savedSearch.isEmpty();
    }

    public Results setFavorites(Favorites favorites) {
        this.favorites = favorites;
        return this;
    }

    public Results setOpenHouses(OpenHouses openHouses) {
        this.openHouses = openHouses;
        return this;
    }

    public void setRecentSearch(List<SearchUpdate> recentSearch) {
        this.recentSearch = recentSearch;
    }

    public Results setRecentlyViewed(RecentlyViewed recentlyViewed) {
        this.recentlyViewed = recentlyViewed;
        return this;
    }

    public void setSavedSearch(List<SearchUpdate> savedSearch) {
        this.savedSearch = savedSearch;
    }
}
