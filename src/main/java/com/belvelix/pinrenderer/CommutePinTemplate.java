/*
 * Pin template for commute markers that builds a plain pin icon from one injected renderer,
 * drawing into a bitmap from the pool provider.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class CommutePinTemplate extends PinTemplate {

  private final PinRenderer mSimplePinRenderer;

  public CommutePinTemplate(final Context context, final BitmapProvider newBitmapProvider,
                            final BitmapProvider poolBitmapProvider, final PinRenderer inSimplePinRenderer) {
    super(context, newBitmapProvider, poolBitmapProvider, R.dimen.map_pin_focused_ratio);
    mSimplePinRenderer = inSimplePinRenderer;
  }

  protected Icon createSimpleIcon() {
    final Bitmap bitmap = mSimplePinRenderer.lock()
        .draw(mPoolBitmapProvider);

    final Icon result = new Icon();
    result.captionOffsetX = 0;
    // The vertical caption offset is the full bitmap height, and the pooled bitmap is kept on the
    // icon next to its descriptor.
    result.captionOffsetY = bitmap.getHeight();
    result.anchorU = mSimplePinRenderer.anchorU;
    result.anchorV = mSimplePinRenderer.anchorV;
    result.pooledBitmap = bitmap;
    result.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    return result;
  }

  /**
   * A fresh icon and pooled bitmap are drawn on every call; nothing is cached.
   */
  public Icon getSimpleIcon() {
    return createSimpleIcon();
  }
}
