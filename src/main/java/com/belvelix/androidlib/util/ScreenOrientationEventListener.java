/*
 * Turns raw sensor angles into a coarse portrait or landscape state. A subclass is notified
 * through onScreenOrientationChanged only when that state actually changes. Angles in the gaps
 * between zones keep the previous state, which stops flicker near the boundaries.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class ScreenOrientationEventListener extends OrientationEventListener {
  public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;
  public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
  public static final int SCREEN_ORIENTATION_UNKNOWN = -1;

  /**
   * This starts as unknown (-1), so the first angle that lands in a zone always triggers a
   * callback.
   */
  private int orientation = SCREEN_ORIENTATION_UNKNOWN;

  public ScreenOrientationEventListener(Context context) {
    super(context, SensorManager.SENSOR_DELAY_NORMAL);
  }

  @Override
  public void onOrientationChanged(int orientation) {
    int newOrientation = 0;
    if (orientation == ORIENTATION_UNKNOWN) {
      return;
    }
    // Angles from 0 to 21 and from 339 to 359 fall outside this range and count as portrait.
    if (orientation >= 22 && orientation <= 338) {
      if (orientation >= 68 && orientation < 112) {
        // left landscape
        newOrientation = SCREEN_ORIENTATION_LANDSCAPE;
      } else if (orientation >= 158 && orientation < 202) {
        // portrait
        newOrientation = SCREEN_ORIENTATION_PORTRAIT;
      } else if (orientation >= 248 && orientation < 292) {
        // right landscape
        newOrientation = SCREEN_ORIENTATION_LANDSCAPE;
      } else {
        // For example, 45 degrees keeps whatever state came before, and from the initial unknown
        // state it fires nothing.
        newOrientation = this.orientation;
      }
    } else {
      // portrait
      newOrientation = SCREEN_ORIENTATION_PORTRAIT;
    }
    // The callback fires once per change. A reading of 90 followed by 95 gives one landscape
    // callback.
    if (newOrientation != this.orientation) {
      this.orientation = newOrientation;
      this.onScreenOrientationChanged(newOrientation);
    }
  }

  public void onScreenOrientationChanged(int newOrientation) {}
}
