/*
 * Supplies a MAPISchoolsManager built by AppModule.provideSchoolsManager from an IAwsMapiGateway,
 * the same gateway type that the geocoder and search manager factories take. get() runs through
 * provideInstance, which resolves the gateway, to proxyProvideSchoolsManager, which calls the
 * module and rejects null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSchoolsManagerFactory implements Factory<MAPISchoolsManager> {
  private final AppModule module;

  /**
   * Resolved on each get(); this factory keeps no gateway or manager between calls.
   */
  private final Provider<IAwsMapiGateway> gatewayProvider;

  public AppModule_ProvideSchoolsManagerFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public MAPISchoolsManager get() {
    return provideInstance(module, gatewayProvider);
  }

  public static AppModule_ProvideSchoolsManagerFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    return new AppModule_ProvideSchoolsManagerFactory(module, gatewayProvider);
  }

  public static MAPISchoolsManager provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider) {
    // Resolves the gateway just before the module call, so a gateway failure is raised from this
    // method.
    return proxyProvideSchoolsManager(module, gatewayProvider.get());
  }

  public static MAPISchoolsManager proxyProvideSchoolsManager(AppModule instance,
      IAwsMapiGateway gateway) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSchoolsManager(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
