/*
 * Holds what pin templates share: the two bitmap providers, a pin text size in pixels and two
 * focused scale ratios read from resources at construction.
 */
package com.belvelix.pinrenderer;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.belvelix.pinrenderer.R;

public class PinTemplate {

    protected BitmapProvider mNewBitmapProvider;
    protected BitmapProvider mPoolBitmapProvider;
    protected final Context mContext;
    protected final int mPinTextSize;
    protected float mFocusedSizeRatio;
    protected float mDetailedFocusedSizeRatio;

    public PinTemplate(Context context,
            BitmapProvider newBitmapProvider,
            BitmapProvider poolBitmapProvider,
            int mapPinSizeResourceId) {
        this.mContext = context;
        mNewBitmapProvider = newBitmapProvider;
        mPoolBitmapProvider = poolBitmapProvider;
        Resources resources = context.getResources();
        mPinTextSize = resources.getDimensionPixelSize(R.dimen.map_pin_text_size);
        TypedValue outValue = new TypedValue();
        // getFloat reads the resolved value's data as a float, so both ratio resources are
        // expected to hold plain float values.
        resources.getValue(mapPinSizeResourceId, outValue, true);
        mFocusedSizeRatio = outValue.getFloat();
        resources.getValue(R.dimen.map_detailed_pin_focused_ratio, outValue, true);
        mDetailedFocusedSizeRatio = outValue.getFloat();
    }
}
