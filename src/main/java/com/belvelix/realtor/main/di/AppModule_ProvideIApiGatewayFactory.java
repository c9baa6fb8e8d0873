/*
 * Supplies the API gateway by resolving a context and a network factory and passing both to the
 * module's provideIApiGateway method. Each get() resolves both providers again and calls the
 * module again, with no caching in this class.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IApiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIApiGatewayFactory implements Factory<IApiGateway> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  /**
   * Stores the providers without calling them; resolution waits until get().
   */
  public AppModule_ProvideIApiGatewayFactory(AppModule module, Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public IApiGateway get() {
    return provideInstance(module, contextProvider, networkFactoryProvider);
  }

  public static AppModule_ProvideIApiGatewayFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_ProvideIApiGatewayFactory(module, contextProvider, networkFactoryProvider);
  }

  public static IApiGateway provideInstance(AppModule module, Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    // The context provider is asked before the network factory provider, because arguments are
    // evaluated left to right.
    return proxyProvideIApiGateway(module, contextProvider.get(), networkFactoryProvider.get());
  }

  public static IApiGateway proxyProvideIApiGateway(AppModule instance, Context context,
      RealtorNetworkFactory networkFactory) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideIApiGateway(context, networkFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
