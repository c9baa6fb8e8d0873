/*
 * Builds the saved-listings store for injection by pulling one value from each of eight providers
 * and passing them, with the module, to the module's provideHestiaSavedListings method. The
 * constructor and create only store the providers, so no dependency is resolved until get() runs.
 * get() then goes through provideInstance, which unwraps the providers, and
 * proxyProvideHestiaSavedListings, which calls the module and rejects a null result. Nothing is
 * cached here, so each get() asks every provider again and calls the module again.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.SavedListingsEventBus;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppModule_ProvideHestiaSavedListingsFactory implements Factory<IHestiaSavedListingsStore> {
  /**
   * Module whose provide method does the actual construction; the same module object is used on
   * every get().
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<SavedListingsRepository> savedListingsRepositoryProvider;

  private final Provider<IAwsMapiGateway> mapiGatewayProvider;

  private final Provider<SavedListingsEventBus> savedListingsEventBusProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  /**
   * Provider of the live data holding a map of Boolean flags, handed to the store; like the others
   * it is asked again on every get().
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider;

  public AppModule_ProvideHestiaSavedListingsFactory(AppModule module,
      Provider<Context> contextProvider, Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<SavedListingsRepository> savedListingsRepositoryProvider,
      Provider<IAwsMapiGateway> mapiGatewayProvider,
      Provider<SavedListingsEventBus> savedListingsEventBusProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider) {
    // Only stores references and calls no provider, so building the factory cannot fail on a
    // dependency that would fail to resolve.
    this.module = module;
    this.contextProvider = contextProvider;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.savedListingsRepositoryProvider = savedListingsRepositoryProvider;
    this.mapiGatewayProvider = mapiGatewayProvider;
    this.savedListingsEventBusProvider = savedListingsEventBusProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
    this.allSearchingStatusesProvider = allSearchingStatusesProvider;
  }

  /**
   * Delegates to the static path, so calls through the instance and static callers share one
   * construction route.
   */
  @Override
  public IHestiaSavedListingsStore get() {
    return provideInstance(module, contextProvider, graphQLManagerProvider, savedListingsRepositoryProvider, mapiGatewayProvider, savedListingsEventBusProvider, iUserStoreProvider, firebaseSettingsRepositoryProvider, allSearchingStatusesProvider);
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory wrapping the given
   * providers.
   */
  public static AppModule_ProvideHestiaSavedListingsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<SavedListingsRepository> savedListingsRepositoryProvider,
      Provider<IAwsMapiGateway> mapiGatewayProvider,
      Provider<SavedListingsEventBus> savedListingsEventBusProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider) {
    return new AppModule_ProvideHestiaSavedListingsFactory(module, contextProvider, graphQLManagerProvider, savedListingsRepositoryProvider, mapiGatewayProvider, savedListingsEventBusProvider, iUserStoreProvider, firebaseSettingsRepositoryProvider, allSearchingStatusesProvider);
  }

  public static IHestiaSavedListingsStore provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<SavedListingsRepository> savedListingsRepositoryProvider,
      Provider<IAwsMapiGateway> mapiGatewayProvider,
      Provider<SavedListingsEventBus> savedListingsEventBusProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider) {
    // Java evaluates arguments left to right, so the providers are invoked in parameter order,
    // context first and the live data last; a provider that throws stops the later ones from being
    // asked.
    return proxyProvideHestiaSavedListings(module, contextProvider.get(), graphQLManagerProvider.get(), savedListingsRepositoryProvider.get(), mapiGatewayProvider.get(), savedListingsEventBusProvider.get(), iUserStoreProvider.get(), firebaseSettingsRepositoryProvider.get(), allSearchingStatusesProvider.get());
  }

  /**
   * Takes already-resolved values, so a caller that holds the dependencies can skip the providers
   * entirely.
   */
  public static IHestiaSavedListingsStore proxyProvideHestiaSavedListings(AppModule instance,
      Context context, IGraphQLManager graphQLManager,
      SavedListingsRepository savedListingsRepository, IAwsMapiGateway mapiGateway,
      SavedListingsEventBus savedListingsEventBus, IUserStore userStore,
      IFirebaseSettingsRepository firebaseSettingsRepository,
      MutableLiveData<Map<Object, Boolean>> allSearchingStatuses) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideHestiaSavedListings(context, graphQLManager, savedListingsRepository, mapiGateway, savedListingsEventBus, userStore, firebaseSettingsRepository, allSearchingStatuses), "Cannot return null from a non-@Nullable @Provides method");
  }
}
