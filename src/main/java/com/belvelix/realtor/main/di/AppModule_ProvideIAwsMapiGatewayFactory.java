/*
 * Supplies the AWS MAPI gateway from a context and a network factory through the module's
 * provideIAwsMapiGateway method. It has the same shape as the API gateway factory, with get(),
 * provideInstance and proxyProvideIAwsMapiGateway each passing to the next. Every get() resolves
 * both inputs again and builds through the module again.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIAwsMapiGatewayFactory implements Factory<IAwsMapiGateway> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  /**
   * Keeps references only, so creating this factory has no side effects on the providers.
   */
  public AppModule_ProvideIAwsMapiGatewayFactory(AppModule module,
      Provider<Context> contextProvider, Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public IAwsMapiGateway get() {
    return provideInstance(module, contextProvider, networkFactoryProvider);
  }

  public static AppModule_ProvideIAwsMapiGatewayFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_ProvideIAwsMapiGatewayFactory(module, contextProvider, networkFactoryProvider);
  }

  public static IAwsMapiGateway provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<RealtorNetworkFactory> networkFactoryProvider) {
    // Both providers are resolved on every call, context first, then the network factory.
    return proxyProvideIAwsMapiGateway(module, contextProvider.get(), networkFactoryProvider.get());
  }

  public static IAwsMapiGateway proxyProvideIAwsMapiGateway(AppModule instance, Context context,
      RealtorNetworkFactory networkFactory) {
    // Fails with a NullPointerException and this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideIAwsMapiGateway(context, networkFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
