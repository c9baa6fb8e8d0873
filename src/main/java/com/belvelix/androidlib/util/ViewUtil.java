package com.belvelix.androidlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.obdato.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View helpers shared by the libraries: unit conversion, status bar, toasts with an icon, error
 * dialogs and drawing helpers.
 */
public class ViewUtil {

    /**
     * Rounds to the nearest pixel, so 10 dip at density 1.5 gives 15 px.
     */
    /**
     * Compares two floats as {@link Float#compare} does: negative, zero or positive.
     */
    public static int compareFloat(float first, float second) {
        return Float.compare(first, second);
    }

    public static int convertDipToPx(Resources resources, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip,
                resources.getDisplayMetrics()));
    }

    /**
     * Finds all views below the group (depth first) that have been tagged with the given tag.
     */
    public static List<View> getViewsByTag(ViewGroup viewGroup, String tagName) {
        List<View> views = new ArrayList<>();
        if (viewGroup == null) {
            return views;
        }
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tagName));
            }
            final Object tag = child.getTag();
            if (tag != null && tag.equals(tagName)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Sets one visibility (VISIBLE, INVISIBLE or GONE) on every view given; null views are skipped.
     */
    public static void setViewVisibilities(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Gives a material button the app's pill shape: corners of half the button's minimum height.
     */
    public static void createRoundedMaterialButton(MaterialButton button) {
        if (button == null) {
            return;
        }
        button.setCornerRadius(button.getResources().getDimensionPixelSize(R.dimen.rounded_button_corner_radius));
    }

    public static Toast makeIconToast(Context context, int message, Drawable drawable) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the toast supplies its own window.
        View toastLayout = inflater.inflate(R.layout.toast_with_icon, null);
        // A null drawable leaves whatever image the layout defines.
        if (drawable != null) {
            ImageView imageView = (ImageView) toastLayout.findViewById(R.id.listing_detail_image_view);
            imageView.setImageDrawable(drawable);
        }
        TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
        toastText.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastLayout);
        return toast;
    }

    /**
     * Height of the status bar from the system dimen, or 0 where the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the theme's action bar, or 0 when the theme defines none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Colours the status bar of the context's activity with a colour resource; contexts without an
     * activity are left alone.
     */
    public static void setStatusBarColor(Context context, int colorResId) {
        if (context == null) {
            return;
        }
        setStatusBarColorByColorValue(context, ContextCompat.getColor(context, colorResId));
    }

    public static void setStatusBarColorByColorValue(Context context, int color) {
        Window window = getWindow(context);
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * The current status bar colour of the context's activity, or 0 (transparent) without one.
     */
    public static int getStatusBarColor(Context context) {
        Window window = getWindow(context);
        return window != null ? window.getStatusBarColor() : 0;
    }

    private static Window getWindow(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Draws the drawable into a new bitmap of the given size; a BitmapDrawable of that size is
     * returned as it is.
     */
    public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmap;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bounds the text takes when drawn with the paint.
     */
    public static Rect measureText(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Draws the whole bitmap scaled into the rectangle.
     */
    public static void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, Rect rect) {
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
    }

    public static void showLoginErrorMessage(final Context activity, final ErrorCodeEnum errorCode,
                                             DialogInterface.OnClickListener forgotPasswordClickHandler) {
        // Only login error types have a message; any other code shows nothing.
        if (!(errorCode instanceof LogInSignUpResponse.LogInErrorType)) {
            return;
        }
        switch ((LogInSignUpResponse.LogInErrorType) errorCode) {
            case INVALID_USER_OR_PASSWORD:
            case MEMBER_NOT_FOUND:
                // Without a forgot-password handler the plain alert is shown instead of the
                // two-button dialog.
                if (forgotPasswordClickHandler == null) {
                    Dialogs.showModalAlert(activity, R.string.error, R.string.email_or_password_incorrect, null);
                    return;
                }
                String forgotPasswordLabel = activity.getResources().getString(R.string.forgot_your_password).toUpperCase();
                String cancelLabel = activity.getResources().getString(R.string.cancel).toUpperCase();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.email_or_password_incorrect);
                builder.setPositiveButton(forgotPasswordLabel, forgotPasswordClickHandler);
                builder.setNegativeButton(cancelLabel, null);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setOnShowListener(dialog -> {
                    Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setTextColor(ContextCompat.getColor(activity, R.color.primary));
                });
                alertDialog.show();
                break;
            case CONNECTION_ERROR:
                Dialogs.showModalAlert(activity, R.string.connection_error, R.string.connection_error_message, null);
                break;
            case ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES:
                Dialogs.showModalAlert(activity, R.string.guest_account_merging_saved_resource_exceeding_limit_error_title,
                        R.string.guest_account_merging_saved_resource_exceeding_limit_error_message, null);
                break;
            case UNKNOWN:
                Dialogs.showModalAlert(activity, R.string.server_error, R.string.server_error_message, null);
                break;
            default:
                break;
        }
    }

    public static void showFavoriteListingErrorMessage(final Context activity, final FavoriteListingResponse.FavoriteListingErrorType errorType) {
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
