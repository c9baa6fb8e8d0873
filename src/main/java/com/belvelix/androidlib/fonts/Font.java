package com.belvelix.androidlib.fonts;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.obdato.android.lib.R;

public class Font {

    private Font() {
    }

    /**
     * Returns font icon drawable from rdc font with icon color and default size
     */
    public static Drawable getFontIconDrawable(Context context, Icon
            iconResId, int colorRes) {
        // A null context yields a null drawable rather than an exception, so callers must
        // null-check the result.
        if (context == null) {
            return null;
        }

        // Size comes from R.dimen.icon, so every icon built by this overload shares one dimension.
        return new IconDrawable(context, iconResId).colorRes(colorRes).sizeRes(R.dimen.icon);
    }

    /**
     * Returns font icon drawable from rdc font with icon color and size
     */
    public static Drawable getFontIconDrawable(Context context, Icon
            iconResId, int colorRes, int sizeRes) {
        if (context == null) {
            return null;
        }

        // colorRes and sizeRes are resource ids, not raw colors or pixel sizes.
        return new IconDrawable(context, iconResId).colorRes(colorRes).sizeRes(sizeRes);
    }
}
