/*
 * Supplies an RxGeoCoder built by AppModule.provideRxGeoCode from an IAwsMapiGateway. get() passes
 * the gateway provider to provideInstance, which resolves it and hands the gateway to
 * proxyProvideRxGeoCode for the module call and the null check.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRxGeoCodeFactory implements Factory<RxGeoCoder> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_ProvideRxGeoCodeFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public RxGeoCoder get() {
    return provideInstance(module, gatewayProvider);
  }

  /**
   * Static equivalent of the constructor; it does not touch the gateway provider.
   */
  public static AppModule_ProvideRxGeoCodeFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideRxGeoCodeFactory(module, gatewayProvider);
  }

  public static RxGeoCoder provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // The gateway is fetched on every call; this factory keeps no geocoder between calls.
    return proxyProvideRxGeoCode(module, gatewayProvider.get());
  }

  public static RxGeoCoder proxyProvideRxGeoCode(AppModule instance,
      IAwsMapiGateway gateway) {
    // The module must not return null; if it does, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideRxGeoCode(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
