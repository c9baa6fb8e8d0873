/*
 * Supplies a SearchManager built by AppModule.provideSearchManager from an IAwsMapiGateway. get()
 * goes through provideInstance, which resolves the gateway, to proxyProvideSearchManager, which
 * calls the module and rejects a null result.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
  private final AppModule module;

  /**
   * Called on every get(); no SearchManager is retained by this factory.
   */
  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_ProvideSearchManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public SearchManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideSearchManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideSearchManagerFactory(module, gatewayProvider);
  }

  public static SearchManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The gateway is resolved first, so a provider failure stops the build before the module runs.
    return proxyProvideSearchManager(module, gatewayProvider.get());
  }

  public static SearchManager proxyProvideSearchManager(AppModule instance,
      IAwsMapiGateway gateway) {
    // A null manager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
