package com.belvelix.rentals.util;

import android.app.Activity;

import com.belvelix.rentals.R;

/**
 * Various Animations
 */
public final class Animations {

    /**
     * Animate New Activity from bottom to top
     * @param a
     */
    public static final void enterActivityVertically(Activity a) {
        a.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.fade_out);
    }

    /**
     * Animate New Activity out Exit from top to bottom
     * @param a
     */
    public static final void leaveActivityVertically(Activity a) {
        a.overridePendingTransition(0, R.anim.slide_top_to_bottom);
    }

    /**
     * Slide New Activity over from right to left
     * @param a
     */
    public static final void enterActivityHorzOver(Activity a) {
        a.overridePendingTransition(R.anim.slide_over_right_to_left, R.anim.fade_out);
    }

    /**
     * Slide exiting Activity out from left to right
     * @param a
     */
    public static final void leaveActivityHorzOver(Activity a) {
        a.overridePendingTransition(0, R.anim.slide_over_left_to_right);
    }

    /**
     * Slide New Activity in from the right, old one out to the left
     * @param a
     */
    public static final void enterActivityHorizontally(Activity a) {
        a.overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
    }

    /**
     * Slide previous Activity in from the left, exiting one out to the right
     * @param a
     */
    public static final void leaveActivityHorizontally(Activity a) {
        a.overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    /**
     * Slide previous Activity in from the left, exiting one out to the right
     * @param a
     */
    public static final void leaveActivityHorizontallySlideOver(Activity a) {
        a.overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }
}
