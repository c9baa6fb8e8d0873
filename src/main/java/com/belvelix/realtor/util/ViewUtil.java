/*
 * Static helpers shared by screens: density conversions, picking a listing's favorite icon and
 * badge, finding views by tag and toggling their visibility, link setup for text views, an icon
 * toast, and error dialogs for login and for saving listings. The tag-based setVisibility overload
 * collects views with getViewsByTag and hands them to the list overload. The class keeps no
 * fields; its methods read only their arguments, SavedListings and the resources of the passed
 * context.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.SavedListings;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /**
     * Rounds the scaled value to the nearest pixel, so at density 1.5 a 3 dip value (4.5) becomes
     * 5 and 1 dip (1.5) becomes 2.
     */
    public static int convertDipToPx(Resources resources, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip,
                resources.getDisplayMetrics())
        );
    }

    /**
     * Reads density from the window's default display and rounds up, so 3 dp at density 1.5 gives
     * 5.0; the double always holds a whole number.
     */
    public static double convertDpToPx(final WindowManager wm, final int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return Math.ceil(dp * displayMetrics.density);
    }

    /**
     * Also rounded up: 5 px at density 1.5 is 3.33 dp and is returned as 4.0.
     */
    public static double convertPxToDp(final WindowManager wm, final int px) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return Math.ceil(px / displayMetrics.density);
    }

    /**
     * Returns the small favorite icon for a listing item, or null if the listing
     * is neither saved nor savable.
     */
    public static Drawable getSavedListingsDrawable(RealtyEntity realtyEntity, Context context) {
        boolean isFav = SavedListings.getInstance().isFavorite(realtyEntity.getPropertyIndex());
        boolean isSaveable = false;
        // A NullPointerException thrown while reading the savable flag is swallowed, leaving the
        // listing treated as not savable.
        try {
            isSaveable = realtyEntity.isSavable();
        } catch (NullPointerException npe) {}
        Drawable starDrawable = null;

        if (!isFav && !isSaveable) {
            return null;
        }
        // A favorite wins over savable: a saved listing gets the filled icon in the primary color
        // even when it is not savable.
        if (isFav) {
            starDrawable = Font.getFontIconDrawable(context, MaterialIcons.md_favorite, R.color.primary);
        } else {
            starDrawable = Font.getFontIconDrawable(context, MaterialIcons.md_favorite_border, R.color.icon);
        }
        return starDrawable;
    }

    /**
     * @param realtyEntity Returns the appropriate badge drawable id based on listing properties
     */
    public static int getSmallListingBadgeDrawableId(RealtyEntity realtyEntity) {
        // Checks run in priority order, so a pending listing that is also new shows only the
        // pending badge; 0 means no badge.
        if (realtyEntity.is_pending) {
            return R.drawable.badge_pending;
        } else if (realtyEntity.is_new_listing) {
            return R.drawable.new_badge;
        } else if (realtyEntity.prop_status == PropertyStatus.recently_sold) {
            return R.drawable.badge_sold_sm;
        } else {
            return 0;
        }
    }

    /**
     * Finds all views that have been tagged with the given tag.
     */
    public static List<View> getViewsByTag(ViewGroup viewGroup, String tagName) {
        // Walks the hierarchy depth first; for each child group, its matching descendants are
        // added before the group itself is checked, and a null group yields an empty list.
        List<View> views = new ArrayList<View>();

        if (viewGroup == null) {
            return views;
        }

        final int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);

            if (child instanceof ViewGroup) {
                List<View> viewsWithTag = getViewsByTag((ViewGroup) child, tagName);
                if (viewsWithTag != null) {
                    views.addAll(viewsWithTag);
                }
            }

            final Object tag = child.getTag();

            // Tags are compared with equals, and views with no tag are skipped.
            if (tag != null && tag.equals(tagName)) {
                views.add(child);
            }
        }

        return views;
    }

    /**
     * Builds a standard way to linkify textviews.
     */
    public static void linkifyTextView(final TextView textView, final String url) {
        // The whole view becomes the click target; the URL is opened through WebLink with the
        // view's context on each tap.
        textView.setClickable(true);
        textView.setOnClickListener(v -> WebLink.openWebLink(textView.getContext(), url, null));
    }

    /**
     * Span that draws its link without an underline and hands clicks to a listener instead of the
     * default URL handling.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        View.OnClickListener listener;
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void onClick(final View widget) {
            // With no listener set a click does nothing, since super.onClick is never called; the
            // listener gets a new TextView whose text is this span's URL, so it reads the URL with
            // getText rather than from the clicked widget.
            if (listener != null) {
                TextView text = new TextView(widget.getContext());
                text.setText(this.getURL());
                listener.onClick(text);
            }
        }

        public void setOnClickListener(final View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Clearing the underline after super keeps the link color the base span applies.
            ds.setUnderlineText(false);
        }
    }

    public static Toast makeIconToast(Context context, int message, Drawable drawable) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent, so layout params on the layout's root are not resolved
        // against a container.
        View toastLayout = inflater.inflate(R.layout.toast_with_icon, null);

        // With a null drawable the image view keeps whatever the layout gives it.
        if (drawable != null) {
            ImageView imageView = (ImageView) toastLayout.findViewById(R.id.listing_detail_image_view);
            imageView.setImageDrawable(drawable);
        }

        TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
        // message is a string resource id, not text.
        toastText.setText(message);

        // Centered on screen with zero offsets; the toast is returned, not shown here, so the
        // caller must show it.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastLayout);

        return toast;
    }

    /**
     * Helper function to set backgrounds across API levels
     */
    public static void setBackground(View view, Drawable drawable) {
        // Before API 16 (Jelly Bean) only setBackgroundDrawable exists; newer levels use
        // setBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * The view with textViewId must exist under view and be a TextView, or the cast or the call
     * fails.
     */
    public static void setText(View view, int textViewId, String text) {
        ((TextView) view.findViewById(textViewId)).setText(text);
    }

    /**
     * Sets the visibility of the views to either visible or gone.
     *
     * @param isVisible if the visibility should be visible (otherwise it is hidden/gone)
     * @param views     one or more views to set the visibility of
     */
    public static void setVisibility(boolean isVisible, View... views) {
        for (View view : views) {
            // Hidden views use GONE, so they also give up their layout space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the tag name to set the visibility on all the views
     */
    public static void setVisibility(boolean isVisible, ViewGroup parentView, String tagName) {
        // A null parent gives an empty list, so nothing changes.
        List<View> views = getViewsByTag(parentView, tagName);
        setVisibility(isVisible, views);
    }

    public static void setVisibility(boolean isVisible, List<View> views) {
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void showLoginErrorMessage(final Context activity, final LogInResponse.LogInErrorType errorCode,
                                             DialogInterface.OnClickListener forgotPasswordClickHandler) {
        // Both credential errors share one message; only they offer a forgot-password button, and
        // only when a handler is passed.
        switch (errorCode) {
            case INVALID_USER_OR_PASSWORD:
            case MEMBER_NOT_FOUND:
                if (forgotPasswordClickHandler == null) {
                    Dialogs.showModalAlert(activity, R.string.error, R.string.email_or_password_incorrect, null);
                    return;
                }
                // Button labels are upper-cased with the default locale.
                String forgotPasswordLabel = activity
                        .getResources()
                        .getString(R.string.forgot_your_password)
                        .toUpperCase();
                String cancelLabel = activity
                        .getResources()
                        .getString(R.string.cancel)
                        .toUpperCase();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle(R.string.error);
                builder.setMessage(R.string.email_or_password_incorrect);

                builder.setPositiveButton(forgotPasswordLabel, forgotPasswordClickHandler);
                builder.setNegativeButton(cancelLabel, null);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);

                final AlertDialog alertDialog = builder.create();
                // The positive button is reachable only once the dialog is shown, so its color is
                // set in a show listener registered before show is called.
                alertDialog.setOnShowListener(dialog -> {
                    Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setTextColor(activity.getResources().getColor(R.color.primary));
                });

                alertDialog.show();
                break;
            case CONNECTION_ERROR:
                Dialogs.showModalAlert(activity, R.string.connection_error, R.string.connection_error_message, null);
                break;
            case UNKNOWN:
                Dialogs.showModalAlert(activity, R.string.server_error, R.string.server_error_message, null);
                break;
            case ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES:
                Dialogs.showModalAlert(activity, R.string.guest_account_merging_saved_resource_exceeding_limit_error_title, R.string.guest_account_merging_saved_resource_exceeding_limit_error_message,
                        null);
                break;
        }
    }

    public static void showFavoriteListingErrorMessage(final Context activity, final FavoriteListingResponse.FavoriteListingErrorType errorType) {
        // Duplicate and unknown errors share the generic failed-save message; each alert gets its
        // own EmptyOnClickListener.
        switch (errorType) {
            case EXCEED_MAX_FAVORITE_LISTINGS:
                Dialogs.showModalAlert(activity, R.string.error, R.string.failed_max_exceed_save, new EmptyOnClickListener());
                break;
            case CONNECTION_ERROR:
                Dialogs.showModalAlert(activity, R.string.connection_error, R.string.connection_error_message, new EmptyOnClickListener());
                break;
            case DUPLICATE_FAVORITE_LISTING:
            case UNKNOWN:
                Dialogs.showModalAlert(activity, R.string.error, R.string.failed_save_listing, new EmptyOnClickListener());
                break;
        }
    }

}
