package com.belvelix.androidlib.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.obdato.android.lib.R;

/*
Dropdown-style text view: opens its list on tap, never shows the soft keyboard
and always shows a down-triangle as its end drawable.
 */

public class AutoCompleteDropDown extends AppCompatAutoCompleteTextView {

    /**
     * Tracks whether the list is open, so a tap can toggle it; it is kept in sync by showDropDown
     * and dismissDropDown, and by the popup's dismiss listener when the popup closes itself.
     */
    private boolean isDropDownShowing;
    /** When the list last closed, in uptime milliseconds. */
    private long dropDownDismissedAt;
    @SuppressWarnings("unused")
    private int position = ListView.INVALID_POSITION;

    @SuppressWarnings("unused")
    public AutoCompleteDropDown(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public AutoCompleteDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public AutoCompleteDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Filtering on an empty string fills the list with every entry.
            performFiltering("", 0);
            //hiding the soft-input view
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            // With no key listener the field accepts no typed input, so it acts as a pure picker.
            setKeyListener(null);
            dismissDropDown();
        } else {
            // Losing focus resets the flag so that the next tap opens the list again.
            isDropDownShowing = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggling only on ACTION_UP means a single tap opens or closes the list once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap on the field closes the open list at its down (an outside touch for the
            // popup), so a list closed since this tap began counts as open and stays closed.
            if (isDropDownShowing || dropDownDismissedAt >= event.getDownTime()) {
                this.dismissDropDown();
            } else {
                this.requestFocus();
                this.showDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showDropDown() {
        // An outside touch closes the popup without dismissDropDown.
        setOnDismissListener(() -> {
            isDropDownShowing = false;
            dropDownDismissedAt = SystemClock.uptimeMillis();
        });
        super.showDropDown();
        isDropDownShowing = true;
    }

    @Override
    public void dismissDropDown() {
        super.dismissDropDown();
        isDropDownShowing = false;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),
                R.drawable.down_triangle_12dp);
        if (drawableRight != null) {
            // Alpha runs from 0 to 255, so 66 is about 26% opacity; mutate() keeps the change off
            // other users of this drawable.
            drawableRight.mutate().setAlpha(66); //26% alpha
            // Any end drawable the caller passes is replaced by the triangle.
            right = drawableRight;
        }
        // On API 17 and higher the relative setter places the triangle at the end side, which is
        // the left side in right-to-left layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top,
                    right, bottom);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public int getPosition() {
        return position;
    }
}
