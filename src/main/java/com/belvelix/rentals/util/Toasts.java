/*
 * Shows short, centered toasts built from the search_toast layout and keeps the most recent one in
 * a static field so that cancelLastCustomToast can dismiss it. The two-argument form passes a null
 * heading, which leaves the layout's own heading text in place.
 */
package com.belvelix.rentals.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.rentals.R;

public class Toasts {

    public static Toast sToast;

    public static Toast showCustomSearchToast(Activity activity, String message) {
        return Toasts.showCustomSearchToast(activity, message, null);
    }

    public static Toast showCustomSearchToast(Activity activity, String message, String customHeading) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.search_toast,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(activity.getApplicationContext());

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // A null message or heading skips setText, so the layout's default text shows instead.
        if (message != null)
            ((TextView) layout.findViewById(R.id.toast_content)).setText(message);
        if (customHeading != null)
            ((TextView) layout.findViewById(R.id.toast_heading)).setText(customHeading);
        toast.setView(layout);
        toast.show();
        // This overwrites any earlier reference, so cancelLastCustomToast acts only on the toast
        // shown last.
        sToast = toast;
        return toast;
    }

    public static void cancelLastCustomToast() {
        try {
            // Any exception thrown by cancel is caught and ignored.
            if (sToast != null)
                sToast.cancel();
        } catch (Exception ex) {

        }
    }
}
