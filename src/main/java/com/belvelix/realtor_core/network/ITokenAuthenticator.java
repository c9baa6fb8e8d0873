/*
 * An OkHttp Authenticator that also exposes its access and refresh tokens and their expiry. It
 * receives an API gateway, which RealtorNetworkFactory supplies before attaching the authenticator
 * to the MAPI client.
 */
package com.belvelix.realtor_core.network;

import com.belvelix.realtor_core.network.gateways.IApiGateway;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface ITokenAuthenticator extends Authenticator{
    public String getAccessToken();
    public String getRefreshToken();
    public Boolean isAccessTokenExpired();
    public Boolean isRefreshTokenExpired();
    @Override
    Request authenticate(Route route, Response response) throws IOException;
    public void setApiGateway(IApiGateway apiGateway);
}
