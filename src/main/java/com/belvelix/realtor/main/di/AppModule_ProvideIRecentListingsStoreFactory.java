/*
 * Produces the IRecentListingsStore. get() passes the module to provideInstance, the proxy calls
 * provideIRecentListingsStore, and checkNotNull turns a null result into a NullPointerException
 * with the non-@Nullable message.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IRecentListingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the recent-listings store from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideIRecentListingsStoreFactory implements Factory<IRecentListingsStore> {
  private final AppModule module;

  public AppModule_ProvideIRecentListingsStoreFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached: every call reaches the module method, so two get() calls return the same
   * store only if the module does.
   */
  @Override
  public IRecentListingsStore get() {
    return provideInstance(module);
  }

  public static IRecentListingsStore provideInstance(AppModule module) {
    return proxyProvideIRecentListingsStore(module);
  }

  public static AppModule_ProvideIRecentListingsStoreFactory create(AppModule module) {
    return new AppModule_ProvideIRecentListingsStoreFactory(module);
  }

  public static IRecentListingsStore proxyProvideIRecentListingsStore(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIRecentListingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
