/*
 * Shows a tooltip-style popup, inflated from the ldp_lead_form_tooltip layout, just below an
 * anchor view. The constructor builds the content once, and show() works out the screen position
 * from the anchor's bounds at call time, so it follows the anchor if the anchor has moved since
 * construction.
 */
package com.belvelix.leadform.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belvelix.androidlib.view.CustomPopupWindow;
import com.belvelix.leadform.R;

public class LeadFormPopup extends CustomPopupWindow {
    private final LayoutInflater inflater;
    private final ViewGroup      contentView;

    public LeadFormPopup(@NonNull View anchorView) {
        super(anchorView);
        inflater = (LayoutInflater) anchorView.getContext()
                                              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup window's existing content view is passed only as the parent for layout
        // parameters; with attachToRoot false the inflated tooltip is not added to it, and
        // setContentView installs it instead.
        ViewGroup linearLayout = (ViewGroup) popupWindow.getContentView();
        contentView = (ViewGroup) inflater.inflate(R.layout.ldp_lead_form_tooltip, linearLayout, false);
        setContentView(contentView);
    }

    public void show() {
        // preShow has to run before the position is measured and showAtLocation is called.
        super.preShow();
        final int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        final Rect anchorRect = new Rect(location[0], location[1],
                                         location[0] + getAnchorView().getWidth(), location[1] + getAnchorView().getHeight());

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // This is half the anchor's width, because centerX minus left is width / 2.
        final int arrowCenter = (anchorRect.centerX() - anchorRect.left);
        // The popup starts half an anchor width left of the anchor. For example, an anchor from
        // x=100 to x=140 gives arrowCenter 20 and xGravity 80.
        int xGravity = anchorRect.left - arrowCenter;
        int yGravity = anchorRect.bottom;

        // With NO_GRAVITY the offsets are screen coordinates, so the popup's top-left sits at
        // (xGravity, anchor bottom).
        getPopupWindow().showAtLocation(getAnchorView(), Gravity.NO_GRAVITY, xGravity, yGravity);
    }
}
