/*
 * Mutable holder for one map marker image: anchor fractions, caption offsets, map bitmap
 * descriptor, an optional backing bitmap or drawable, and z-index.
 */
package com.belvelix.pinrenderer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class Icon {
  public int captionOffsetX;
  public int captionOffsetY;
  public float anchorU;
  public float anchorV;
  public BitmapDescriptor bitmapDescriptor;
  public Bitmap pooledBitmap;
  public BitmapDrawable bitmapDrawable;
  public float zIndex;

  public Icon(final int captionOffsetX, final int captionOffsetY, final float anchorU,
              final float anchorV, final BitmapDescriptor bitmapDescriptor) {
    this.captionOffsetX = captionOffsetX;
    this.captionOffsetY = captionOffsetY;
    this.anchorU = anchorU;
    this.anchorV = anchorV;
    this.bitmapDescriptor = bitmapDescriptor;
  }

  /**
   * Leaves every field at zero or null for the caller to fill in.
   */
  public Icon() {

  }

  /**
   * Returns this so it can be chained after construction.
   */
  public Icon setZIndex(float zIndex) {
    this.zIndex = zIndex;

    return this;
  }
}
