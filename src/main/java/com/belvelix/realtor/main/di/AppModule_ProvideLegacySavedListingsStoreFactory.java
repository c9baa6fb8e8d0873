/*
 * Builds the legacy saved-listings store from six dependencies through the module's
 * provideLegacySavedListingsStore method. Five dependencies are resolved eagerly on each get(),
 * but the MAPI gateway is wrapped in a Lazy, so it is resolved only if the store asks for it.
 * get(), provideInstance and proxyProvideLegacySavedListingsStore run in that order. The last of
 * them applies a non-null check to the module's result. Nothing is cached at the factory level, so
 * each get() builds a new Lazy and resolves the other providers again.
 */
package com.belvelix.realtor.main.di;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppModule_ProvideLegacySavedListingsStoreFactory implements Factory<ILegacySavedListingsStore> {
  private final AppModule module;

  private final Provider<SavedListingsRepository> savedListingRepositoryProvider;

  /**
   * Unlike the other providers, this one is never called directly here; it is handed to
   * DoubleCheck.lazy instead.
   */
  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Provider of the live data holding a map of Boolean flags that the store receives as its
   * loading state holder.
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider;

  private final Provider<IFirebaseSettingsRepository> repositoryProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Stores the providers only; neither the gateway nor any other dependency is resolved at
   * construction.
   */
  public AppModule_ProvideLegacySavedListingsStoreFactory(AppModule module,
      Provider<SavedListingsRepository> savedListingRepositoryProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider,
      Provider<IFirebaseSettingsRepository> repositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    this.module = module;
    this.savedListingRepositoryProvider = savedListingRepositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.loadingLiveDataProvider = loadingLiveDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ILegacySavedListingsStore get() {
    return provideInstance(module, savedListingRepositoryProvider, gatewayProvider, loadingLiveDataProvider, repositoryProvider, iUserStoreProvider, settingsProvider);
  }

  public static AppModule_ProvideLegacySavedListingsStoreFactory create(AppModule module,
      Provider<SavedListingsRepository> savedListingRepositoryProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider,
      Provider<IFirebaseSettingsRepository> repositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideLegacySavedListingsStoreFactory(module, savedListingRepositoryProvider, gatewayProvider, loadingLiveDataProvider, repositoryProvider, iUserStoreProvider, settingsProvider);
  }

  public static ILegacySavedListingsStore provideInstance(AppModule module,
      Provider<SavedListingsRepository> savedListingRepositoryProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider,
      Provider<IFirebaseSettingsRepository> repositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    // DoubleCheck.lazy wraps the gateway provider so its get() runs at most once per Lazy, on
    // first use, with the result then reused. The other providers are called right away, in
    // parameter order. For example, a store that never touches the gateway never makes the gateway
    // provider run.
    return proxyProvideLegacySavedListingsStore(module, savedListingRepositoryProvider.get(), DoubleCheck.lazy(gatewayProvider), loadingLiveDataProvider.get(), repositoryProvider.get(), iUserStoreProvider.get(), settingsProvider.get());
  }

  /**
   * Takes a Lazy for the gateway rather than a value, so a direct caller must supply one.
   */
  public static ILegacySavedListingsStore proxyProvideLegacySavedListingsStore(AppModule instance,
      SavedListingsRepository savedListingRepository, Lazy<IAwsMapiGateway> gateway,
      MutableLiveData<Map<Object, Boolean>> loadingLiveData,
      IFirebaseSettingsRepository repository, IUserStore iUserStore, ISettings settings) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLegacySavedListingsStore(savedListingRepository, gateway, loadingLiveData, repository, iUserStore, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
