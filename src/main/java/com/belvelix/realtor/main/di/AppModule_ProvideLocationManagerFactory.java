/*
 * Supplies a LocationParsingManager by passing the resolved AWS MAPI gateway to the module's
 * provideLocationManager. get() runs through provideInstance and proxyProvideLocationManager,
 * asking the gateway provider and the module again on each call.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationParsingManager> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Constructor stores references only and performs no lookup.
   */
  public AppModule_ProvideLocationManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public LocationParsingManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideLocationManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, gatewayProvider);
  }

  public static LocationParsingManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The gateway is resolved before the module is called, so a failing gateway provider means the
    // module method never runs.
    return proxyProvideLocationManager(module, gatewayProvider.get());
  }

  public static LocationParsingManager proxyProvideLocationManager(AppModule instance,
      IAwsMapiGateway gateway) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideLocationManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
