/*
 * Creates SavedListingsManager objects from four injected providers: the network factory, the
 * Firebase settings repository, and the legacy and Hestia saved listing stores. The constructor or
 * the static create stores the providers. get passes them to newInstance, which takes one value
 * from each and calls the manager's constructor.
 */
package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedListingsManager_Factory implements Factory<SavedListingsManager> {
  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  private final Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider;

  private final Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider;

  public SavedListingsManager_Factory(
      Provider<RealtorNetworkFactory> networkFactoryProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
    this.legacySavedListingsStoreProvider = legacySavedListingsStoreProvider;
    this.hestiaSavedListingsStoreProvider = hestiaSavedListingsStoreProvider;
  }

  @Override
  public SavedListingsManager get() {
    // Dependencies are resolved on each call, not when the factory is built, so every get returns
    // a new manager. Whether the dependencies themselves are shared depends on each Provider.
    return newInstance(networkFactoryProvider, firebaseSettingsRepositoryProvider, legacySavedListingsStoreProvider, hestiaSavedListingsStoreProvider);
  }

  public static SavedListingsManager_Factory create(
      Provider<RealtorNetworkFactory> networkFactoryProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    // Equivalent to the constructor, with the same argument order.
    return new SavedListingsManager_Factory(networkFactoryProvider, firebaseSettingsRepositoryProvider, legacySavedListingsStoreProvider, hestiaSavedListingsStoreProvider);
  }

  public static SavedListingsManager newInstance(
      Provider<RealtorNetworkFactory> networkFactoryProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    // Providers are read in parameter order, network first and Hestia store last, and the four
    // values go to the constructor in that same order.
    return new SavedListingsManager(networkFactoryProvider.get(), firebaseSettingsRepositoryProvider.get(), legacySavedListingsStoreProvider.get(), hestiaSavedListingsStoreProvider.get());
  }
}
