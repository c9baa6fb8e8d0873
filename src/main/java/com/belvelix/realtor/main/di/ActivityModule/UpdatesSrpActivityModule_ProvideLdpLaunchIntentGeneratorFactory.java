/*
 * Supplies an ILaunchIntentDelegate from UpdatesSrpActivityModule. The get method forwards to
 * provideInstance, which forwards to the static proxy that calls provideLdpLaunchIntentGenerator
 * on the stored module. Nothing is cached here, so each get asks the module again.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatesSrpActivityModule_ProvideLdpLaunchIntentGeneratorFactory implements Factory<ILaunchIntentDelegate> {
  private final UpdatesSrpActivityModule module;

  public UpdatesSrpActivityModule_ProvideLdpLaunchIntentGeneratorFactory(
      UpdatesSrpActivityModule module) {
    // The module instance is kept for the factory's lifetime and is its only state, so every call
    // uses it.
    this.module = module;
  }

  @Override
  public ILaunchIntentDelegate get() {
    return provideInstance(module);
  }

  public static ILaunchIntentDelegate provideInstance(UpdatesSrpActivityModule module) {
    return proxyProvideLdpLaunchIntentGenerator(module);
  }

  public static UpdatesSrpActivityModule_ProvideLdpLaunchIntentGeneratorFactory create(
      UpdatesSrpActivityModule module) {
    return new UpdatesSrpActivityModule_ProvideLdpLaunchIntentGeneratorFactory(module);
  }

  public static ILaunchIntentDelegate proxyProvideLdpLaunchIntentGenerator(
      UpdatesSrpActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLdpLaunchIntentGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
