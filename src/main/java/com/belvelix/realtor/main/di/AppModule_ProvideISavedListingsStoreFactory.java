/*
 * Provides an ISavedListingsStore by calling AppModule.provideISavedListingsStore, with no inputs
 * other than the module.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.ISavedListingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideISavedListingsStoreFactory implements Factory<ISavedListingsStore> {
  private final AppModule module;

  public AppModule_ProvideISavedListingsStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ISavedListingsStore get() {
    // Every get calls through to the module method and nothing is stored here, so whether callers
    // share one store depends on what the module returns.
    return provideInstance(module);
  }

  public static ISavedListingsStore provideInstance(AppModule module) {
    return proxyProvideISavedListingsStore(module);
  }

  public static AppModule_ProvideISavedListingsStoreFactory create(AppModule module) {
    return new AppModule_ProvideISavedListingsStoreFactory(module);
  }

  public static ISavedListingsStore proxyProvideISavedListingsStore(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideISavedListingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
