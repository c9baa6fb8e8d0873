package com.belvelix.ldplib.utils;

import android.view.View;

/**
 * Specialized util for LeadformFields in ListingDetails
 */
public class LeadformFieldsPositionHelper {

    /**
     * Returns the top offset for a child view, relative to the parent view
     */
    static public int getChildOffset(View parentView, int childViewId) {
        // A non-positive child id skips the lookup and yields an offset of zero.
        int offset = 0;
        if (childViewId > 0) {
            View childView = parentView.findViewById(childViewId);
            if (childView != null) {
                int offsetParent = getAbsoluteTop(parentView);
                int offsetChild = getAbsoluteTop(childView);
                // Both tops are measured from the root, so subtracting gives the child's top
                // within the parent, e.g. 340 - 120 = 220.
                offset = offsetChild - offsetParent;
            }
            else {
                // A positive id that is not found under the parent is treated as a programming
                // error rather than returning zero.
                throw new RuntimeException("Could not find child view ID: " + childViewId);
            }
        }
        return offset;
    }

    /**
     * Returns the top offset for a view in relation to the rootView
     */
    private static int getAbsoluteTop(View view) {
        // Recursion stops at the view whose parent is the root view; every view passed in must sit
        // under the root, or the cast to View fails.
        if ( view.getParent() == view.getRootView() ) {
            return view.getTop();
        } else {
            return view.getTop() + getAbsoluteTop((View) view.getParent());
        }
    }
}
