/*
 * Hooks into OkHttp authentication so that a 401 triggers a token refresh through TokenRefresher.
 * The original request is then retried with the new bearer token, and returning null tells OkHttp
 * to give up. setApiGateway must be called before the first authenticate, and the token getters
 * delegate to IAuthToken.
 */
package com.belvelix.realtor.authenticator;

import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.network.ITokenAuthenticator;
import com.belvelix.realtor_core.network.gateways.IApiGateway;

import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements ITokenAuthenticator {

    private static final int UNAUTHORISED_ACCESS_CODE = 401;

    private final IAuthToken mTokenInterface;
    /**
     * Not final because it is supplied later through setApiGateway; authenticate throws
     * NullPointerException while it is unset.
     */
    private IApiGateway mApiGateway;

    public TokenAuthenticator(IAuthToken tokenInterface) {
        mTokenInterface = tokenInterface;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        Objects.requireNonNull(mApiGateway, "ApiGateway needs to be set before using TokenAuthenticator");
        // Any response other than 401 returns its own request, or null when the response is null.
        if (response == null || response.code() != UNAUTHORISED_ACCESS_CODE) {
            return response != null ? response.request() : null;
        }

        // An expired or empty refresh token ends authentication here without any network call.
        if (mTokenInterface.isRefreshTokenExpired()) {
            return null;
        }

        // The call blocks OkHttp's thread until the refresh finishes; TokenRefresher caches the
        // new tokens before the result reaches this point.
        AuthenticationGrantResponse result = TokenRefresher
                .refreshToken(mApiGateway, mTokenInterface)
                .onErrorReturn(error -> null) /* a failed refresh yields null instead of an error */
                .toBlocking()
                .single();
        if (result == null) {
            return null;
        }

        /* URLs containing "graph" take the token in the "Auth" header */
        final String authHeader = "Authorization";
        final String authHeaderV1 = "Auth";
        final String authHeaderName = response.request().url().toString().contains("graph") ?
                                              authHeaderV1 : authHeader;

        // header() replaces any existing value for that name instead of adding a second header.
        return response.request()
                .newBuilder()
                .header(authHeaderName, "Bearer " + result.getAccessToken())
                .build();
    }

    @Override
    public String getAccessToken() {
        return mTokenInterface.getAccessToken();
    }

    @Override
    public String getRefreshToken() {
        return mTokenInterface.getRefreshToken();
    }

    @Override
    public Boolean isAccessTokenExpired() {
        return mTokenInterface.isAccessTokenExpired();
    }

    @Override
    public Boolean isRefreshTokenExpired() {
        return mTokenInterface.isRefreshTokenExpired();
    }

    @Override
    public void setApiGateway(IApiGateway apiGateway) {
        mApiGateway = apiGateway;
    }
}
