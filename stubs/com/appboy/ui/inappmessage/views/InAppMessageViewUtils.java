// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.ui.inappmessage.views;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

public final class InAppMessageViewUtils {
    private InAppMessageViewUtils() {
    }

    public static void setImage(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void setTextViewColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
