/*
 * Builds Android intents that open SearchResultsActivity, each carrying a criteria object. The
 * object is made by an AbstractSearchCriteria factory or taken from the recent-search store.
 * Methods that take or build criteria hand them to intentFor, which names the activity by class
 * within the app's own package and sets the single-top flag. The recent-or-nearby methods try the
 * last saved search first, then fall back to a nearby search, or to null when location is off.
 * Subclasses supply intentForNearbyListings and the RecentSearchManager.
 */
package com.belvelix.realtor.search.results;

import android.content.Intent;
import android.net.Uri;

import com.belvelix.androidlib.delegation.ISavedListingsStore;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BrazeNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class AbstractSearchIntents {
  /**
   * Dereferenced without a null check by getLastRecentSearch, so it must be set before any
   * recent-search method runs.
   */
  protected RecentSearchManager recentSearchManager;

  /**
   * The search intents the app module provides, built on the application's recent searches; for
   * callers that are not injected (the older link router and its dispatcher).
   */
  public static AbstractSearchIntents getInstance() {
    // Each call builds a new SearchIntents; nothing is cached between calls.
    return new SearchIntents(MainApplication.getInstance().getRecentSearchManager());
  }

  /**
   * Tries the viewport search only when asked, then falls back to the latest search; returns null
   * when neither exists.
   */
  public FormSearchCriteria getLastRecentSearch(boolean useContentView) {
    FormSearchCriteria lastSearch = null;

	  if (useContentView) {
      lastSearch = recentSearchManager.getViewportSearchCriteria();
    }

    if (lastSearch == null) {
      lastSearch = recentSearchManager.getLatestSearchCriteria();
    }

    return lastSearch;
  }

  /**
   * Starts from a fresh nearby-sold criteria and merges the last search into it. Prices are merged
   * only when the last search was not a rental, so a rent price range never carries into a sold
   * search; the sale builder below follows the same rule.
   */
  public Intent getSearchIntentForRecentlySold(FormSearchCriteria lastSearch) {
    FormSearchCriteria recentlySold = AbstractSearchCriteria.forNearbySoldHomes();
    recentlySold.combineCriteria(lastSearch);
    if (!(lastSearch instanceof RentSearchCriteria)) {
      recentlySold.combinePrices(lastSearch);
    }

    return intentForSearch(recentlySold);
  }

  /**
   * Mirror of the sale and sold rule: prices carry over only from a previous rental search.
   */
  public Intent getSearchIntentForRent(FormSearchCriteria lastSearch) {
    FormSearchCriteria rent = AbstractSearchCriteria.forNewRentalSearch();
    rent.combineCriteria(lastSearch);
    if (lastSearch instanceof RentSearchCriteria) {
      rent.combinePrices(lastSearch);
    }
    return intentForSearch(rent);
  }

  public Intent getSearchIntentForSale(FormSearchCriteria lastSearch) {
    FormSearchCriteria forSale = AbstractSearchCriteria.forNewSaleSearch();
    forSale.combineCriteria(lastSearch);
    if (!(lastSearch instanceof RentSearchCriteria)) {
      forSale.combinePrices(lastSearch);
    }

    return intentForSearch(forSale);
  }

  /**
   * setFlags replaces any existing flags. With single-top, an already-top SearchResultsActivity
   * receives the intent instead of a new one being stacked. A null criteria yields an intent with
   * no "searchCriteria" extra.
   */
  public Intent intentFor(AbstractSearchCriteria searchCriteria) {
    Intent intent = new Intent();
    intent.setClassName(
        MainApplication.getInstance().getPackageName(),
        SearchResultsActivity.class.getName());

    if (searchCriteria != null) {
      intent.putExtra("searchCriteria", searchCriteria);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  public Intent intentForBrazeNotificationListings(List<PropertyIndex> propertyIndexes) {
    AbstractSearchCriteria brazeNotificationSearchCriteria = new BrazeNotificationSearchCriteria(AbstractSortStyleOptions.getAppboyNotificationSortOptions(),
        SortStyle.SAVE_DATE_DESC,
        propertyIndexes);

    return intentFor(brazeNotificationSearchCriteria);
  }

  public Intent intentForContactedListings(ISavedListingsStore savedListingsStore) {
    AbstractSearchCriteria searchCriteria = AbstractSearchCriteria.forContactedListings(savedListingsStore.getContactedPropertyIndexes());
    return intentFor(searchCriteria);
  }

  public Intent intentForDefaultSearch() {
    return intentForDefaultSearch(false);
  }

  /**
   * Uses the subclass's nearby search when no recent search exists; the no-argument form skips the
   * viewport search.
   */
  public Intent intentForDefaultSearch(boolean useViewport) {
    FormSearchCriteria lastSearch = getLastRecentSearch(useViewport);
    if (lastSearch != null) {
      return intentForSearch(lastSearch);
    } else {
      return intentForNearbyListings();
    }
  }

  public Intent intentForFavoriteListings(ISavedListingsStore savedListingsStore) {
    AbstractSearchCriteria favorites = AbstractSearchCriteria.forFavoriteListings(savedListingsStore.getFavoritePropertyIndexes());
    return intentFor(favorites);
  }

  public Intent intentForFavoriteListings(ISavedListingsStore savedListingsStore, SortStyle sortStyle) {
    AbstractSearchCriteria favorites = AbstractSearchCriteria.forFavoriteListings(savedListingsStore.getFavoritePropertyIndexes(), sortStyle);
    return intentFor(favorites);
  }

  /**
   * Carries a "locationCriteria" marker extra instead of a criteria object, with the same target
   * and flag as intentFor.
   */
  public Intent intentForLocationSearch() {
    Intent intent = new Intent();
    intent.setClassName(
        MainApplication.getInstance().getPackageName(),
        SearchResultsActivity.class.getName());
    intent.putExtra("locationCriteria", "locationSearch");

    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  public abstract Intent intentForNearbyListings();

  public Intent intentForNearbyHomesMapView() {
    AbstractSearchCriteria searchCriteria = AbstractSearchCriteria.forNearbyHomesMapView();
    return intentFor(searchCriteria);
  }


  public Intent intentForNearbyRentals() {
    AbstractSearchCriteria rentals = AbstractSearchCriteria.forNearbyRentals();
    return intentFor(rentals);
  }


  public Intent intentForNearbySoldHomes() {
    AbstractSearchCriteria sold = AbstractSearchCriteria.forNearbySoldHomes();
    return intentFor(sold);
  }

  /**
   * Picks rent or sale alert criteria from the type of lastSearch alone, passing
   * notificationListingIdKey on as the associated alert id. A null lastSearch is not a
   * RentSearchCriteria, so it takes the sale branch.
   */
  public Intent intentForNotificationListings(FormSearchCriteria lastSearch,
                                              String notificationListingIdKey,
                                              Collection<String> propertyIds,
                                              String alertTitle,
                                              String alertNotificationBody) {
    if (lastSearch instanceof RentSearchCriteria) {
      return intentForRentNotificationListings(notificationListingIdKey, propertyIds, alertTitle, alertNotificationBody);
    } else {
      return intentForSaleNotificationListings(notificationListingIdKey, propertyIds, alertTitle, alertNotificationBody);
    }
  }

  public Intent intentForPropertyIndexSearch(List<PropertyIndex> propertyIndexes, String name) {
    // Fixes for-sale sort options and price-descending order, whatever kind of listings the
    // indexes name.
    AbstractSearchCriteria searchCriteria = AbstractSearchCriteria.forIdListings(AbstractSortStyleOptions.getForSaleSortOptions(), SortStyle.PRICE_DESC, propertyIndexes, name);
    return intentFor(searchCriteria);
  }

  /**
   * Returns null when there is no recent search and location is disabled, so callers must handle a
   * missing intent; the rentals and sold variants below do the same.
   */
  public Intent intentForRecentOrNearbyForSale() {
    FormSearchCriteria lastSearch = getLastRecentSearch(true);

    if (lastSearch != null) {
      return getSearchIntentForSale(lastSearch);
    } else if (!RealtorLocationManager.isEnabled(MainApplication.getInstance())) {
      return null;
    } else {
      return intentForNearbyHomesMapView();
    }
  }

  public Intent intentForRecentOrNearbyRentals() {
    FormSearchCriteria lastSearch = getLastRecentSearch(true);

    if (lastSearch != null) {
      return getSearchIntentForRent(lastSearch);
    } else if (!RealtorLocationManager.isEnabled(MainApplication.getInstance())) {
      return null;
    } else {
      return intentForNearbyRentals();
    }
  }

  public Intent intentForRecentOrNearbySold() {
    FormSearchCriteria lastSearch = getLastRecentSearch(true);

    if (lastSearch != null) {
      return getSearchIntentForRecentlySold(lastSearch);
    } else if (!RealtorLocationManager.isEnabled(MainApplication.getInstance())) {
      return null;
    } else {
      return intentForNearbySoldHomes();
    }
  }

  public Intent intentForRecentSearch(AbstractSearchCriteria searchCriteria) {
    return intentFor(searchCriteria);
  }


  public Intent intentForRecentlyViewedListings(Set<PropertyIndex> propertyIndexes) {
    AbstractSearchCriteria viewed = AbstractSearchCriteria.forRecentListings(propertyIndexes);
    return intentFor(viewed);
  }

  public Intent intentForRentNotificationListings(String associatedAlertId,
                                                  Collection<String> propertyIds,
                                                  String alertTitle,
                                                  String alertNotificationBody) {
    AbstractSearchCriteria alertedListing = AbstractSearchCriteria.forRentAlertedListing(associatedAlertId, propertyIds, alertTitle, alertNotificationBody);
    return intentFor(alertedListing);
  }

  public Intent intentForSaleNotificationListings(String associatedAlertId,
                                                  Collection<String> propertyIds,
                                                  String alertTitle,
                                                  String alertNotificationBody) {
    AbstractSearchCriteria alertedListing = AbstractSearchCriteria.forSaleAlertedListing(associatedAlertId, propertyIds, alertTitle, alertNotificationBody);
    return intentFor(alertedListing);
  }

  public Intent intentForSavedSearch(AbstractSearchCriteria savedSearch) {
    return intentFor(savedSearch);
  }

  public Intent intentForSearch(AbstractSearchCriteria searchCriteria) {
    return intentFor(searchCriteria);
  }

  /**
   * A null scheme gives false rather than an exception, and the match is case-sensitive, so "GEO"
   * is not treated as a geo intent.
   */
  public boolean isGeoIntent(Intent intent) {
    Uri data = intent.getData();
    return intent.getData() != null && "geo".equals(
        data.getScheme());
  }
}
