/*
 * Keeps saved listings with their note, rating and contacted and saved flags in shared
 * preferences, and reconciles them with the server. Items stored while signed out carry
 * isSignedOut. getFromServer keeps those items, overlays their set fields onto server items with
 * the same listing id, pushes every item still flagged to the server, clears the flag and stores
 * the merged list. addSavedResource appends at the end and trims the oldest entry above 40, but
 * only for a signed-out user.
 */
package com.belvelix.rentals.prefs;

import android.content.Context;
import android.util.Log;

import com.belvelix.core.network.mapi.SavedResourceService;
import com.belvelix.core.network.mapi.response.SavedResourceServiceResponse;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.networking.RentalsServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SavedResourcePrefs {

  private static final Preferences sPrefs = Preferences.getInstance();
  final static String sTag = SavedResourcePrefs.class.getSimpleName();

  private static final String sKey = "SavedResources";

  /**
   * Applied only while the user is not signed in; a signed-in user's list is never trimmed by
   * addSavedResource.
   */
  private static final int sSavedResourcesLimit = 40;

  protected static class SavedResources {
    public List<SavedResource> savedResourcesList;
  }

  /**
   * Stores the saved resource data.
   */
  public static class SavedResource {
    public long propertyId;
    public long listingId;
    public String description;
    public String note;
    /**
     * Boxed so that null means not set; the merge in getFromServer copies a local value over the
     * server's only when it is non-null.
     */
    public Boolean contacted;
    public Boolean saved;
    /**
     * Zero is treated as no rating by the merge, so a local rating of 0 never replaces the
     * server's value.
     */
    public int rating;
    /**
     * Marks items still to be sent to the server; getFromServer clears it when it starts the push.
     */
    public boolean isSignedOut;

    /**
     * saved may be null; only TRUE counts as saved.
     * @return TRUE ONLY if this item is saved
     */
    public boolean isSaved() {
      return (saved != null && saved);
    }
  }

  protected static void addSavedResources(List<SavedResource> savedResourcesList) {
    SavedResources SavedResources = new SavedResources();
    SavedResources.savedResourcesList = savedResourcesList;
    sPrefs.writeSharedPreferences(sKey, SavedResources);
  }

  protected static void clearSavedResources() {
    List<SavedResource> savedResourcesList = new ArrayList<SavedResource>();
    sPrefs.writeSharedPreferences(sKey, savedResourcesList);
  }

  /**
   * Appends at the end, so index 0 is the oldest entry; for a signed-out user reaching 41 items,
   * index 0 is removed and 40 remain.
   */
  protected static void addSavedResource(SavedResource savedResource) {
    List<SavedResource> savedResourcesList = getSavedResources();

    savedResourcesList.add(savedResource);
    // Read after the append, so the same call either trims or lets the list grow depending on the
    // current session.
    boolean isSignedIn = Session.getUser().isSignedIn;
    if (!isSignedIn && savedResourcesList.size() > sSavedResourcesLimit) {
      savedResourcesList.remove(0);
    }
    addSavedResources(savedResourcesList);
  }

  protected static List<SavedResource> getSavedResources() {
    SavedResources SavedResources = sPrefs.readSharedPreferences(sKey, SavedResources.class);
    if(SavedResources != null && SavedResources.savedResourcesList != null) {
      return SavedResources.savedResourcesList;
    }
    return new ArrayList<SavedResource>();
  }

  protected static void getFromServer(final Context ctx, final CountDownLatch latch) {
    SavedResourceService.list(RentalsServiceHelper.getMapiServiceParams(),
                              new SavedResourceService.ResponseHandler() {
      @Override
      public void onSuccess(SavedResourceServiceResponse response) {
        if (latch != null) {
          latch.countDown();
        }
        if(response != null) {
          if(response.hasErrors()) {
            Logger.serviceError(sTag, response.meta);
          }
          else {
            if (response.savedResources == null) {
              Logger.serviceError(sTag, response.meta);
            }
            else {
              // Only signed-out items survive from the local list; every other local entry is
              // rebuilt from the server response below.
              List<SavedResource> oldSavedResourceList = getSavedResources();
              List<SavedResource> newSavedResourceList = new ArrayList<SavedResource>();
              for (SavedResource savedResource : oldSavedResourceList) {
                //Keep all locally stored items that were saved while signed out.
                if (savedResource.isSignedOut) {
                  newSavedResourceList.add(savedResource);
                }
              }
              int matchingRows = response.matchingRows;
              // Example: the server reports 0 rows but one signed-out local item exists, so the
              // else branch runs and that item is pushed and kept.
              if (matchingRows == 0 && (newSavedResourceList.size() == 0)) {
                //Nothing on the server and nothing saved while signed out: drop any stale local data.
                clearSavedResources();
              }
              else {
                int savedSearchListSize = response.savedResources.size();
                if (savedSearchListSize > 0) {
                  for (SavedResourceServiceResponse.SavedResource sr : response.savedResources) {

                    Long listingId = sr.listingId;
                    Long propertyId = sr.propertyId;

                    SavedResource cachedSr = new SavedResource();
                    cachedSr.listingId = listingId;
                    cachedSr.propertyId = propertyId;
                    cachedSr.description = sr.description;
                    cachedSr.note = sr.note;
                    cachedSr.contacted = sr.contacted;
                    cachedSr.saved = sr.saved;
                    cachedSr.rating = sr.rating;

                    boolean edited = false;
                    // The first signed-out local item with the same listing id takes the server
                    // item's place in the list; with no match the server item is appended.
                    for (int i = 0; i < newSavedResourceList.size(); ++i) {
                      SavedResource isoSr = newSavedResourceList.get(i);
                      if (!isoSr.isSignedOut || isoSr.listingId != listingId.longValue()) {
                        continue;
                      }

                      // Local non-null values win; example: local note "x" and rating 0 against
                      // server rating 3 gives note "x" and rating 3.
                      if (isoSr.contacted != null) {
                        cachedSr.contacted = isoSr.contacted;
                      }
                      if (isoSr.saved != null) {
                        cachedSr.saved = isoSr.saved;
                      }
                      if (isoSr.description != null) {
                        cachedSr.description = isoSr.description;
                      }
                      if (isoSr.note != null) {
                        cachedSr.note = isoSr.note;
                      }
                      if (isoSr.rating != 0) {
                        cachedSr.rating = isoSr.rating;
                      }
                      // Flagging the merged item makes the loop below push the combined values
                      // back to the server.
                      cachedSr.isSignedOut = true;
                      newSavedResourceList.set(i, cachedSr);
                      edited = true;
                      break;
                    }
                    if (!edited) {
                      newSavedResourceList.add(cachedSr);
                    }
                  }
                }

                //Now that new items inserted, push thru all items that have isSignedOut flag
                for (int i = 0; i < newSavedResourceList.size(); ++i) {
                  SavedResource isoSr = newSavedResourceList.get(i);
                  if (isoSr.isSignedOut) {
                    isoSr.isSignedOut = false;
                    newSavedResourceList.set(i, isoSr);
                    pushSavedResourceToServer(ctx, isoSr);
                  }
                }

                // The flags were cleared before any push result is known, since the push is not
                // awaited.
                addSavedResources(newSavedResourceList);
              }
            }
          }
        }
      }

      @Override
      public void onFailure(Throwable e, String response) {
        if (latch != null) {
          latch.countDown();
        }
        // On failure the stored list is left as it was and no items are pushed.
        Log.e(sTag, response == null ? "Response is null" : response);
      }
    });
  }

  /**
   * Sends one item as a create-or-update call; both handlers are empty, so neither outcome changes
   * stored state.
   */
  static void pushSavedResourceToServer(Context ctx, SavedResource sr) {

    SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(),
                                        ctx,
                                        sr.description,
                                        sr.note,
                                        sr.saved,
                                        sr.contacted,
                                        sr.listingId,
                                        sr.propertyId,
                                        sr.rating,
                                        new SavedResourceService.ResponseHandler() {
      @Override
      public void onSuccess(SavedResourceServiceResponse response) {
      }

      @Override
      public void onFailure(Throwable e, String response) {
      }
    });
  }
}
