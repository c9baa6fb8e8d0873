/*
 * Builds a ProblemReportRepository from AppModule.provideProblemReportRepository and feeds it
 * three dependencies: an IAwsMapiGateway, an Appboy instance and the application Context. Each
 * comes from its own provider held in a field, and all three are resolved again on every get. The
 * static create and provideInstance methods mirror the constructor and get, so callers can wire
 * the factory without an instance.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.appboy.Appboy;
import com.belvelix.ldplib.ProblemReportRepository;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProblemReportRepositoryFactory implements Factory<ProblemReportRepository> {
  private final AppModule module;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  private final Provider<Appboy> appboyProvider;

  private final Provider<Context> applicationContextProvider;

  /**
   * The providers are stored in the order gateway, appboy, context, and the module method is
   * called with its arguments in that same order.
   */
  public AppModule_ProvideProblemReportRepositoryFactory(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider, Provider<Appboy> appboyProvider,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.appboyProvider = appboyProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ProblemReportRepository get() {
    return provideInstance(module, gatewayProvider, appboyProvider, applicationContextProvider);
  }

  public static ProblemReportRepository provideInstance(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider, Provider<Appboy> appboyProvider,
      Provider<Context> applicationContextProvider) {
    // Java evaluates these arguments left to right, so the gateway is resolved first, then Appboy,
    // then the Context. If one provider throws, the ones after it are never called.
    return proxyProvideProblemReportRepository(module, gatewayProvider.get(), appboyProvider.get(), applicationContextProvider.get());
  }

  public static AppModule_ProvideProblemReportRepositoryFactory create(AppModule module,
      Provider<IAwsMapiGateway> gatewayProvider, Provider<Appboy> appboyProvider,
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideProblemReportRepositoryFactory(module, gatewayProvider, appboyProvider, applicationContextProvider);
  }

  public static ProblemReportRepository proxyProvideProblemReportRepository(AppModule instance,
      IAwsMapiGateway gateway, Appboy appboy, Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideProblemReportRepository(gateway, appboy, applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
