package com.belvelix.androidlib.search.views;

import android.graphics.Bitmap;

import com.belvelix.rximageloader.RxImageLoaderRequest;

/**
 * Hands each loaded bitmap to the view's handleMapImageLoaded and returns the same bitmap unchanged.
 */
public final class ListingMapBitmapCallback implements RxImageLoaderRequest.IBitmapCallback {
  public final RealEstateListingView listingView;

  public ListingMapBitmapCallback(RealEstateListingView listingView) {
    this.listingView = listingView;
  }

  @Override() public final Bitmap success(Bitmap bitmap) {
    listingView.handleMapImageLoaded(bitmap);
    return bitmap;
  }
}
