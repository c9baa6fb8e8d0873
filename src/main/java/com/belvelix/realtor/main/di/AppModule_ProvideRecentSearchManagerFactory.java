/*
 * Supplies a RecentSearchManager by calling AppModule.provideRecentSearchManager with a resolved
 * IUserStore. get() goes through provideInstance, which resolves the provider, to
 * proxyProvideRecentSearchManager, which calls the module and throws on null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecentSearchManagerFactory implements Factory<RecentSearchManager> {
  private final AppModule module;

  /**
   * Resolved again on every get(), so each manager is built from whatever IUserStore the provider
   * returns at that moment.
   */
  private final Provider<IUserStore> iUserStoreProvider;

  public AppModule_ProvideRecentSearchManagerFactory(AppModule module,
      Provider<IUserStore> iUserStoreProvider) {
    this.module = module;
    this.iUserStoreProvider = iUserStoreProvider;
  }

  @Override
  public RecentSearchManager get() {
    return provideInstance(module, iUserStoreProvider);
  }

  public static AppModule_ProvideRecentSearchManagerFactory create(AppModule module,
      Provider<IUserStore> iUserStoreProvider) {
    return new AppModule_ProvideRecentSearchManagerFactory(module, iUserStoreProvider);
  }

  /**
   * Static path for callers that hold a provider but no factory instance.
   */
  public static RecentSearchManager provideInstance(AppModule module,
      Provider<IUserStore> iUserStoreProvider) {
    return proxyProvideRecentSearchManager(module, iUserStoreProvider.get());
  }

  public static RecentSearchManager proxyProvideRecentSearchManager(AppModule instance,
      IUserStore iUserStore) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecentSearchManager(iUserStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
