/*
 * An ImageView that tells a single registered listener when it is detached from its window, so the
 * listener can release whatever it attached to the view.
 */
package com.belvelix.rentals.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CachingImageView extends ImageView {

    public interface OnDetachListener {
        void onDetached(CachingImageView imageView);
    }

    private OnDetachListener mDetachListener;


    public CachingImageView(Context context) {
        super(context);
    }

    public CachingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CachingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetachedListener(OnDetachListener listener) {
        mDetachListener = listener;
    }

    @Override
    // Notify the listener so it can clean up the image view
    public void onDetachedFromWindow() {
        // The listener runs before super, while the view still holds its current image. With no
        // listener set, detaching behaves as it does for a plain ImageView.
        if (mDetachListener != null) {
            mDetachListener.onDetached(this);
        }
        super.onDetachedFromWindow();
    }

}
