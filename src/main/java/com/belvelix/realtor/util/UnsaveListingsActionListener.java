/*
 * Reports the result of removing a saved listing to the user. Success shows a short toast with a
 * white check-mark icon, and failure shows a modal error alert. The listener holds only the
 * Context it was built with and uses it for both.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.EmptyOnClickListener;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;

public class UnsaveListingsActionListener implements ISavedActionListener {

    private final Context mContext;

    public UnsaveListingsActionListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSuccess() {
        Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_check_mark_white);
        ViewUtil.makeIconToast(mContext, R.string.successful_unsave_listing_toast,
                icon).show();
    }

    @Override
    public void onFailure(FavoriteListingResponse.FavoriteListingErrorType favoriteListingErrorType) {
        // The error type is not inspected, so every failure shows the same alert, whose button
        // listener does nothing extra.
        Dialogs.showModalAlert(mContext, R.string.error,
                R.string.failed_delete_favorite_listing_toast,
                new EmptyOnClickListener());
    }
}
