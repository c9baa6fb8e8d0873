package com.belvelix.ldplib.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.belvelix.ldplib.R;

public class ViewUtil {

    /**
     * Applies "default" icon button style.
     *
     * @param context context
     * @param button button
     */
    public static void applyDefaultIconButtonStyle(final Context context, final MaterialButton button) {
        if (button == null) {
            return;
        }

        applyIconButtonStyle(context, button, R.drawable.ic_button_default);
    }

    /**
     * Applies "tinted" icon button style.
     *
     * @param context context
     * @param button button
     */
    public static void applyTintedIconButtonStyle(final Context context, final MaterialButton button) {
        if (button == null) {
            return;
        }

        applyIconButtonStyle(context, button, R.drawable.ic_button_tinted);

        // Tint and text color are set after the shared style so the accent color is not replaced
        // by it.
        button.setIconTintResource(R.color.icon_button_accent);
        button.setTextColor(context.getResources().getColor(R.color.icon_button_accent));
    }

    private static void applyIconButtonStyle(final Context context, final MaterialButton button,
                                             int iconResId) {
        if (button == null) {
            return;
        }

        // Makes the button corners "pill" shaped.
        button.setCornerRadius(button.getMinimumHeight() / 2);
        button.setIcon(context.getDrawable(iconResId));
        button.setIconPadding(context.getResources().getDimensionPixelSize(R.dimen.icon_button_padding));
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        // Called last so it acts on the icon, padding and gravity already set above.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(button, 0);
    }

    /**
     * Applies "disabled" icon button style.
     *
     * @param context context
     * @param button button
     */
    public static void applyDisabledIconButtonStyle(final Context context, final MaterialButton button) {
        if (button == null) {
            return;
        }

        // Disabled buttons show only text, in the accent color.
        removeButtonIcon(button);
        button.setTextColor(context.getResources().getColor(R.color.icon_button_accent));
    }

    /**
     * Sets button's icon to null.
     *
     * @param button button
     */
    public static void removeButtonIcon(MaterialButton button) {
        if (button == null) {
            return;
        }

        button.setIcon(null);
    }

    /**
     * Adds spans to string to change size and color of dollar symbols and /mo text.
     * @param ctx Context of current activity, used to get styling.
     * @param priceString String with content that needs to be styled
     * @param altStr String that should be styled in addition to the string beginning with "$"
     * @return Spannable copy of priceString, suitable to be placed inside a textview.
     */
    public static SpannableStringBuilder styleListingPrice(
        Context ctx,
        String priceString,
        String altStr
    ) {
        SpannableStringBuilder sb = new SpannableStringBuilder(priceString);

        // Every "$" in the string is styled, not only the first.
        int startIndex = priceString.indexOf('$');
        while (startIndex >= 0) {
            SuperscriptSpanAdjuster ssa = new SuperscriptSpanAdjuster(
                0.3 // how much of the space should the $ use for height
            );
            sb.setSpan(
                ssa,
                startIndex,
                startIndex + "$".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // make the $ smaller
            TextAppearanceSpan tas = new TextAppearanceSpan(
                ctx,
                android.R.style.TextAppearance_DeviceDefault_Small
            );
            sb.setSpan(
                tas,
                startIndex,
                startIndex + "$".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // make the $ a different color
            ForegroundColorSpan fcs = new ForegroundColorSpan(
                ctx.getResources().getColor(R.color.price_symbol_text)
            );
            sb.setSpan(
                fcs,
                startIndex,
                startIndex + "$".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Searching from startIndex + 1 moves past the "$" just styled, so the loop ends.
            startIndex = priceString.indexOf('$', startIndex + 1);
        }

        // Only the last "/mo" is styled; a match at index 0 is skipped by the check below.
        int moInd = priceString.lastIndexOf("/mo");
        if (moInd > 0) {
            // make the /mo smaller
            TextAppearanceSpan tas = new TextAppearanceSpan(
                ctx,
                android.R.style.TextAppearance_DeviceDefault_Small
            );
            // The end index adds 1 for the slash, so the span covers the three characters of
            // "/mo".
            sb.setSpan(
                tas,
                moInd,
                moInd + "mo".length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // make the /mo a different color
            ForegroundColorSpan fcs = new ForegroundColorSpan(
                ctx.getResources().getColor(R.color.price_symbol_text)
            );
            sb.setSpan(
                fcs,
                moInd,
                moInd + "mo".length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // style the alternative string too, if one is given
        if (altStr != null) {
            // Only the last occurrence of altStr is styled, and a match at the start of the string
            // is ignored.
            int altInd = priceString.lastIndexOf(altStr);
            if (altInd > 0) {
                // make the altStr smaller
                TextAppearanceSpan tas = new TextAppearanceSpan(
                    ctx,
                    android.R.style.TextAppearance_DeviceDefault_Small
                );
                sb.setSpan(
                    tas,
                    altInd,
                    altInd + altStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                // make the altStr a different color
                ForegroundColorSpan fcs = new ForegroundColorSpan(
                    ctx.getResources().getColor(R.color.price_symbol_text)
                );
                sb.setSpan(
                    fcs,
                    altInd,
                    altInd + altStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        // priceString must be non-null; the returned builder holds its text with all spans
        // applied.
        return sb;
    }
}
