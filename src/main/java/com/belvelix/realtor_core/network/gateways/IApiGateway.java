/*
 * Declares the Retrofit calls that obtain auth tokens; each one POSTs to /auth/token and returns
 * an RxJava Observable. The request body type marks the grant kind: Facebook, Google, email
 * sign-in, email sign-up, device identifier or refresh token. The social and email calls send four
 * headers (Authorization, client ID, client version and visitor ID), the refresh call leaves out
 * Authorization, and the device call sends only its body. The leading slash makes the path resolve
 * from the host root, dropping any path on the base URL.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.requests.DeviceAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.FacebookAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.GoogleAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.RefreshTokenGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignInPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignUpPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.javalib.model.responses.SocialAuthenticationGrantResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api calls using retrofit
 */
public interface IApiGateway {

    /**
     * Social grants return SocialAuthenticationGrantResponse instead of
     * AuthenticationGrantResponse. As with any Retrofit Observable, no request is sent until it is
     * subscribed to, and each new subscription sends the request again.
     */
    @POST("/auth/token")
    Observable<SocialAuthenticationGrantResponse> facebookSignInSignUpAuthentication(
            @Header("Authorization") final String googleApiClientInfoBase64,
            @Header("X-Client-ID") final String clientId,
            @Header("X-Client-Version") final String clientVersion,
            @Header("X-Visitor-ID") final String androidId,
            @Body final FacebookAuthGrantRequest facebookAuthGrantRequest);

    /**
     * The headers and path match the Facebook call, and only the GoogleAuthGrantRequest body type
     * differs. Retrofit leaves out a header whose argument is null, so a null androidId sends no
     * X-Visitor-ID.
     */
    @POST("/auth/token")
    Observable<SocialAuthenticationGrantResponse> googleSignInSignUpAuthentication(
            @Header("Authorization") final String googleApiClientInfoBase64,
            @Header("X-Client-ID") final String clientId,
            @Header("X-Client-Version") final String clientVersion,
            @Header("X-Visitor-ID") final String androidId,
            @Body final GoogleAuthGrantRequest googleAuthGrantRequest);

    /**
     * @param googleApiClientInfoBase64 app ID/secret
     * @return access token for signin
     */
    @POST("/auth/token")
    Observable<AuthenticationGrantResponse> emailSignIn(
            @Header("Authorization") final String googleApiClientInfoBase64,
            @Header("X-Client-ID") final String clientId,
            @Header("X-Client-Version") final String clientVersion,
            @Header("X-Visitor-ID") final String androidId,
            @Body final SignInPasswordGrantRequest signInPasswordGrantRequest);

    /**
     * @param googleApiClientInfoBase64 app ID/secret
     * @return signup access token
     */
    @POST("/auth/token")
    Observable<AuthenticationGrantResponse> emailSignUp(
            @Header("Authorization") final String googleApiClientInfoBase64,
            @Header("X-Client-ID") final String clientId,
            @Header("X-Client-Version") final String clientVersion,
            @Header("X-Visitor-ID") final String androidId,
            @Body final SignUpPasswordGrantRequest signUpPasswordGrantRequest);

    /**
     * @param deviceIdentifierAuthGrantRequest authGrantReq
     * @return access token for accessing the API.
     */
    @POST("/auth/token")
    Observable<AuthenticationGrantResponse> deviceIdentifierAuthentication(
            @Body final DeviceAuthGrantRequest deviceIdentifierAuthGrantRequest);

    /**
     * @param clientId app ID
     * @param refreshTokenGrantRequest refreshTokenGrantRequest
     * @return access token for accessing the API.
     */
    @POST("/auth/token")
    Observable<AuthenticationGrantResponse> fetchRefreshToken(
            @Header("X-Client-ID") final String clientId,
            @Header("X-Client-Version") final String clientVersion,
            @Header("X-Visitor-ID") final String androidId,
            @Body final RefreshTokenGrantRequest refreshTokenGrantRequest);
}
