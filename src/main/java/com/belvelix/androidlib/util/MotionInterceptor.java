/*
 * Decides, per touch gesture, whether a drag should be intercepted according to its direction.
 * ACTION_DOWN records the start point and clears the cancelled flag, and each ACTION_MOVE records
 * the latest point. Once the drag passes two pixels, its angle from the start is checked against
 * the registered ranges. A match makes onInterceptTouchEvent return true; a miss sets cancelled,
 * calls notAcceptingTouch, and makes every later event in that gesture return false.
 */
package com.belvelix.androidlib.util;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Intercepts drags whose direction falls within one of the registered degree ranges.
 *
 */
public abstract class MotionInterceptor {

    private PointF mTouchStart = null;
    private PointF mTouchMove = null;

    private static final double DRAG_DISTANCE = 2;
    public static final String TAG = "MotionInterceptor";
    private boolean cancelled;

    public void addRange(DegreeRange range) {
        ranges.add(range);
    }

    private ArrayList<DegreeRange> ranges = new ArrayList<DegreeRange>();

    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchStart = new PointF(event.getX(), event.getY());
            mTouchMove = null;
            cancelled = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mTouchMove = new PointF(event.getX(), event.getY());
        }

        if (cancelled) {
            return false;
        }

        if (mTouchStart != null && mTouchMove != null) {
            float dx = (float) (mTouchStart.x - mTouchMove.x);
            float dy = (float) (mTouchStart.y - mTouchMove.y);

            double distance = Math.sqrt((dx * dx) + (dy * dy));

            // The absolute atan2 of start minus current folds direction into 0 to 180: a drag to
            // the left is 0, a drag to the right is 180, and up or down is 90.
            double degrees = Math.abs(Math.toDegrees(Math.atan2(dy, dx)));

            boolean found = false;
            for (DegreeRange range : ranges) {
                // Both bounds are exclusive, so an angle of 0 with a range of 30 accepts only
                // angles below 30.
                if (degrees > range.angle - range.range && degrees < range.angle + range.range) {
                    found = true;
                    break;
                }
            }

            if (distance > DRAG_DISTANCE && found) {
                return true;
            } else if (distance > DRAG_DISTANCE) {
                cancelled = true;
                notAcceptingTouch();
            }
        }

        return false;
    }

    protected abstract void notAcceptingTouch();

    /**
     * Interested in touches in which the angles lie within `range` of `angle`
     *
     *  0 <= degrees <= 180
     *
     */
    static public class DegreeRange {
        // (angle - range, angle + range)
        float angle;
        float range;

        public DegreeRange(float angle, float range) {
            this.angle = angle;
            this.range = range;
        }
    }
}
