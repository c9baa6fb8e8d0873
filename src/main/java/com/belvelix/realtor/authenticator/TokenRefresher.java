package com.belvelix.realtor.authenticator;

import android.content.Context;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.javalib.model.requests.RefreshTokenGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import rx.Observable;

/**
 * Operations to refresh tokens
 */
public class TokenRefresher {
    /**
     * Request a new access token from the given APIGateway and AuthTokenCallback implementations
     * @param apiGateway to get a new token. Cannot be null
     * @param authTokenCallback to set the tokens. Cannot be null
     * @return An observable that emits the refreshed tokens
     */
    public static Observable<AuthenticationGrantResponse> refreshToken(IApiGateway apiGateway, IAuthToken authTokenCallback) {
        // An expired refresh token emits a single null, with no network call.
        if (authTokenCallback.isRefreshTokenExpired()) {
            return Observable.just(null);
        }
        RefreshTokenGrantRequest requestQuery = new RefreshTokenGrantRequest(authTokenCallback.getRefreshToken());
        return apiGateway
                .fetchRefreshToken(
                        authTokenCallback.getClientIdWithoutVersionName(),
                        authTokenCallback.getAppVersionName(),
                        authTokenCallback.getTrackingVisitorId(),
                        requestQuery
                )
                .doOnNext(e -> authTokenCallback.cacheAuthenticationTokens(
                        e.getAccessToken(),
                        e.getRefreshToken())
                )
                .doOnError(ex -> FirebaseNonFatalErrorHandler.logException(ex));
    }

    /**
     * Request a new access token from the given APIGateway and AuthTokenCallback implementations
     * @param apiGateway to get a new token. Cannot be null
     * @param context to set the tokens
     * @param userStore to set the tokens
     * @param settings to set the tokens
     * @return An observable that emits the refreshed tokens
     */
    public static Observable<AuthenticationGrantResponse> refreshToken(IApiGateway apiGateway, Context context, IUserStore userStore, ISettings settings) {
        // Convenience overload that wraps the stores in a new AuthTokenCallback.
        return refreshToken(apiGateway, new AuthTokenCallback(context, userStore, settings));
    }
}
