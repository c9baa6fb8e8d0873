/*
 * Holds the parsed update sections (favorites, open houses, recent and saved searches, and
 * recently viewed), which Gson maps from their JSON keys. The getters never return null. A missing
 * section yields a fresh empty object or list that is not stored, so changes made to it are lost.
 * The has* methods test the raw fields for a non-empty property or search list, letting callers
 * skip empty sections. Setters for the listing sections return this for chaining, while the two
 * search-list setters return void.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Results {
	@SerializedName("favorites_update")
	private Favorites              favorites;
	@SerializedName("open_houses")
	private OpenHouses             openHouses;
	@SerializedName("recent_search_update")
	private List<SearchUpdate> recentSearch;
	@SerializedName("recently_viewed_listing_update")
	private RecentlyViewed         recentlyViewed;
	@SerializedName("saved_search_update")
	private List<SearchUpdate> savedSearch;

	public Favorites getFavorites() {
		if (favorites == null) {
			return new Favorites();
		}
		return favorites;
	}

	public OpenHouses getOpenHouses() {
		if (openHouses == null) {
			return new OpenHouses();
		}
		return openHouses;
	}

	public List<SearchUpdate> getRecentSearch() {
		if (recentSearch == null) {
			return new ArrayList<>();
		}
		return recentSearch;
	}

	public RecentlyViewed getRecentlyViewed() {
		if (recentlyViewed == null) {
			return new RecentlyViewed();
		}
		return recentlyViewed;
	}

	public List<SearchUpdate> getSavedSearch() {
		if (savedSearch == null) {
			return new ArrayList<>();
		}
		return savedSearch;
	}

	public boolean hasFavorites() {
		// getProperties already returns an empty list when the list is missing, so the isEmpty
		// test decides the result. A section with count or total set but no properties still
		// reports false.
		return null != favorites && null != favorites.getProperties() && !favorites.getProperties().isEmpty();
	}

	public boolean hasOpenHouses() {
		return null != openHouses && null != openHouses.getProperties() && !openHouses.getProperties().isEmpty();
	}

	public boolean hasRecentSearch() {
		return null != recentSearch && !recentSearch.isEmpty();
	}

	public boolean hasRecentlyViewed() {
		return null != recentlyViewed && null != recentlyViewed.getProperties() && !recentlyViewed.getProperties()
			.isEmpty();
	}

	public boolean hasSavedSearch() {
		return null != savedSearch && !savedSearch.isEmpty();
	}

	public Results setFavorites(final Favorites favorites) {
		this.favorites = favorites;
		return this;
	}

	public Results setOpenHouses(final OpenHouses openHouses) {
		this.openHouses = openHouses;
		return this;
	}

	public void setRecentSearch(final List<SearchUpdate> recentSearch) {
		this.recentSearch = recentSearch;
	}

	public Results setRecentlyViewed(final RecentlyViewed recentlyViewed) {
		this.recentlyViewed = recentlyViewed;
		return this;
	}

	public void setSavedSearch(final List<SearchUpdate> savedSearch) {
		this.savedSearch = savedSearch;
	}
}
