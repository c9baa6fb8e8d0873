/*
 * Popup tooltip inflated from photo_swipe_tooltip at its wrapped size, shown centered over an
 * anchor view and dismissed by any touch outside it.
 */
package com.belvelix.realtor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvelix.realtor.R;

@SuppressLint("ViewConstructor")
public class PhotoSwipeTooltip extends PopupWindow {

    public PhotoSwipeTooltip(Context context, OnDismissListener onDismissListener) {
        super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.photo_swipe_tooltip, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup and are consumed; every other event passes
                // through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // A null listener is simply not set.
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }
    }

    public void show(View anchor) {

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());

        getContentView().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupWidth = getContentView().getMeasuredWidth();
        int popupHeight = getContentView().getMeasuredHeight();

        // These hold the anchor's size, not the activity's.
        int activityWidth = anchorRect.width();
        int activityHeight = anchorRect.height();

        //position at center of the anchor view
        int xPos = anchorRect.left + (activityWidth - popupWidth) / 2;
        // Example: an anchor at (100, 200) sized 400×300 with a 200×100 popup puts the popup at
        // (200, 300).
        int yPos = anchorRect.top + (activityHeight - popupHeight) / 2;

        showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

        // Re-applies the position with -1 width and height, which keeps the current size, and
        // forces the update.
        update(xPos, yPos, -1, -1, true);
    }

}
