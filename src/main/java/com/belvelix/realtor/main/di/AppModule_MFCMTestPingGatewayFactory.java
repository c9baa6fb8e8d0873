/*
 * Dagger Factory for IFCMTestPingGateway: each get() asks the stored Provider for a
 * RealtorNetworkFactory and passes it to the module's mFCMTestPingGateway. The provider is
 * consulted on every call, so each gateway comes from whatever factory the provider returns at
 * that moment. The proxy wraps the result in Preconditions.checkNotNull, which throws with the
 * quoted message when the module returns null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MFCMTestPingGatewayFactory implements Factory<IFCMTestPingGateway> {
  private final AppModule module;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  public AppModule_MFCMTestPingGatewayFactory(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    this.module = module;
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public IFCMTestPingGateway get() {
    return provideInstance(module, networkFactoryProvider);
  }

  public static IFCMTestPingGateway provideInstance(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    // The provider is resolved here, not in the constructor, so creating this factory does not
    // build a RealtorNetworkFactory.
    return proxyMFCMTestPingGateway(module, networkFactoryProvider.get());
  }

  public static AppModule_MFCMTestPingGatewayFactory create(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider) {
    return new AppModule_MFCMTestPingGatewayFactory(module, networkFactoryProvider);
  }

  public static IFCMTestPingGateway proxyMFCMTestPingGateway(AppModule instance,
      RealtorNetworkFactory networkFactory) {
    return Preconditions.checkNotNull(instance.mFCMTestPingGateway(networkFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
