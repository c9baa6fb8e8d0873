package com.belvelix.realtor.account;

import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;

/**
 * Callback for a saved-listing operation: success with no data, or failure with an error type.
 */
public interface ISavedActionListener {
    void onSuccess();
    void onFailure(FavoriteListingResponse.FavoriteListingErrorType errorType);
}
