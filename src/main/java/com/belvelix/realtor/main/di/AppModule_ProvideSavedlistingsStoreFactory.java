/*
 * Supplies a SavedListings object from AppModule.provideSavedlistingsStore, given a resolved
 * ILegacySavedListingsStore. get() goes through provideInstance, which resolves the store, to
 * proxyProvideSavedlistingsStore, which calls the module and throws on null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.realtor.account.SavedListings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSavedlistingsStoreFactory implements Factory<SavedListings> {
  private final AppModule module;

  /**
   * Provider of the legacy store; it is called once per get().
   */
  private final Provider<ILegacySavedListingsStore> storeProvider;

  public AppModule_ProvideSavedlistingsStoreFactory(AppModule module,
      Provider<ILegacySavedListingsStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SavedListings get() {
    return provideInstance(module, storeProvider);
  }

  public static AppModule_ProvideSavedlistingsStoreFactory create(AppModule module,
      Provider<ILegacySavedListingsStore> storeProvider) {
    return new AppModule_ProvideSavedlistingsStoreFactory(module, storeProvider);
  }

  public static SavedListings provideInstance(AppModule module,
      Provider<ILegacySavedListingsStore> storeProvider) {
    // No SavedListings is cached here, so each call produces whatever the module returns for a
    // freshly resolved store.
    return proxyProvideSavedlistingsStore(module, storeProvider.get());
  }

  public static SavedListings proxyProvideSavedlistingsStore(AppModule instance,
      ILegacySavedListingsStore store) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedlistingsStore(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
