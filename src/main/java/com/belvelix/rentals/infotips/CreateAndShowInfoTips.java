/*
 * Builds a small popup holding a tip's text and an arrow image, and shows it beside a given
 * button: below it for most tips, above it for the two MORE tips. The one static method picks a
 * layout and string by tip number and reads the button's screen position. It then shifts the arrow
 * sideways when the popup would cross the right screen edge, and shows the popup. A pre-draw
 * listener on the popup content repeats the arrow calculation and shows the popup again once the
 * content has measured sizes.
 */
package com.belvelix.rentals.infotips;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvelix.rentals.R;

/**
 * Creates info tip popups and shows them anchored to a button.
 */

public class CreateAndShowInfoTips
{
    /**
     * Tip numbers passed in as stringId; each one the switch below handles picks one layout and
     * one string.
     */
    public static final int MAP_SEARCH_TIP             = 0;
    public static final int MAP_TOGGLE_VIEW_TIP        = 1;
    public static final int MAP_MORE_TIP               = 2;
    
    public static final int PHOTO_MENU_TIP             = 3;
    public static final int PHOTO_MORE_TIP             = 4;
    /**
     * No switch case handles this value, so showInfoTipPopup returns null for it.
     */
    public static final int PHOTO_SWIPE_TIP            = 5;
    
    public static final int SIGN_IN_MANAGE_FAVORITES   = 6;
    public static final int SIGN_IN_ADD_PHOTOS         = 7;
    public static final int SIGN_IN_TRACK_CONTACTED    = 8;

    // ////////////////////////////////////////
    // Public Methods
    // ////////////////////////////////////////

    /**
     pass in context, tip and button
     return the popup anchored to the button, or null if it was not shown
     */
    public static PopupWindow showInfoTipPopup(final Context context, final int stringId, final Button targetButton) {
        
        LayoutInflater inflater;
        PopupWindow popup;
        View popupView;
        ImageView arrowImage;
        TextView tipText;
        int offsetX;
        int offsetY;
        
        // The context must be an Activity, since it is cast to one here and again before each
        // show; a finishing Activity or a null button gives null and nothing is shown.
        if (context == null || ((Activity) context).isFinishing() || targetButton == null) {
            return null;
        }
        
        /* init the popup */
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return null;
        }

        // Filled by getLocationOnScreen as [x, y], the button's top-left corner in screen pixels.
        final int[] pos = new int[2];

        switch (stringId) {
            case MAP_SEARCH_TIP:
                // Tips shown below the button use the up-arrow layout; the trailing true makes the
                // window focusable.
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_map_search_button);
                break;
                
