/*
 * Supplies a MonthlyCostManager to Dagger's object graph by delegating to
 * ListingDetailActivityModule.providesMonthlyCostManager. Each get call pulls an IAwsMapiGateway
 * from its provider, passes it to the module method and rejects a null result. The static create
 * and provideInstance methods let callers build the factory or get an instance without holding a
 * factory object.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.ldplib.card.costofownership.MonthlyCostManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingDetailActivityModule_ProvidesMonthlyCostManagerFactory implements Factory<MonthlyCostManager> {
  private final ListingDetailActivityModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  public ListingDetailActivityModule_ProvidesMonthlyCostManagerFactory(
      ListingDetailActivityModule module, Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public MonthlyCostManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static MonthlyCostManager provideInstance(ListingDetailActivityModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The gateway is resolved from its provider here on every call, so the scoping of that
    // provider decides whether separate instances share one gateway.
    return proxyProvidesMonthlyCostManager(module, gatewayProvider.get());
  }

  public static ListingDetailActivityModule_ProvidesMonthlyCostManagerFactory create(
      ListingDetailActivityModule module, Provider<IAwsMapiGateway> gatewayProvider) {
    return new ListingDetailActivityModule_ProvidesMonthlyCostManagerFactory(module, gatewayProvider);
  }

  public static MonthlyCostManager proxyProvidesMonthlyCostManager(
      ListingDetailActivityModule instance, IAwsMapiGateway gateway) {
    return Preconditions.checkNotNull(
        instance.providesMonthlyCostManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
