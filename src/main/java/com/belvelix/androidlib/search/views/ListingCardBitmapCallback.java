package com.belvelix.androidlib.search.views;

import android.graphics.Bitmap;

import com.belvelix.rximageloader.RxImageLoaderRequest;

/**
 * Hands each loaded bitmap to the view's handleCardImageLoaded and returns the same bitmap unchanged.
 */
public final class ListingCardBitmapCallback implements RxImageLoaderRequest.IBitmapCallback {
  public final RealEstateListingView listingView;

  public ListingCardBitmapCallback(RealEstateListingView listingView) {
    this.listingView = listingView;
  }

  @Override() public final Bitmap success(Bitmap bitmap) {
    listingView.handleCardImageLoaded(bitmap);
    return bitmap;
  }
}