            case MAP_TOGGLE_VIEW_TIP:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText    = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_map_toggle_view_button);
                break;
                
            case MAP_MORE_TIP:
                // Down-arrow layout, paired with the showAtLocation branch further down that
                // places this popup above the button.
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_down, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_down);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_map_more_button);
                break;

            case PHOTO_MENU_TIP:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_photo_menu_button);
                break;

            case PHOTO_MORE_TIP:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_down, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_down);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_photo_more_button);
                break;

            case SIGN_IN_MANAGE_FAVORITES:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_sign_in_manage_favorites);
                break;

            case SIGN_IN_ADD_PHOTOS:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_sign_in_add_photos);
                break;

            case SIGN_IN_TRACK_CONTACTED:
                popup = new PopupWindow(inflater.inflate(R.layout.info_tip_popup_up, null, false), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                targetButton.getLocationOnScreen(pos);
                popupView = popup.getContentView();
                if (popupView == null) {
                    return null;
                }
                arrowImage = (ImageView) popupView.findViewById(R.id.arrow_up);
                tipText = (TextView) popupView.findViewById(R.id.info_tip_text);
                tipText.setText(R.string.info_tip_sign_in_track_contacted);
                break;
            
            // Any other number leaves everything null, so the check after the switch returns null.
            default: // Tip not one of those handled above.
                popup = null;
                arrowImage = null;
                tipText = null;
                popupView = null;
                break;
        }
        
        // A button that is not VISIBLE gets no tip, and arrowImage is null if the inflated layout
        // has no view with the expected arrow id.
        if (popup == null || popupView == null || arrowImage == null || targetButton.getVisibility() != View.VISIBLE) {
            return null;
        }
    
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // The popup receives no touch events.
        popup.setTouchable(false);

        offsetX = pos[0];
        offsetY = pos[1];
        
        // One params object, built from the arrow's current params, is shared with the listener
        // below, which changes its leftMargin again later.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrowImage.getLayoutParams());
        
        // get width of screen
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        final Display display = wm.getDefaultDisplay();
        if (display == null) {
            return null;
        }

        /* shift the arrow when the popup would run past the screen edge */
        int changeX = 0;
        
        // popupView.getWidth() is 0 until the content has been laid out, so on this first pass the
        // test may compare offsetX alone; the listener repeats it with measured sizes. Example:
        // offsetX 900, popup width 300 and screen width 1080 give 1200 > 1080, so changeX is 120.
        if (offsetX + popupView.getWidth() > display.getWidth()) {
            changeX = Math.abs((offsetX + popupView.getWidth()) - display.getWidth());
        }
        
        // The arrow sits a third of the button width in from the popup's left edge, plus any
        // overflow; with changeX 120 and a 90-pixel button, leftMargin is 120 + 30 = 150.
        params.leftMargin = changeX + targetButton.getWidth() / 3;
        arrowImage.setLayoutParams(params);
        
        // Final copies let the anonymous listener capture these values; arrowImage, popup and
        // popupView are assigned inside the switch, so they can't be captured directly.
        final int       currentTip      = stringId;
        final int       anchorX         = offsetX;
        final int       anchorY         = offsetY;
        final ImageView arrowCopy       = arrowImage;
        final PopupWindow window        = popup;
        final View popupCopy            = popupView;
        
        // Runs before each draw of the popup content, when widths and heights are known, and
        // places both the arrow and the popup again using those sizes.
        popupView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (((Activity) context).isFinishing() == false) {
                    // The window is dismissed first so the show call below can display it again at
                    // the recomputed spot.
                    window.dismiss();
                    /* recompute the arrow offset against the screen width */
                    int diff = 0;
                    if (anchorX + popupCopy.getWidth() > display.getWidth()) {
                        diff = Math.abs((anchorX + popupCopy.getWidth()) - display.getWidth());
                    }

                    // Same formula as above, now with the measured popup width.
                    params.leftMargin = diff + targetButton.getWidth() / 3;
                    
                        arrowCopy.setLayoutParams(params);
                    // MORE tips go above the button: with Gravity.TOP | Gravity.RIGHT, x is
                    // measured from the right edge, and y is the button's top minus the popup
                    // height, so the popup's bottom meets the button's top. A 90-pixel button
                    // gives x = 30 - 15 = 15.
                    if (currentTip == MAP_MORE_TIP || currentTip == PHOTO_MORE_TIP) { // MORE
                                                                                // button
                        window.showAtLocation(targetButton, Gravity.TOP | Gravity.RIGHT, targetButton.getWidth() / 3 - 15, anchorY - popupCopy.getHeight());
                    }
                    else {
                        // Other tips hang directly under the button, aligned to its left edge,
                        // with no extra offset.
                        window.showAsDropDown(targetButton, 0, 0);
                    }
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            } 
        }); 

        // First show of the popup; if the Activity is finishing by now, the built popup is not
        // shown and null is returned.
        if (((Activity) context).isFinishing() == false) {
            if (currentTip == MAP_MORE_TIP || currentTip == PHOTO_MORE_TIP) { // MORE
                // button
                popup.showAtLocation(targetButton, Gravity.TOP | Gravity.RIGHT, targetButton.getWidth() / 3 - 15, anchorY - popupView.getHeight());
            }
            else {
                popup.showAsDropDown(targetButton, 0, 0);
            }
        }
        else {
            return null;
        }
                
        return popup;
    }
}
