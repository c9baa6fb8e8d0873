/*
 * Keeps a list of saved photos in shared preferences under one key, wrapped in a SavedPhotos
 * holder so the list is stored and read as a single object. Local changes go through
 * addSavedPhoto, which reads the whole list, inserts one entry, trims it and writes the whole list
 * back. getFromServer replaces the stored list with the server's usable photos and counts down an
 * optional latch once the service answers, on success or failure.
 */
package com.belvelix.rentals.prefs;

import com.belvelix.core.data.SavedPhoto;
import com.belvelix.core.network.mapi.SavedPhotoService;
import com.belvelix.core.network.mapi.SavedPhotoService.ResponseHandler;
import com.belvelix.core.network.mapi.response.SavedPhotoServiceResponse;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.networking.RentalsServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SavedPhotoPrefs {

  private static final Preferences sPrefs = Preferences.getInstance();
  final static String sTag = SavedPhotoPrefs.class.getSimpleName();

  private static final String sKey = "SavedPhotos";

  /**
   * Enforced only by addSavedPhoto; lists written through addSavedPhotos or getFromServer are
   * stored at whatever size they have.
   */
  public static final int sSavedPhotosLimit = 300;

  /**
   * Holder that lets the list be written and read as the one object stored under sKey.
   */
  protected static class SavedPhotos {
    public List<SavedPhoto> SavedPhotosList;
  }

  /**
   * Overwrites the whole stored list with the given one; nothing is merged and the limit is not
   * checked.
   */
  protected static void addSavedPhotos(List<SavedPhoto> SavedPhotosList) {
    SavedPhotos SavedPhotos = new SavedPhotos();
    SavedPhotos.SavedPhotosList = SavedPhotosList;
    sPrefs.writeSharedPreferences(sKey, SavedPhotos);
  }

  protected static void clearSavedPhotos() {
    List<SavedPhoto> SavedPhotosList = new ArrayList<SavedPhoto>();
    sPrefs.writeSharedPreferences(sKey, SavedPhotosList);
  }

  /**
   * Inserts at the front, so index 0 is the newest entry. When the list is over the limit, the last
   * (oldest) entry is removed, so adding the 301st photo keeps it and the stored list stays at
   * 300.
   */
  protected static void addSavedPhoto(SavedPhoto savedPhoto) {
    List<SavedPhoto> SavedPhotosList = getSavedPhotos();

    SavedPhotosList.add(0, savedPhoto);
    if (SavedPhotosList.size() > sSavedPhotosLimit) {
      SavedPhotosList.remove(SavedPhotosList.size() - 1);
    }
    addSavedPhotos(SavedPhotosList);
  }

  protected static void addSavedPhoto(String resourceType,
                                      String resourceId,
                                      long listingId,
                                      long propertyId,
                                      String photoId,
                                      String caption,
                                      Date updatedDate) {
    addSavedPhoto(new SavedPhoto(resourceType,
                                 resourceId,
                                 listingId,
                                 propertyId,
                                 photoId,
                                 caption,
                                 updatedDate));
  }

  /**
   * Returns a new empty list when nothing is stored or the stored list is null, so callers such as
   * addSavedPhoto can insert into the result without a null check.
   */
  protected static List<SavedPhoto> getSavedPhotos() {
    SavedPhotos SavedPhotos = sPrefs.readSharedPreferences(sKey, SavedPhotos.class);
    if(SavedPhotos != null && SavedPhotos.SavedPhotosList != null) {
      return SavedPhotos.SavedPhotosList;
    }
    return new ArrayList<SavedPhoto>();
  }

  protected static void getFromServer(final CountDownLatch latch) {
    SavedPhotoService.list(RentalsServiceHelper.getMapiServiceParams(),
                           new ResponseHandler() {
      @Override
      public void onSuccess(SavedPhotoServiceResponse response) {
        // The latch is released before the response is examined, so a thread waiting on it can
        // resume before the new list has been written.
        if (latch != null) {
          latch.countDown();
        }
        if(response != null) {
          if(response.hasErrors()) {
            Logger.serviceError(sTag, response.meta);
          }
          else {
            if (response.savedPhotos == null) {
              Logger.serviceError(sTag, response.meta);
            }
            else {
              List<SavedPhoto> savedPhotoPrefsList = new ArrayList<SavedPhoto>();
              for(SavedPhotoServiceResponse.MapiSavedPhoto mapiPhoto : response.savedPhotos) {
                Long listingId = mapiPhoto.getListingId();
                Long propertyId = mapiPhoto.getPropertyId();
                // Entries missing a listing id, property id or resource URI are dropped, so the
                // stored list can be shorter than the server's list.
                if(listingId != null && propertyId != null && mapiPhoto.resourceUri != null) {
                  SavedPhoto photoPrefs = new SavedPhoto(mapiPhoto.resourceId,
                                                         mapiPhoto.id,
                                                         listingId,
                                                         propertyId,
                                                         mapiPhoto.resourceUri,
                                                         mapiPhoto.note,
                                                         mapiPhoto.updatedDate);
                  savedPhotoPrefsList.add(photoPrefs);
                }
              }
              // Replaces the stored list entirely, so local photos absent from the response are
              // gone; an empty server list stores an empty list.
              addSavedPhotos(savedPhotoPrefsList);
            }
          }
        }
      }

      @Override
      public void onFailure(Throwable e, String response) {
        // Counted down on failure as well, so a waiter is not left blocked; the stored list is
        // left unchanged.
        if (latch != null) {
          latch.countDown();
        }
        Logger.e(sTag, response == null ? "Response is null" : response);
      }
    });
  }
}
