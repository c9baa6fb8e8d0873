/*
 * Passes location results on to another LocationCallback that is held only through a soft
 * reference, so this wrapper does not by itself keep that callback reachable.
 */
package com.belvelix.signsnapstreetpeek;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.lang.ref.SoftReference;

/**
 * Wraps a LocationCallback inside a SoftReference.
 */
public class SignSnapStreetPeekLocationCallback extends LocationCallback {
  private final SoftReference<LocationCallback> callbackReference;

  public SignSnapStreetPeekLocationCallback(final LocationCallback callback) {
    callbackReference = new SoftReference<>(callback);
  }

  @Override
  public void onLocationResult(final LocationResult locationResult) {
    // Once the referent has been cleared, results are dropped without any notice.
    if (callbackReference.get() == null) return;
    callbackReference.get()
        .onLocationResult(locationResult);
  }
}
