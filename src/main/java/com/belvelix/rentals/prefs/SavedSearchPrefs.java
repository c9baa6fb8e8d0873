/*
 * Keeps saved searches in shared preferences and syncs them with the server. getFromServer first
 * takes one search saved while signed out out of the stored list and sends it with createSearch;
 * each success calls getFromServer again, so those searches go out one at a time until none are
 * left. Then the stored list is replaced by the server's list. The optional latch is counted down
 * exactly once per chain: after the final list call answers, or when a create fails and the search
 * is put back.
 */
package com.belvelix.rentals.prefs;

import android.content.Context;

import com.belvelix.core.network.mapi.SavedSearchService;
import com.belvelix.core.network.mapi.SavedSearchService.ResponseHandler;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.SavedSearch;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.networking.RentalsServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SavedSearchPrefs {
  
  private static final Preferences sPrefs = Preferences.getInstance();

  final static String sTag = SavedSearchPrefs.class.getSimpleName();
  
  private static final String sKey = "SavedSearches";
  /**
   * Checked only in addSavedSearch and only for a signed-out user.
   */
  private static final int sSavedSearchLimit = 40;

  protected static class SavedSearches {
    public List<SavedSearch> savedSearchList;
  }

  protected static void addSavedSearches(List<SavedSearch> savedSearchList) {
    SavedSearches savedSearches = new SavedSearches();
    savedSearches.savedSearchList = savedSearchList;
    sPrefs.writeSharedPreferences(sKey, savedSearches);
  }

  protected static void clearSavedSearches() {
    List<SavedSearch> savedSearchList = new ArrayList<SavedSearch>();
    sPrefs.writeSharedPreferences(sKey, savedSearchList);
  }

  /**
   * Inserts at the front and, when over the cap, removes the last (oldest) search, so the 41st
   * signed-out search is kept.
   */
  protected static void addSavedSearch(SavedSearch query) {
    List<SavedSearch> SavedSearchList = getSavedSearches();

    SavedSearchList.add(0, query);
    // Read after the insert, so a signed-in user's list is never trimmed here.
    boolean isSignedIn = Session.getUser().isSignedIn;
    if (!isSignedIn && SavedSearchList.size() > sSavedSearchLimit) {
      SavedSearchList.remove(SavedSearchList.size() - 1);
    }
    addSavedSearches(SavedSearchList);
  }

  /**
   * Keeps only searches whose id is not in idList and writes the result back; matching uses
   * List.contains, so equals on the ids decides, and idList must be non-null when the stored list
   * has entries.
   */
  protected static void removeSavedSearches(List<String> idList) {
    List<SavedSearch> oldSavedSearchList = getSavedSearches();
    List<SavedSearch> newSavedSearchList = new ArrayList<SavedSearch>();
    for (SavedSearch ss : oldSavedSearchList) {
      if(!idList.contains(ss.id)) {
        newSavedSearchList.add(ss);
      }
    }
    addSavedSearches(newSavedSearchList);
  }

  protected static List<SavedSearch> getSavedSearches() {
    SavedSearches SavedSearches = sPrefs.readSharedPreferences(sKey,
                                                               SavedSearches.class);

    if(SavedSearches != null && SavedSearches.savedSearchList != null) {
      return SavedSearches.savedSearchList;
    }

    return new ArrayList<SavedSearch>();
  }
  
  /**
   * Returns the element at the highest index, or null when the stored list is empty.
   */
  protected static SavedSearch getNewestSavedSearch() {
    List<SavedSearch> savedSearches = getSavedSearches();
    int savedSearchSize = savedSearches.size();
    return savedSearchSize == 0 ? null : savedSearches.get(savedSearchSize - 1);
  }

  protected static void getFromServer(final Context context, final CountDownLatch latch) {    
    /*
     * Searches saved while signed out are resent one at a time first;
     * the list is pulled from the server once none are left.
     */
    final SavedSearch oneSearch = takeOneSignedOutSavedSearch();
    // Null means no signed-out search was found, so the normal list request runs.
    if (oneSearch == null) {
      SavedSearchService.list(RentalsServiceHelper.getMapiServiceParams(),
                              new ResponseHandler() {
        @Override
        public void onSuccess(SavedSearchServiceResponse response) {
          if (latch != null) {
            latch.countDown();
          }
          if(response == null) {
            Logger.e(sTag, "No response from saved search service");
          }
          else if(response.hasErrors()) {
            Logger.serviceError(sTag, response.meta);
          }
          else {
            // A null or empty server list clears the stored list; otherwise the stored list
            // becomes a copy of the server's list.
            if (response.savedSearches == null) {
              clearSavedSearches();
            }
            else {
              List<SavedSearch> newSavedSearchList = new ArrayList<SavedSearch>();
              int savedSearchListSize = response.savedSearches.size();
              if (savedSearchListSize == 0) {
                clearSavedSearches();
              }
              else {
                for (SavedSearch ss : response.savedSearches) {
                  newSavedSearchList.add(ss);
                }
                addSavedSearches(newSavedSearchList);
              }
            }
          }
        }
        @Override
        public void onFailure(Throwable e, String response) {
          if (latch != null) {
            latch.countDown();
          }
        }
      });
    }
    else {
      // When the search has no query, the geocode and client query params stay unset.
      RentalsSearchServiceResponse.Geocode geocode = new RentalsSearchServiceResponse.Geocode();
      if (oneSearch.query != null) {
        geocode.city = oneSearch.query.city;
        geocode.postalCode = oneSearch.query.postal_code;
        geocode.stateCode = oneSearch.query.state_code;
        geocode.neighborhood = oneSearch.query.neighborhood;
      }
      String clientQueryParams = null;
      if (oneSearch.query != null) {
        clientQueryParams = oneSearch.query.client_query_params;
      }
      // If the create call fails, the search is put back in the cache and the latch is counted
      // down.
      SavedSearchService.createSearch(RentalsServiceHelper.getMapiServiceParams(),
                                      context,
                                      oneSearch.searchTitle,
                                      oneSearch.interpolatedQueryParams,
                                      geocode,
                                      clientQueryParams,
                                      new ResponseHandler() {

        @Override
        public void onSuccess(SavedSearchServiceResponse response) {
          // Each successful create starts the next pass; with three signed-out searches, three
          // creates run before the list call, and only that final call releases the latch.
          getFromServer(context, latch);
        }

        @Override
        public void onFailure(Throwable e, String response) {
          // The search is appended at the end rather than at its former index, and any remaining
          // signed-out searches are not sent in this pass.
          List<SavedSearch> restoredList = getSavedSearches();
          restoredList.add(oneSearch);
          addSavedSearches(restoredList);
          if (latch != null) {
            latch.countDown();
          }
        }
      });
    }
  }

  /**
   * Removes the first search saved while signed out from the stored list.
   * @return the removed search, or null if none was removed
   */
  private static SavedSearch takeOneSignedOutSavedSearch(){
    SavedSearch ss = null;
    List<SavedSearch> ssList = getSavedSearches();
    int listSize = 0;
    if (ssList == null) {
      return null;
    }
    listSize = ssList.size();
    if (listSize == 0) {
      return null;
    }
    int i = 0;
    for (i = 0; i < listSize; ++i) {
      if (ssList.get(i).isSignedOut) {
        ss = ssList.get(i);
        break;
      }
    }
    if (ss != null) {
      ssList.remove(i);
    }
    // Written back even when nothing was removed, storing the same list again.
    addSavedSearches(ssList);
    // Turns the no-match case into null: with 5 items and no signed-out entry the size stays 5,
    // not the expected 4.
    if (ssList.size() != (listSize - 1)) {
      return null;
    }
    return ss;
  }
}
