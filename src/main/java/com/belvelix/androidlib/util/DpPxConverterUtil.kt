package com.belvelix.androidlib.util

import android.content.Context
import android.util.DisplayMetrics

public class DpPxConverterUtil {
    companion object {
        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            // Scales by physical horizontal dpi (xdpi) against 160, not by the density bucket.
            // Example: xdpi 320 turns 10 dp into 20 px.
            return Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
            )
        }

        @JvmStatic
        fun pxToDp(px: Int, context: Context): Int {
            return Math.round(
                px / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
            )
        }
    }
}
