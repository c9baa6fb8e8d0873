/*
 * Delivers IGoogleAds by calling provideIGoogleAds on the stored module each time get() runs. A
 * null result stops with a NullPointerException instead of reaching the injected class.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.googleads.IGoogleAds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the gallery ad from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideIGoogleAdsFactory implements Factory<IGoogleAds> {
  private final AppModule module;

  public AppModule_ProvideIGoogleAdsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IGoogleAds get() {
    return provideInstance(module);
  }

  /**
   * Static form of get() for a caller that holds the module but not this factory.
   */
  public static IGoogleAds provideInstance(AppModule module) {
    return proxyProvideIGoogleAds(module);
  }

  public static AppModule_ProvideIGoogleAdsFactory create(AppModule module) {
    return new AppModule_ProvideIGoogleAdsFactory(module);
  }

  public static IGoogleAds proxyProvideIGoogleAds(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIGoogleAds(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
