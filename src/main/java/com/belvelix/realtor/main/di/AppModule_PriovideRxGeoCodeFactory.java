/*
 * Builds an RxGeoCoder from AppModule.provideRxGeoCode and gives it an IAwsMapiGateway taken from
 * the injected provider. The get method delegates to the static provideInstance, which resolves
 * the gateway and hands it to the proxy method. The static create method is the other way to build
 * the factory.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor.geocoder.RxGeoCoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PriovideRxGeoCodeFactory implements Factory<RxGeoCoder> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_PriovideRxGeoCodeFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public RxGeoCoder get() {
    return provideInstance(module, gatewayProvider);
  }

  public static RxGeoCoder provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return proxyPriovideRxGeoCode(module, gatewayProvider.get());
  }

  public static AppModule_PriovideRxGeoCodeFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_PriovideRxGeoCodeFactory(module, gatewayProvider);
  }

  public static RxGeoCoder proxyPriovideRxGeoCode(AppModule instance, IAwsMapiGateway gateway) {
    // A null from provideRxGeoCode becomes a NullPointerException with this message rather than
    // being returned to the caller.
    return Preconditions.checkNotNull(
        instance.provideRxGeoCode(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
