/*
 * Supplies an AsyncGeocoder to the Dagger graph, built by AppModule.provideAsyncGeocoder from a
 * Context and an IAwsMapiGateway. get runs provideInstance, which resolves both providers, and
 * then proxyProvideAsyncGeocoder, which calls the module and checks the result. The factory keeps
 * no state beyond the module and the providers, so each get runs the full sequence again.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAsyncGeocoderFactory implements Factory<AsyncGeocoder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_ProvideAsyncGeocoderFactory(AppModule module,
      Provider<Context> contextProvider, Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public AsyncGeocoder get() {
    return provideInstance(module, contextProvider, gatewayProvider);
  }

  public static AppModule_ProvideAsyncGeocoderFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideAsyncGeocoderFactory(module, contextProvider, gatewayProvider);
  }

  public static AsyncGeocoder provideInstance(AppModule module, Provider<Context> contextProvider,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The context provider is asked before the gateway provider. An exception from either means
    // the module method is not called.
    return proxyProvideAsyncGeocoder(module, contextProvider.get(), gatewayProvider.get());
  }

  public static AsyncGeocoder proxyProvideAsyncGeocoder(AppModule module, Context context,
      IAwsMapiGateway gateway) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAsyncGeocoder(context, gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
