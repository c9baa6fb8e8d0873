/*
 * Exposes a SavedSearchManager under the ISavedSearchManager interface. It resolves the concrete
 * manager from its provider and passes it to the module's provideISavedSearchManager, and whatever
 * that method returns is what callers get. Nothing is cached here, so each get() resolves the
 * manager and calls the module again.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideISavedSearchManagerFactory implements Factory<ISavedSearchManager> {
  private final AppModule module;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  public AppModule_ProvideISavedSearchManagerFactory(AppModule module,
      Provider<SavedSearchManager> savedSearchManagerProvider) {
    this.module = module;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
  }

  @Override
  public ISavedSearchManager get() {
    return provideInstance(module, savedSearchManagerProvider);
  }

  public static AppModule_ProvideISavedSearchManagerFactory create(AppModule module,
      Provider<SavedSearchManager> savedSearchManagerProvider) {
    return new AppModule_ProvideISavedSearchManagerFactory(module, savedSearchManagerProvider);
  }

  public static ISavedSearchManager provideInstance(AppModule module,
      Provider<SavedSearchManager> savedSearchManagerProvider) {
    // Resolves the concrete manager first; an exception from its provider propagates before the
    // module is reached.
    return proxyProvideISavedSearchManager(module, savedSearchManagerProvider.get());
  }

  public static ISavedSearchManager proxyProvideISavedSearchManager(AppModule instance,
      SavedSearchManager savedSearchManager) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideISavedSearchManager(savedSearchManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
