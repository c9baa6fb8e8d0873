/*
 * Yields the IAdobeECIDGateway binding by handing a Context and a RealtorNetworkFactory to
 * AppModule.provideAdobeECIDGateway. create or the constructor stores the module and the two
 * providers. get runs provideInstance, which resolves them, and then the proxy method, which calls
 * the module and checks the result for null.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdobeECIDGatewayFactory implements Factory<IAdobeECIDGateway> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  public AppModule_ProvideAdobeECIDGatewayFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public IAdobeECIDGateway get() {
    return provideInstance(module, contextProvider, networkFactoryProvider);
  }

  public static AppModule_ProvideAdobeECIDGatewayFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_ProvideAdobeECIDGatewayFactory(module, contextProvider, networkFactoryProvider);
  }

  public static IAdobeECIDGateway provideInstance(AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    // The context is resolved before the network factory, because Java evaluates arguments left to
    // right. A failure in either provider stops the module call.
    return proxyProvideAdobeECIDGateway(module, contextProvider.get(), networkFactoryProvider.get());
  }

  public static IAdobeECIDGateway proxyProvideAdobeECIDGateway(AppModule module, Context context,
      RealtorNetworkFactory networkFactory) {
    // A null gateway from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAdobeECIDGateway(context, networkFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
