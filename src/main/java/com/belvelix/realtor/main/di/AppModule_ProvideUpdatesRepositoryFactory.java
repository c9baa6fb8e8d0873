/*
 * Assembles an UpdatesRepository from seven dependencies by way of
 * AppModule.provideUpdatesRepository. These include an IUpdatesDatabase, an UpdatesDataManager, an
 * IFirebaseSettingsRepository and three listings stores. Control runs from get() to
 * provideInstance, which resolves every provider in parameter order, then to
 * proxyProvideUpdatesRepository, which calls the module and fails on null. Because the
 * UpdatesDataManager and UpdatesUserConfig arrive through providers, those objects are obtained
 * only when get() runs, not when this factory is built.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUpdatesRepositoryFactory
    implements Factory<UpdatesRepository> {
  private final AppModule module;

  /**
   * Supplies the same UpdatesUserConfig type that the user-config factory yields; it is resolved
   * on each get().
   */
  private final Provider<UpdatesUserConfig> userConfigProvider;

  private final Provider<IUpdatesDatabase> updatesDatabaseProvider;

  /**
   * Yields the UpdatesDataManager type built by AppModule_ProvideUpdatesDataManagerFactory, so
   * requesting a repository may also set off that manager's own chain of six dependencies,
   * depending on which provider is passed in here.
   */
  private final Provider<UpdatesDataManager> updatesDataManagerProvider;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  private final Provider<IRecentListingsStore> recentListingsStoreProvider;

  private final Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider;

  private final Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider;

  /**
   * Only records the providers; none is invoked here, so construction has no effect on the
   * dependencies.
   */
  public AppModule_ProvideUpdatesRepositoryFactory(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IUpdatesDatabase> updatesDatabaseProvider,
      Provider<UpdatesDataManager> updatesDataManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    this.module = module;
    this.userConfigProvider = userConfigProvider;
    this.updatesDatabaseProvider = updatesDatabaseProvider;
    this.updatesDataManagerProvider = updatesDataManagerProvider;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
    this.recentListingsStoreProvider = recentListingsStoreProvider;
    this.legacySavedListingsStoreProvider = legacySavedListingsStoreProvider;
    this.hestiaSavedListingsStoreProvider = hestiaSavedListingsStoreProvider;
  }

  @Override
  public UpdatesRepository get() {
    // Nothing is cached between calls; each get() invokes all seven providers and the module
    // method again.
    return provideInstance(
        module,
        userConfigProvider,
        updatesDatabaseProvider,
        updatesDataManagerProvider,
        firebaseSettingsRepositoryProvider,
        recentListingsStoreProvider,
        legacySavedListingsStoreProvider,
        hestiaSavedListingsStoreProvider);
  }

  public static UpdatesRepository provideInstance(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IUpdatesDatabase> updatesDatabaseProvider,
      Provider<UpdatesDataManager> updatesDataManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    // The providers run in the listed order, userConfigProvider first and
    // hestiaSavedListingsStoreProvider last; a failure partway through aborts the build, with the
    // earlier dependencies already resolved.
    return proxyProvideUpdatesRepository(
        module,
        userConfigProvider.get(),
        updatesDatabaseProvider.get(),
        updatesDataManagerProvider.get(),
        firebaseSettingsRepositoryProvider.get(),
        recentListingsStoreProvider.get(),
        legacySavedListingsStoreProvider.get(),
        hestiaSavedListingsStoreProvider.get());
  }

  /**
   * Static factory method that wraps the providers in a new instance without resolving them.
   */
  public static AppModule_ProvideUpdatesRepositoryFactory create(
      AppModule module,
      Provider<UpdatesUserConfig> userConfigProvider,
      Provider<IUpdatesDatabase> updatesDatabaseProvider,
      Provider<UpdatesDataManager> updatesDataManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider,
      Provider<ILegacySavedListingsStore> legacySavedListingsStoreProvider,
      Provider<IHestiaSavedListingsStore> hestiaSavedListingsStoreProvider) {
    return new AppModule_ProvideUpdatesRepositoryFactory(
        module,
        userConfigProvider,
        updatesDatabaseProvider,
        updatesDataManagerProvider,
        firebaseSettingsRepositoryProvider,
        recentListingsStoreProvider,
        legacySavedListingsStoreProvider,
        hestiaSavedListingsStoreProvider);
  }

  /**
   * Can be called directly with already-resolved dependencies, bypassing the providers entirely;
   * the values reach the module unchanged.
   */
  public static UpdatesRepository proxyProvideUpdatesRepository(
      AppModule instance,
      UpdatesUserConfig userConfig,
      IUpdatesDatabase updatesDatabase,
      UpdatesDataManager updatesDataManager,
      IFirebaseSettingsRepository firebaseSettingsRepository,
      IRecentListingsStore recentListingsStore,
      ILegacySavedListingsStore legacySavedListingsStore,
      IHestiaSavedListingsStore hestiaSavedListingsStore) {
    // Converts a null repository into a NullPointerException with this message, which keeps the
    // binding's non-null guarantee.
    return Preconditions.checkNotNull(
        instance.provideUpdatesRepository(
            userConfig,
            updatesDatabase,
            updatesDataManager,
            firebaseSettingsRepository,
            recentListingsStore,
            legacySavedListingsStore,
            hestiaSavedListingsStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
