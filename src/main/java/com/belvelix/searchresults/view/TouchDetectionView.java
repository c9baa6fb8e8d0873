/*
 * Frame layout that reports each down and up touch anywhere in its subtree to an ITouchDetection,
 * then dispatches the event normally, so children still receive it. No other action is reported,
 * cancel included. setTouchDetectionInterface must be called before the first touch, because the
 * field is used without a null check.
 */
package com.belvelix.searchresults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belvelix.map.ITouchDetection;

public class TouchDetectionView extends FrameLayout {

    ITouchDetection mTouchDetectionInterface;

    public TouchDetectionView(Context context) {
        super(context);
    }

    public TouchDetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDetectionInterface.onTouchDown();
                break;

            case MotionEvent.ACTION_UP:
                mTouchDetectionInterface.onTouchUp();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setTouchDetectionInterface(ITouchDetection touchDetectionInterface) {
        mTouchDetectionInterface = touchDetectionInterface;
    }
}
