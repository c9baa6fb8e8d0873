/*
 * Dagger members injector that fills the gateway field of a LocationSuggestManager: create wraps a
 * provider, and each injectMembers call asks that provider for a gateway and assigns it through
 * injectGateway.
 */
package com.belvelix.realtor.searchpanel;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSuggestManager_MembersInjector implements MembersInjector<LocationSuggestManager> {
  private final Provider<IAwsMapiGateway> gatewayProvider;

  public LocationSuggestManager_MembersInjector(Provider<IAwsMapiGateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static MembersInjector<LocationSuggestManager> create(
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new LocationSuggestManager_MembersInjector(gatewayProvider);
  }

  @Override
  public void injectMembers(LocationSuggestManager instance) {
    injectGateway(instance, gatewayProvider.get());
  }

  public static void injectGateway(
      LocationSuggestManager instance, IAwsMapiGateway gateway) {
    // A direct field write, which works only because the target field is not private and lives in
    // the same package.
    instance.gateway = gateway;
  }
}
