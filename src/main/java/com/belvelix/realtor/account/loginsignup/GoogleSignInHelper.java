/*
 * Builds a Google sign-in client that asks for an ID token and the user's email, with the web
 * client ID taken from the environment settings. The options and the client are built once in the
 * constructor and kept for the helper's lifetime. Callers get the client to start a sign-in and
 * call signOut to end the Google session.
 */
package com.belvelix.realtor.account.loginsignup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.settings.EnvironmentStore;

public class GoogleSignInHelper {

    private final GoogleSignInOptions mGoogleSignInOptions;
    private final GoogleSignInClient mGoogleSignInClient;

    // ==============
    // Public Methods
    // ==============

    public GoogleSignInHelper(@NonNull Context context) {
        // The ID token request needs the web client ID, so getGoogleClientId runs while the
        // options are built; the client below is then created from these same options.
        mGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getGoogleClientId(context))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, mGoogleSignInOptions);
    }

    @NonNull
    public String getGoogleClientId(@NonNull final Context context) {
        return EnvironmentStore.getEnvironmentSettingString(context, R.array.google_web_application_client_id);
    }

    public GoogleSignInClient getGoogleSignInClient() {
        return mGoogleSignInClient;
    }

    public void signOut() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }
}
