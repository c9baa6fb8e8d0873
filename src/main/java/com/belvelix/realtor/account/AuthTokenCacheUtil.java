/*
 * Stores or clears the access and refresh tokens in the user store. On a successful store it fills
 * in a missing member id from the access token and posts a PostAuthTokensFetch event. Clearing
 * also resets the Firebase oauth_method user property.
 */
package com.belvelix.realtor.account;

import android.content.Context;

import com.belvelix.androidlib.eventbus.PostAuthTokensFetch;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.realtor.authenticator.JwtDecoder;
import com.belvelix.realtor_core.javalib.model.AuthFirebaseUserPropertyValue;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import org.greenrobot.eventbus.EventBus;

public class AuthTokenCacheUtil {

    public static void cacheAuthenticationTokens(Context context, IUserStore userStore,
            String accessToken, String refreshToken) {

        // Both tokens must be non-empty; otherwise nothing is stored and no event is posted.
        if (Strings.isNonEmpty(accessToken) && Strings.isNonEmpty(refreshToken)) {
            userStore.setAccessToken(accessToken);
            userStore.setRefreshToken(refreshToken);

            // The member id is decoded only when none is stored, so an existing id is kept as is.
            if (Strings.isEmpty(userStore.getMemberId())) {
                String memberId = JwtDecoder.getMemberIdFromToken(accessToken, throwable -> {
                    // On a decode failure the callback records an analytics action and logs a
                    // non-fatal exception to Firebase.
                    new AnalyticEventBuilder()
                            .setAction(Action.AUTH_JWT_DECODE_EXCEPTION)
                            .send();
                    FirebaseNonFatalErrorHandler.logException(throwable);
                });
                userStore.setMemberId(memberId);
            }

            // Posted after the tokens are stored, so subscribers reading the user store see the
            // new values.
            EventBus.getDefault().post(new PostAuthTokensFetch());
        }

    }

    public static void clearAuthenticationTokens(Context context, IUserStore userStore) {

        // Only the tokens are nulled; the stored member id is not touched here.
        userStore.setAccessToken(null);
        userStore.setRefreshToken(null);

        FirebaseManager.setUserProperty(context, "oauth_method",
                AuthFirebaseUserPropertyValue.NONE.getAuthUserPropertyValueString());
    }
}
