/*
 * Shows a string resource as a toast centered on the screen. The long and short helpers both go
 * through showMessage, which reads the text from the context's resources.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.view.Gravity;

import com.belvelix.androidlib.util.Toast;

public class ToastUtil {

    public static void showLongMessage(Context context, int stringResourceId) {
        showMessage(context, stringResourceId, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, int stringResId, int toastLength) {
        Toast toast = Toast.makeText(context, context.getResources().getString(stringResId), toastLength);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortMessage(Context context, int stringResourceId) {
        showMessage(context, stringResourceId, Toast.LENGTH_SHORT);
    }

}
