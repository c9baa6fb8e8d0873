/*
 * Builds Material Icons drawables through Iconify for search states, each tinted from a color
 * resource and sized by the shared icon dimension. These are static methods, so a subclass's
 * same-named statics hide them rather than override them, and the class named at the call site
 * decides which icon appears.
 */
package com.belvelix.realtor.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.realtor.R;

public abstract class AbstractRealtorIcon {

    public static Drawable getIconRecentSearch(Context context) {
        return new IconDrawable(context, MaterialIcons.md_schedule)
                .colorRes(R.color.icon)
                .sizeRes(R.dimen.icon);
    }

    public static Drawable getIconSearchNotSaved(Context context) {
        return new IconDrawable(context, MaterialIcons.md_favorite_border)
                .colorRes(R.color.icon)
                .sizeRes(R.dimen.icon);
    }


    /**
     * The saved state uses the primary color, not the plain icon color, so it stands out from the
     * unsaved outline heart.
     */
    public static Drawable getIconSearchSaved(Context context) {
        return new IconDrawable(context, MaterialIcons.md_favorite)
                .colorRes(R.color.primary)
                .sizeRes(R.dimen.icon);
    }

}
