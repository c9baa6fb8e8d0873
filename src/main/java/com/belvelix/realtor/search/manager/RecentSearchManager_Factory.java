/*
 * Builds RecentSearchManager instances behind Dagger's Factory interface: get resolves the
 * IUserStore provider on every call and constructs a new manager, so no instance is shared between
 * calls. The static helpers do the same from a provider, or directly from an already resolved
 * IUserStore.
 */
package com.belvelix.realtor.search.manager;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchManager_Factory implements Factory<RecentSearchManager> {
  private final Provider<IUserStore> userStoreProvider;

  public RecentSearchManager_Factory(Provider<IUserStore> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public RecentSearchManager get() {
    return provideInstance(userStoreProvider);
  }

  public static RecentSearchManager_Factory create(Provider<IUserStore> userStoreProvider) {
    return new RecentSearchManager_Factory(userStoreProvider);
  }

  public static RecentSearchManager newRecentSearchManager(IUserStore userStore) {
    return new RecentSearchManager(userStore);
  }

  public static RecentSearchManager provideInstance(Provider<IUserStore> userStoreProvider) {
    return new RecentSearchManager(userStoreProvider.get());
  }
}
