/*
 * Supplies a LeadManager by resolving an IAwsMapiGateway from its provider and passing it to
 * AppModule.providesLeadManager, failing with NullPointerException if the module returns null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLeadManagerFactory implements Factory<LeadManager> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_ProvidesLeadManagerFactory(
      AppModule module, Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public LeadManager get() {
    // Each call resolves the gateway provider again and asks the module for a LeadManager; nothing
    // is cached here.
    return provideInstance(module, gatewayProvider);
  }

  public static LeadManager provideInstance(
      AppModule module, Provider<IAwsMapiGateway> gatewayProvider) {
    return proxyProvidesLeadManager(module, gatewayProvider.get());
  }

  public static AppModule_ProvidesLeadManagerFactory create(
      AppModule module, Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvidesLeadManagerFactory(module, gatewayProvider);
  }

  public static LeadManager proxyProvidesLeadManager(AppModule instance, IAwsMapiGateway gateway) {
    // The gateway reaches the module as resolved, with no null check of its own; only the returned
    // LeadManager is checked.
    return Preconditions.checkNotNull(
        instance.providesLeadManager(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
