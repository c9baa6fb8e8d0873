/*
 * Adapts the user store, settings and AppConfig into IAuthToken, so token-refresh code can read,
 * cache and check tokens and client identifiers. Tokens are read from IUserStore, writes and
 * clears go through AuthTokenCacheUtil, and expiry checks decode the stored token with JwtDecoder.
 */
package com.belvelix.realtor.authenticator;

import android.content.Context;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.realtor.account.AuthTokenCacheUtil;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

public class AuthTokenCallback implements IAuthToken {

    private final Context mContext;
    private final AppConfig mAppConfig;
    private final IUserStore mUserStore;
    private final ISettings mSettings;

    public AuthTokenCallback(Context context, IUserStore userStore, ISettings settings) {
        mContext = context;
        // AppConfig is built once from the context and then supplies the version name and client
        // id.
        mAppConfig = new AppConfig(mContext);
        mUserStore = userStore;
        mSettings = settings;
    }

    @Override
    public void cacheAuthenticationTokens(String accessToken, String refreshToken) {
        AuthTokenCacheUtil.cacheAuthenticationTokens(mContext, mUserStore, accessToken, refreshToken);
    }

    @Override
    public void clearAuthenticationTokens() {
        AuthTokenCacheUtil.clearAuthenticationTokens(mContext, mUserStore);
    }

    @Override
    public String getAccessToken() {
        return mUserStore.getAccessToken();
    }

    @Override
    public String getAppVersionName() {
        return mAppConfig.getAppVersion();
    }

    @Override
    public String getClientIdWithoutVersionName() {
        return mAppConfig.getClientIdWithoutVersionName();
    }

    @Override
    public String getRefreshToken() {
        return mUserStore.getRefreshToken();
    }

    @Override
    public String getTrackingVisitorId() {
        return mSettings.getTrackingVisitorId();
    }

    @Override
    public boolean isAccessTokenExpired() {
        // An empty access token counts as expired, and otherwise the JWT expiry is checked with
        // zero leeway.
        return new JwtDecoder().isAccessTokenExpired(getAccessToken());
    }

    @Override
    public boolean isRefreshTokenExpired() {
        // An empty refresh token counts as expired, so TokenRefresher skips the network call when
        // no token is stored.
        return JwtDecoder.isRefreshTokenExpired(getRefreshToken());
    }
}
