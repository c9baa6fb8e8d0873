package com.belvelix.androidlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class Display {
    public static double convertDpToPx(WindowManager windowManager, final int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = metrics.density;
        return Math.ceil(dp * logicalDensity);
    }

    public static double convertPxToDp(WindowManager windowManager, final int pixels) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = metrics.density;
        return Math.ceil(pixels / logicalDensity);
    }

    /**
     * Gets action bar height in default SDK
     *
     * @param context app context
     * @return action bar height
     */
    public static int getActionBarSize(Context context) {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        int actionBarSize = (int) a.getDimension(0, 0f);
        a.recycle();
        return actionBarSize;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int[] getLocationOfView(View view) {
        int[] locations = new int[2];
        view.getLocationInWindow(locations);
        return locations;
    }

    /**
     * Convenience method to return the global display resolution.
     *
     * @param context Context
     * @return Resolution in format [width]x[height]
     */
    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        android.view.Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Gets the status bar's height in the default SDK.
     * More/other info: http://developer.android.com/guide/practices/screens_support.html#statusbar
     *
     * @param activity The requesting activity
     * @return The height of the status bar if exists, otherwise 0.
     */
    public static int getStatusBarSize(Activity activity) {
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    public static int convertDpToPx(Context context, float dp) {
        if (context == null || ViewUtil.compareFloat(0, dp) == 0) {
            return 0;
        }

        // Get the scale from the current screen density
        final float scale = context.getResources().getDisplayMetrics().density;
        // Add 0.5f for rounding before converting to int
        return (int) (dp * scale + 0.5f);
    }
}
