/*
 * Supplies the MonthlyCostManager by handing the resolved AWS MAPI gateway to the module's
 * provideMonthlyCostManager. get() passes to provideInstance, which resolves the gateway, and then
 * to proxyProvideMonthlyCostManager, which calls the module; each get() repeats this without
 * caching.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMonthlyCostManagerFactory implements Factory<MonthlyCostManager> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Keeps the providers unresolved until a value is requested.
   */
  public AppModule_ProvideMonthlyCostManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public MonthlyCostManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideMonthlyCostManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideMonthlyCostManagerFactory(module, gatewayProvider);
  }

  public static MonthlyCostManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The gateway is fetched from its provider on every call rather than once per factory.
    return proxyProvideMonthlyCostManager(module, gatewayProvider.get());
  }

  public static MonthlyCostManager proxyProvideMonthlyCostManager(AppModule instance,
      IAwsMapiGateway gateway) {
    // checkNotNull throws a NullPointerException with this message if the module gives back null,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.provideMonthlyCostManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
