/*
 * Saved-listing callback that does nothing on success and, on failure, shows the error message for
 * the given error type using the Context passed at construction.
 */
package com.belvelix.realtor.util;

import android.content.Context;

import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;

public class SavedListingsActionListener implements ISavedActionListener {

    private final Context context;

    public SavedListingsActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // left intentionally blank
    }

    @Override
    public void onFailure(FavoriteListingResponse.FavoriteListingErrorType errorType) {
        ViewUtil.showFavoriteListingErrorMessage(context, errorType);
    }
}
