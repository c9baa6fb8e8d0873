/*
 * Supplies an IInsertTestNotificationsGateway built by
 * AppModule.providesInsertTestNotificationsGateway from a Context and a RealtorNetworkFactory.
 * get() hands its stored providers to provideInstance, which resolves both and calls the proxy
 * method, where the module runs and a null result is rejected.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesInsertTestNotificationsGatewayFactory
    implements Factory<IInsertTestNotificationsGateway> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held unresolved; the RealtorNetworkFactory is obtained only when get() runs, after the
   * Context.
   */
  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  public AppModule_ProvidesInsertTestNotificationsGatewayFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public IInsertTestNotificationsGateway get() {
    // A new gateway is requested from the module on every call, because this factory keeps no
    // result.
    return provideInstance(module, contextProvider, networkFactoryProvider);
  }

  public static IInsertTestNotificationsGateway provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return proxyProvidesInsertTestNotificationsGateway(
        module, contextProvider.get(), networkFactoryProvider.get());
  }

  public static AppModule_ProvidesInsertTestNotificationsGatewayFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_ProvidesInsertTestNotificationsGatewayFactory(
        module, contextProvider, networkFactoryProvider);
  }

  public static IInsertTestNotificationsGateway proxyProvidesInsertTestNotificationsGateway(
      AppModule instance, Context context, RealtorNetworkFactory networkFactory) {
    // Throws NullPointerException with this message if the module returns null, so callers of
    // get() always receive a gateway.
    return Preconditions.checkNotNull(
        instance.providesInsertTestNotificationsGateway(context, networkFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
