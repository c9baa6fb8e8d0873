/*
 * Watches touch gestures on their way to the embedded Google map and tells registered listeners
 * when a touch starts, when it becomes a drag and when that drag ends. A drag starts once the
 * finger moves more than 3 dp from where it went down. The state between events lives in two flags
 * and the down position, which the next ACTION_DOWN resets. The view can also be told to take over
 * all touches so the inner map gets none. Once the map is ready, it gets a bottom padding from
 * resources.
 */
package com.belvelix.androidlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom MapView to allow us to intercept touch events.
 */
public class MapView extends com.google.android.gms.maps.MapView {

    static final String TAG = MapView.class.getSimpleName();

    /**
     * Pixels per dp, set once in initialize; distance() divides pixel lengths by it so the drag
     * threshold is density independent.
     */
    private float mDensity;
    private boolean mDisableTouch;

    /**
     * mTouchDown holds from ACTION_DOWN until a drag starts, and mDragging from drag start until
     * ACTION_UP or ACTION_CANCEL; the transitions never leave both true.
     */
    private boolean mTouchDown;
    private boolean mDragging;
    private float downX, downY;

    /**
     * Measured in dp, because distance() returns dp.
     */
    private static final int DRAG_THRESHOLD = 3;

    public interface MapTouchListener {
        void onTouchDown();

        void onDragStart();

        void onDragEnd();
    }

    /**
     * Notified in insertion order; a listener added twice is called twice per event.
     */
    private final List<MapTouchListener> mMapTouchListeners = new ArrayList<>();

    public MapView(Context context) {
        super(context);

        initialize();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context, options);

        initialize();
    }

    /**
     * Every constructor calls this after super, so the density and the padding hook are set up
     * whatever way the view was created.
     */
    private void initialize() {
        mDensity = getResources().getDisplayMetrics().density;

        // The map arrives asynchronously, so the padding can only be applied in this callback.
        getMapAsync((googleMap -> {
            applyBottomPadding(googleMap);
        }));
    }

    public void addMapTouchListener(MapTouchListener listener) {
        mMapTouchListeners.add(listener);
    }

    private float pxToDp(float px) {
        return px / mDensity;
    }

    /**
     * Example: at density 2.0, a move of 6 px across and 8 px down is 10 px, or 5 dp, which is
     * over the 3 dp threshold.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Listeners are told of every new touch, before any drag decision.
        if (action == MotionEvent.ACTION_DOWN) {
            for (MapTouchListener listener : mMapTouchListeners) {
                listener.onTouchDown();
            }

            downX = ev.getX();
            downY = ev.getY();
            mTouchDown = true;
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Only a touch that has not yet become a drag is checked, so onDragStart fires at most
            // once per gesture.
            if (mTouchDown) {
                if (distance(downX, downY, ev.getX(), ev.getY()) > DRAG_THRESHOLD) {
                    for (MapTouchListener listener : mMapTouchListeners) {
                        listener.onDragStart();
                    }

                    mTouchDown = false;
                    mDragging = true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A tap that never passed the threshold ends with no callback; its mTouchDown stays
            // set until the next ACTION_DOWN clears it.
            if (mDragging) {
                for (MapTouchListener listener : mMapTouchListeners) {
                    listener.onDragEnd();
                }

                mTouchDown = false;
                mDragging = false;
            }
        }

        // When touch is disabled, the map view consumes all touch events
        return mDisableTouch || super.onInterceptTouchEvent(ev);
    }

    public void setDisableTouch(boolean disable) {
        mDisableTouch = disable;
    }

    /**
     * getDimension returns pixels; the int cast drops any fraction.
     */
    private void applyBottomPadding(GoogleMap googleMap) {
        int dimen = (int) getResources().getDimension(R.dimen.default_padding_bottom);
        googleMap.setPadding(0, 0, 0, dimen);
    }

}
