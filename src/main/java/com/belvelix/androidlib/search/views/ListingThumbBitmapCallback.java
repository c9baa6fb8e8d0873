package com.belvelix.androidlib.search.views;

import android.graphics.Bitmap;

import com.belvelix.rximageloader.RxImageLoaderRequest;

/**
 * Hands each loaded bitmap to the view's handleSrpImageLoaded and returns the same bitmap unchanged.
 */
public final class ListingThumbBitmapCallback implements RxImageLoaderRequest.IBitmapCallback {
  public final RealEstateListingView listingView;

  public ListingThumbBitmapCallback(RealEstateListingView listingView) {
    this.listingView = listingView;
  }

  @Override() public final Bitmap success(Bitmap bitmap) {
    listingView.handleSrpImageLoaded(bitmap);
    return bitmap;
  }
}
