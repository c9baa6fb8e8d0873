/*
 * Supplies an INotificationsManager by passing six resolved dependencies to
 * AppModule.provideNotificationsManagerGenerator. Control runs from get() to provideInstance,
 * which calls get() on each of the six providers, and then to
 * proxyProvideNotificationsManagerGenerator, which invokes the module and rejects null.
 * SavedSearchManager, SearchIntents and INotificationRepository are the types that
 * AppModule_ProvideSavedSearchManagerFactory, AppModule_ProvideSearchIntentsFactory and
 * AppModule_ProvideNotificationRepositoryFactory produce. No instance is kept, so each get()
 * builds a new one.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationsManagerGeneratorFactory implements Factory<INotificationsManager> {
  /**
   * The module instance that performs the construction on every get().
   */
  private final AppModule module;

  private final Provider<IRealtorAppboy> realtorAppboyProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<SearchIntents> searchIntentsProvider;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  private final Provider<INotificationRepository> notificationRepositoryProvider;

  /**
   * Only records the module and the six providers; none is resolved here, so building the factory
   * has no side effects on its dependencies.
   */
  public AppModule_ProvideNotificationsManagerGeneratorFactory(AppModule module,
      Provider<IRealtorAppboy> realtorAppboyProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider, Provider<SearchIntents> searchIntentsProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<INotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.realtorAppboyProvider = realtorAppboyProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
    this.searchIntentsProvider = searchIntentsProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public INotificationsManager get() {
    // Delegates to the static path so the factory and callers holding bare providers share the
    // same resolution code.
    return provideInstance(module, realtorAppboyProvider, iUserStoreProvider, settingsProvider, searchIntentsProvider, savedSearchManagerProvider, notificationRepositoryProvider);
  }

  /**
   * Static counterpart of the constructor; like it, it resolves nothing.
   */
  public static AppModule_ProvideNotificationsManagerGeneratorFactory create(AppModule module,
      Provider<IRealtorAppboy> realtorAppboyProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider, Provider<SearchIntents> searchIntentsProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<INotificationRepository> notificationRepositoryProvider) {
    return new AppModule_ProvideNotificationsManagerGeneratorFactory(module, realtorAppboyProvider, iUserStoreProvider, settingsProvider, searchIntentsProvider, savedSearchManagerProvider, notificationRepositoryProvider);
  }

  /**
   * Usable without a factory instance. It takes providers, not values, so resolution still happens
   * at call time.
   */
  public static INotificationsManager provideInstance(AppModule module,
      Provider<IRealtorAppboy> realtorAppboyProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider, Provider<SearchIntents> searchIntentsProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<INotificationRepository> notificationRepositoryProvider) {
    // The providers are resolved in the same order as the module parameters: realtorAppboy first
    // and notificationRepository last. An exception from an earlier provider skips every later
    // one.
    return proxyProvideNotificationsManagerGenerator(module, realtorAppboyProvider.get(), iUserStoreProvider.get(), settingsProvider.get(), searchIntentsProvider.get(), savedSearchManagerProvider.get(), notificationRepositoryProvider.get());
  }

  /**
   * Takes already-resolved values, for callers that have the dependencies in hand and want to skip
   * the providers.
   */
  public static INotificationsManager proxyProvideNotificationsManagerGenerator(AppModule instance,
      IRealtorAppboy realtorAppboy, IUserStore iUserStore, ISettings settings,
      SearchIntents searchIntents, SavedSearchManager savedSearchManager,
      INotificationRepository notificationRepository) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideNotificationsManagerGenerator(realtorAppboy, iUserStore, settings, searchIntents, savedSearchManager, notificationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
