/*
 * Passes each successfully loaded bitmap to the gallery pager adapter, then returns the same
 * bitmap unchanged to the loader request.
 */
package com.belvelix.ldplib.gallery;

import android.graphics.Bitmap;

import com.belvelix.rximageloader.RxImageLoaderRequest;

public final class GalleryBitmapCallback implements RxImageLoaderRequest.IBitmapCallback {
  public final GalleryPagerAdapter adapter;

  public GalleryBitmapCallback(GalleryPagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public Bitmap success(Bitmap bitmap) {
    adapter.onImageLoaded(bitmap);
    return bitmap;
  }
}
