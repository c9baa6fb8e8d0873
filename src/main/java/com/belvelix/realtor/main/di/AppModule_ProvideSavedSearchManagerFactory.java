/*
 * Supplies a SavedSearchManager by passing a resolved IUserStore and ISettings to
 * AppModule.provideSavedSearchManager. Control runs from get() to provideInstance, which resolves
 * both providers, and then to proxyProvideSavedSearchManager, which calls the module and rejects
 * null. SavedSearchManager is also one of the inputs that
 * AppModule_ProvideNotificationsManagerGeneratorFactory takes.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSavedSearchManagerFactory implements Factory<SavedSearchManager> {
  private final AppModule module;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Holds the providers unresolved; nothing is read from the user store or settings here.
   */
  public AppModule_ProvideSavedSearchManagerFactory(AppModule module,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    this.module = module;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SavedSearchManager get() {
    return provideInstance(module, iUserStoreProvider, settingsProvider);
  }

  public static AppModule_ProvideSavedSearchManagerFactory create(AppModule module,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideSavedSearchManagerFactory(module, iUserStoreProvider, settingsProvider);
  }

  public static SavedSearchManager provideInstance(AppModule module,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    // The user store is resolved before the settings; if the user store provider throws, the
    // settings provider is never called.
    return proxyProvideSavedSearchManager(module, iUserStoreProvider.get(), settingsProvider.get());
  }

  public static SavedSearchManager proxyProvideSavedSearchManager(AppModule instance,
      IUserStore iUserStore, ISettings settings) {
    // A null manager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedSearchManager(iUserStore, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
