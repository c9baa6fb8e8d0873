/*
 * Detects an open soft keyboard from the height gap between this layout and the root view. While
 * the keyboard is open, the first vertical drag closes it. onSizeChanged sets mKeyboardUp, and
 * onInterceptTouchEvent reads and clears it. Touches are never consumed here.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

@Deprecated
public class CustomRootLayout extends FrameLayout {
    // Height difference (100dp) above which the soft keyboard counts as shown
    private float mKeyboardOffset = 100 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

    private boolean mKeyboardUp;
    private float mInitialY;
    private InputMethodManager mInputMethodManager;

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (mKeyboardUp) {
            int eventAction = motionEvent.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    // The start of a gesture is stored so that later moves can be compared to it.
                    mInitialY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    double diff = motionEvent.getY() - mInitialY;
                    // Any nonzero vertical change counts, even a fraction of a pixel. Clearing the
                    // flag stops repeat hide calls.
                    if (diff < 0 || diff > 0) {
                        mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        mKeyboardUp = false;
                    }
                    break;
            }
        }

        // Returning false lets every child keep receiving the full event stream.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int newHeight = getHeight();
        int rootViewHeight = getRootView().getHeight();
        int heightDiff = rootViewHeight - newHeight;
        // Example: root 1920px and layout 1100px give a gap of 820. At a density of 3 the offset
        // is 300px, so the keyboard counts as up.
        mKeyboardUp = heightDiff > mKeyboardOffset;
    }

}
