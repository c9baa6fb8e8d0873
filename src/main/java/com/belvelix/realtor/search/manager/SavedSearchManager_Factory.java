/*
 * Builds SavedSearchManager instances behind Dagger's Factory interface from two providers held in
 * final fields. Each get call resolves the IUserStore provider and then the ISettings provider,
 * and passes both to a new SavedSearchManager, so repeated calls yield separate instances. create
 * only wraps the providers, while newSavedSearchManager takes values that are already resolved and
 * skips the providers entirely.
 */
package com.belvelix.realtor.search.manager;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchManager_Factory implements Factory<SavedSearchManager> {
  private final Provider<IUserStore> userStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public SavedSearchManager_Factory(
      Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
    this.userStoreProvider = userStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SavedSearchManager get() {
    return provideInstance(userStoreProvider, settingsProvider);
  }

  public static SavedSearchManager_Factory create(
      Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
    return new SavedSearchManager_Factory(userStoreProvider, settingsProvider);
  }

  public static SavedSearchManager newSavedSearchManager(IUserStore userStore, ISettings settings) {
    return new SavedSearchManager(userStore, settings);
  }

  public static SavedSearchManager provideInstance(
      Provider<IUserStore> userStoreProvider, Provider<ISettings> settingsProvider) {
    return new SavedSearchManager(userStoreProvider.get(), settingsProvider.get());
  }
}
