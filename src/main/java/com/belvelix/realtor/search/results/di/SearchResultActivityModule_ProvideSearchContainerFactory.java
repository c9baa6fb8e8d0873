/*
 * Dagger factory for SearchContainer, which has five dependencies: the activity, search intents,
 * recent-search manager, saved-search manager and settings. Each get() resolves all five providers
 * in that order and passes them to provideSearchContainer. That method wraps them in a new
 * SearchResultsActivitySearchContainer, so every request gets its own container even when the
 * providers return shared objects. The module method's result is checked for null before it is
 * returned.
 */
package com.belvelix.realtor.search.results.di;

import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityModule_ProvideSearchContainerFactory implements Factory<SearchContainer> {
  /**
   * Module instance whose provideSearchContainer does the actual construction; this factory adds
   * only provider resolution and the null check.
   */
  private final SearchResultActivityModule module;

  private final Provider<SearchResultsActivity> srpProvider;

  private final Provider<SearchIntents> searchIntentsProvider;

  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  private final Provider<ISettings> settingsProvider;

  public SearchResultActivityModule_ProvideSearchContainerFactory(
      SearchResultActivityModule module, Provider<SearchResultsActivity> srpProvider,
      Provider<SearchIntents> searchIntentsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.srpProvider = srpProvider;
    this.searchIntentsProvider = searchIntentsProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Takes the same arguments as the public constructor and simply forwards to it.
   */
  public static SearchResultActivityModule_ProvideSearchContainerFactory create(
      SearchResultActivityModule module, Provider<SearchResultsActivity> srpProvider,
      Provider<SearchIntents> searchIntentsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<ISettings> settingsProvider) {
    return new SearchResultActivityModule_ProvideSearchContainerFactory(module, srpProvider, searchIntentsProvider, recentSearchManagerProvider, savedSearchManagerProvider, settingsProvider);
  }

  public static SearchContainer provideInstance(SearchResultActivityModule module,
      Provider<SearchResultsActivity> srpProvider, Provider<SearchIntents> searchIntentsProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<ISettings> settingsProvider) {
    // The five get() calls run left to right before the module method is entered. For example, if
    // settingsProvider throws, the four earlier providers have already run and no container is
    // built.
    return proxyProvideSearchContainer(module, srpProvider.get(), searchIntentsProvider.get(), recentSearchManagerProvider.get(), savedSearchManagerProvider.get(), settingsProvider.get());
  }

  public static SearchContainer proxyProvideSearchContainer(SearchResultActivityModule module,
      SearchResultsActivity srp, SearchIntents searchIntents,
      RecentSearchManager recentSearchManager, SavedSearchManager savedSearchManager,
      ISettings settings) {
    // The module method returns a constructor result, which Java never makes null, so this check
    // can fail only if a subclass of the module overrides that method.
    return Preconditions.checkNotNull(module.provideSearchContainer(srp, searchIntents, recentSearchManager, savedSearchManager, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchContainer get() {
    return provideInstance(module, srpProvider, searchIntentsProvider, recentSearchManagerProvider, savedSearchManagerProvider, settingsProvider);
  }
}
