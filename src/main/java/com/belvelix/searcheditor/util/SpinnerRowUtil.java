package com.belvelix.searcheditor.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.belvelix.androidlib.util.EnumStringer;
import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.CustomSelector;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.searcheditor.R;

/**
 * Helper class which allows outsiders to rely on consistent logic with
 * our spinner view model handlers
 *
 */
public class SpinnerRowUtil {

    public static final String MIN_TAG = "MIN";
    public static final String MAX_TAG = "MAX";

    /**
     * The prefix only matters for "any" values: MIN_TAG gives the no-min text, MAX_TAG the no-max
     * text, and any other prefix falls through to the normal enum text.
     */
    public static String getDisplayString(Context ctx, String prefix, SelectorEnum s) {
        String displayString = "";

        if (isAny(s) && MIN_TAG.equals(prefix)) {
            displayString = ctx.getString(R.string.no_min);
        } else if (isAny(s) && MAX_TAG.equals(prefix)) {
            displayString = ctx.getString(R.string.no_max);
        } else if (s instanceof CustomSelector) {
            displayString = makeCustomDisplayString(ctx, (CustomSelector) s);
        } else {
            // The cast assumes every non-custom SelectorEnum is an Enum; anything else throws
            // ClassCastException here.
            displayString = EnumStringer.getString((Enum) s, ctx);
        }

        return displayString;
    }

    /**
     * Returns a boolean indicating whether this represents
     * the "no minimum" / "no max" option.  This is...
     *
     * HomeSize -- sqFt == 0
     * HomeAge -- year == 0
     * LotSize -- lotSize == 0
     */
    private static boolean isAny(SelectorEnum s) {
        if (s instanceof HomeSize) {
            return ((HomeSize) s).getSqFt() == 0;
        } else if (s instanceof HomeAge) {
            return ((HomeAge) s).getYear() == 0;
        } else if (s instanceof LotSize) {
            return ((LotSize) s).getLotSize() == 0;
        }
        // Other selector types have no "any" value, so they never show the no-min or no-max text.
        return false;
    }

    /**
     * Because the mapping of string id -> text
     * is not meaningful in this case (as the value is dependent
     * upon the value of contents within the enum), this communicates
     * this.
     */
    private static String makeCustomDisplayString(Context ctx, CustomSelector sel) {
        if (sel instanceof CustomHomeSize) {
            return String.format(ctx.getString(R.string.custom_homesize_sf), ((CustomHomeSize) sel).getSqFt());
        } else {
            // Custom selectors other than CustomHomeSize show an empty label.
            return "";
        }
    }


    /**
     * Converts from dp to px
     */
    public static int getPxFromDp(final Context ctx, final float dp) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Truncates toward zero, so 10.5 dp at density 1.5 gives 15 px and 0.5 dp at density 1.0
        // gives 0.
        return (int) (dp * metrics.density);
    }

}
