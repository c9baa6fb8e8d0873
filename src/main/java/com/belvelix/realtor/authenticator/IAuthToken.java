/*
 * Contract that TokenAuthenticator and TokenRefresher use to read, cache, clear and check expiry
 * of access and refresh tokens.
 */
package com.belvelix.realtor.authenticator;

public interface IAuthToken {
    void cacheAuthenticationTokens(String accessToken, String refreshToken);
    void clearAuthenticationTokens();
    String getAccessToken();
    String getAppVersionName();
    String getClientIdWithoutVersionName();
    String getRefreshToken();
    String getTrackingVisitorId();
    boolean isAccessTokenExpired();
    boolean isRefreshTokenExpired();
}
