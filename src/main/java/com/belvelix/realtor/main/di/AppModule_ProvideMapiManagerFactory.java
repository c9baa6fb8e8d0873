/*
 * Builds a MapiManager around the AWS MAPI gateway by calling the module's provideMapiManager.
 * Each get() resolves the gateway again and calls the module again, with no caching here.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMapiManagerFactory implements Factory<MapiManager> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Stores the module and gateway provider without calling the provider.
   */
  public AppModule_ProvideMapiManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public MapiManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideMapiManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideMapiManagerFactory(module, gatewayProvider);
  }

  public static MapiManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The static path lets callers use the factory logic without an instance, given the same
    // module and provider.
    return proxyProvideMapiManager(module, gatewayProvider.get());
  }

  public static MapiManager proxyProvideMapiManager(AppModule instance, IAwsMapiGateway gateway) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMapiManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
