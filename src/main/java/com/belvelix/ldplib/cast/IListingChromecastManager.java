/*
 * Contract for the listing screen's Cast helper: cast button visibility, activity pause and resume
 * hooks, a callback on connection, and two ways to pick the photo to cast, by index or by object.
 */
package com.belvelix.ldplib.cast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Photo;

public interface IListingChromecastManager
{
    void hideMediaButton();

    void initializeMediaButton(@NonNull FragmentActivity activity );

    void onActivityPause();

    void onActivityResume();

    void setConnectedCallback( Runnable connected );

    void setListingPhoto( ListingDetail listingDetail, int currentPosition );

    void setListingPhotoFromObject( ListingDetail listingDetail, Photo photo );
}
