/*
 * Supplies a ListingManager built by the module's provideListingManager from the AWS MAPI gateway.
 * The gateway provider is asked and the module is called again on each get(), since this class
 * keeps no instance.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideListingManagerFactory implements Factory<ListingManager> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Holds the module and gateway provider; nothing is resolved until get().
   */
  public AppModule_ProvideListingManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public ListingManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideListingManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideListingManagerFactory(module, gatewayProvider);
  }

  public static ListingManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // Resolves the gateway eagerly on every call, unlike the legacy store factory, which defers it
    // through a Lazy.
    return proxyProvideListingManager(module, gatewayProvider.get());
  }

  public static ListingManager proxyProvideListingManager(AppModule instance,
      IAwsMapiGateway gateway) {
    // Turns a null manager from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideListingManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
