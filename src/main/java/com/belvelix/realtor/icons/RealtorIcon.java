/*
 * Supplies bell-style icons for saved and unsaved searches as statics that hide the heart-style
 * ones in AbstractRealtorIcon. Calling through RealtorIcon picks the bells, while
 * getIconRecentSearch is inherited unchanged.
 */
package com.belvelix.realtor.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.realtor.R;

public class RealtorIcon extends AbstractRealtorIcon {
    public static Drawable getIconSearchNotSaved(Context context) {
        return new IconDrawable(context, MaterialIcons.md_notifications_none)
                .colorRes(R.color.icon)
                .sizeRes(R.dimen.icon);
    }


    /**
     * The saved bell gets its own alert color, while the unsaved one keeps the general icon color.
     */
    public static Drawable getIconSearchSaved(Context context) {
        return new IconDrawable(context, MaterialIcons.md_notifications)
                .colorRes(R.color.alert_icon_saved)
                .sizeRes(R.dimen.icon);
    }
}
