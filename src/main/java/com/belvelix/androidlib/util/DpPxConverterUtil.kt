package com.belvelix.androidlib.util

import android.content.Context

public class DpPxConverterUtil {
    companion object {
        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            // Scales by the logical display density (the density bucket against 160).
            // Example: density 2.0 turns 10 dp into 20 px.
            return Math.round(dp * context.resources.displayMetrics.density
            )
        }

        @JvmStatic
        fun pxToDp(px: Int, context: Context): Int {
            return Math.round(
                px / context.resources.displayMetrics.density
            )
        }
    }
}
