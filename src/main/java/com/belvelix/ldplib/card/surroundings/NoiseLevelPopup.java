/*
 * Popup window holding the noise-level explanation, placed vertically relative to an anchor view.
 * The constructor inflates the content once and installs it. show() measures that content on every
 * call and places the window at x 0 on the screen: at the anchor's top, or at the anchor's bottom
 * when the content is taller than the space above the anchor.
 */
package com.belvelix.ldplib.card.surroundings;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelix.androidlib.view.CustomPopupWindow;
import com.belvelix.ldplib.R;

public class NoiseLevelPopup extends CustomPopupWindow {
    private final ViewGroup contentLayout;
    private final LayoutInflater inflater;

    public NoiseLevelPopup(View anchorView) {
        super(anchorView);

        inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The popup's content view is passed as parent only so layout params resolve. attachToRoot
        // is false, so setContentView is what actually installs the layout.
        contentLayout = (ViewGroup) inflater.inflate(R.layout.noise_level_popup,
                (ViewGroup) popupWindow.getContentView(), false);

        setContentView(contentLayout);
    }

    public void show() {
        preShow();

        int[] location = new int[2];
        // Screen coordinates are used so the anchor rectangle matches the coordinate space of
        // showAtLocation.
        getAnchorView().getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + getAnchorView().getWidth(), location[1]
                + getAnchorView().getHeight());


        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int offsetHeight = contentLayout.getMeasuredHeight();

        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);


        // For example, with an anchor top at 300 and content 200 tall, y stays 300. With an anchor
        // top at 150 and the same content, y becomes the anchor's bottom.
        int yPos = anchorRect.top;
        // Not enough room above the anchor: show the popup below it instead
        boolean displayOnTop = offsetHeight > anchorRect.top;
        if (displayOnTop) {
            yPos = anchorRect.bottom;
        }


        // NO_GRAVITY with x 0 pins the popup to the screen's left edge at the chosen y.
        getPopupWindow().showAtLocation(getAnchorView(), Gravity.NO_GRAVITY, 0, yPos);
    }


}
