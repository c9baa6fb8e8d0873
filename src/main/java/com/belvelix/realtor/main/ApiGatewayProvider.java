/*
 * Supplies one fixed IApiGateway through the javax.inject Provider interface; each get() call
 * first hands that same instance to a static InitFlutterOnLaunch hook and then returns it.
 */
package com.belvelix.realtor.main;

import com.belvelix.realtor_core.network.gateways.IApiGateway;

import javax.inject.Provider;

public final class ApiGatewayProvider implements Provider {
  public final IApiGateway apiGateway;

  public ApiGatewayProvider(IApiGateway apiGateway) {
    this.apiGateway = apiGateway;
  }

  @Override
  public final Object get() {
    IApiGateway apiGateway = this.apiGateway;
    InitFlutterOnLaunch.access$14800(apiGateway);
    return apiGateway;
  }
}
