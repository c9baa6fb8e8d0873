/*
 * Contract for an image cache keyed by loader requests, covering lookup, storage, reactive
 * retrieval and low-memory trimming.
 */
package com.belvelix.rximageloader;

import android.graphics.Bitmap;

import rx.Observable;

public interface ICacheManager {

  boolean isInCache(RxImageLoaderRequest request);

  void storeBitmap(RxImageLoaderRequest request, Bitmap bitmap);

  Observable<Bitmap> getBitmap(RxImageLoaderRequest request);

  void onLowMemory();
}
