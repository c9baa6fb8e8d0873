/*
 * Receives a redirect outcome: either the final RDC Uri or a bare failure signal.
 */
package com.belvelix.realtor.splash;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface RedirectionCallbackInterface {
    void onSuccessFullRedirection(@NonNull Uri finalUri);

    void onFailure();
}
