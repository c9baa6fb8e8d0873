/*
 * Returns the ILaunchIntentDelegate from the module's provideLdpLaunchIntentGenerator, reached
 * through get(), provideInstance and the proxy in that order. The proxy throws a
 * NullPointerException when the module returns null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the listing-detail launch intent generator from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideLdpLaunchIntentGeneratorFactory implements Factory<ILaunchIntentDelegate> {
  private final AppModule module;

  public AppModule_ProvideLdpLaunchIntentGeneratorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ILaunchIntentDelegate get() {
    return provideInstance(module);
  }

  public static ILaunchIntentDelegate provideInstance(AppModule module) {
    return proxyProvideLdpLaunchIntentGenerator(module);
  }

  /**
   * Only builds the factory. The module is not called until get() or provideInstance runs, so
   * creating the factory touches nothing in the module.
   */
  public static AppModule_ProvideLdpLaunchIntentGeneratorFactory create(AppModule module) {
    return new AppModule_ProvideLdpLaunchIntentGeneratorFactory(module);
  }

  public static ILaunchIntentDelegate proxyProvideLdpLaunchIntentGenerator(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLdpLaunchIntentGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
