/*
 * Provides the Gson instance for the Dagger graph by passing the resolved RealtorNetworkFactory to
 * AppModule.provideGson. get goes through provideInstance, which asks the network factory
 * provider, and then proxyProvideGson, which calls the module and refuses null. Each get repeats
 * this because the factory keeps no result.
 */
package com.belvelix.realtor.main.di;

import com.google.gson.Gson;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  public AppModule_ProvideGsonFactory(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public Gson get() {
    return provideInstance(module, networkFactoryProvider);
  }

  public static AppModule_ProvideGsonFactory create(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_ProvideGsonFactory(module, networkFactoryProvider);
  }

  public static Gson provideInstance(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return proxyProvideGson(module, networkFactoryProvider.get());
  }

  public static Gson proxyProvideGson(AppModule module, RealtorNetworkFactory networkFactory) {
    // Throws a NullPointerException with this message if the module returns null. The static form
    // lets callers that hold a network factory reach the module directly.
    return Preconditions.checkNotNull(module.provideGson(networkFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
