/*
 * Supplies SearchIntents by passing a resolved RecentSearchManager to
 * AppModule.provideSearchIntents. get() goes through provideInstance, which resolves the manager,
 * to proxyProvideSearchIntents, which calls the module and throws on null. RecentSearchManager is
 * the type AppModule_ProvideRecentSearchManagerFactory produces, and SearchIntents is in turn an
 * input of AppModule_ProvideNotificationsManagerGeneratorFactory.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSearchIntentsFactory implements Factory<SearchIntents> {
  private final AppModule module;

  /**
   * Called once per get(), so each SearchIntents is built around the manager the provider returns
   * at that time.
   */
  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  public AppModule_ProvideSearchIntentsFactory(AppModule module,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    this.module = module;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
  }

  @Override
  public SearchIntents get() {
    return provideInstance(module, recentSearchManagerProvider);
  }

  public static AppModule_ProvideSearchIntentsFactory create(AppModule module,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new AppModule_ProvideSearchIntentsFactory(module, recentSearchManagerProvider);
  }

  public static SearchIntents provideInstance(AppModule module,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    return proxyProvideSearchIntents(module, recentSearchManagerProvider.get());
  }

  public static SearchIntents proxyProvideSearchIntents(AppModule instance,
      RecentSearchManager recentSearchManager) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchIntents(recentSearchManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
