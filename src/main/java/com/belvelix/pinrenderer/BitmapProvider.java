/*
 * Hands out bitmaps of a requested size and takes them back.
 */
package com.belvelix.pinrenderer;

import android.graphics.Bitmap;

public interface BitmapProvider {
  Bitmap getBitmap(int width, int height);

  void recycleBitmap(Bitmap bitmap);
}
