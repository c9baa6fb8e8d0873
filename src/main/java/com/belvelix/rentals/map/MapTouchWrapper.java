/*
 * Wraps a map view so that each finger lift inside it tells one shared listener to update the map,
 * while still passing every touch on to the children as usual.
 */
package com.belvelix.rentals.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapTouchWrapper extends FrameLayout {
    /**
     * Static, so one listener serves all instances; the activity passed to the setter replaces any
     * earlier one.
     */
    static UpdateMapFromTouchWrapperListener mTouchWrapperListener = null;

    public MapTouchWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setUpdateMapFromTouchWrapperListener(
            MapFragmentActivity mapFragmentActivity) {
        mTouchWrapperListener = mapFragmentActivity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The listener is expected to be set before any touch ends here.
                mTouchWrapperListener.updateMapFromTouchWrapper(true);
                break;

        }
        // Always forwards the event, so the wrapped views keep their normal touch handling.
        return super.dispatchTouchEvent(event);
    }

    public interface UpdateMapFromTouchWrapperListener {
        void updateMapFromTouchWrapper(boolean doUpadte);
    }

}
