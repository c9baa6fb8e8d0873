/*
 * Sizes the address text so it ends at the left edge of the first visible header button, checked
 * in the order hide, share, favorite, once the address has a measured width. The width is stored
 * in the coordinator layout's addressWidth, where its scroll handling reapplies it; the listener
 * then removes itself and asks for a new layout.
 */
package com.belvelix.ldplib.view;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

class AddressWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ListingDetailCoordinatorLayout coordinatorLayout;

    AddressWidthPreDrawListener(ListingDetailCoordinatorLayout l) {
        this.coordinatorLayout = l;
    }

    public boolean onPreDraw() {
        // Waits until the address has been measured. The listener stays attached for the next
        // frame.
        if(this.coordinatorLayout.addressText.getMeasuredWidth() <= 0) {
            return true;
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.coordinatorLayout.addressText.getLayoutParams();
            if(this.coordinatorLayout.hideButton.getVisibility() == View.VISIBLE) {
                // Example: a hide button at left 900 and the address at left 48 give a width of
                // 852 pixels.
                layoutParams.width = this.coordinatorLayout.hideButton.getLeft() - this.coordinatorLayout.addressText.getLeft();
            } else if(this.coordinatorLayout.shareButton.getVisibility() == View.VISIBLE) {
                layoutParams.width = this.coordinatorLayout.shareButton.getLeft() - this.coordinatorLayout.addressText.getLeft();
            } else if(this.coordinatorLayout.favoriteButton.getVisibility() == View.VISIBLE) {
                layoutParams.width = this.coordinatorLayout.favoriteButton.getLeft() - this.coordinatorLayout.addressText.getLeft();
            }

            // When no button is visible, the width stays as the layout already had it, and that
            // value is what gets stored.
            int addressWidth = layoutParams.width;
            this.coordinatorLayout.addressWidth = addressWidth;
            this.coordinatorLayout.addressText.setLayoutParams(layoutParams);
            this.coordinatorLayout.addressText.getViewTreeObserver().removeOnPreDrawListener(this);
            this.coordinatorLayout.requestLayout();
            return true;
        }
    }
}
