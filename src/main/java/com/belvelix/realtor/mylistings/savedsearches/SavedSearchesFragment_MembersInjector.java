/*
 * Fills the injectable fields of a SavedSearchesFragment from eight Dagger providers, all resolved
 * eagerly with get() at injection time. Six values are written through the static helpers of
 * ListMenuFragment_MembersInjector, one through BaseMySearchesFragment_MembersInjector, and the
 * view model factory through this class's own helper.
 */
package com.belvelix.realtor.mylistings.savedsearches;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMySearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the providers, so one injector instance can serve any number of fragments; each
 * injection fetches fresh values from them.
 */
public final class SavedSearchesFragment_MembersInjector implements MembersInjector<SavedSearchesFragment> {
  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<MySearchesViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the eight providers in the order given; none is called here, so failures or nulls from
   * them appear only during injectMembers.
   */
  public SavedSearchesFragment_MembersInjector(
      Provider<SavedListingsManager> savedListingsManagerProvider, Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider, Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider, Provider<SearchIntents> mSearchIntentsProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<MySearchesViewModelFactory> viewModelFactoryProvider) {
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order and adds no
   * validation.
   */
  public static MembersInjector<SavedSearchesFragment> create(
      Provider<SavedListingsManager> savedListingsManagerProvider, Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider, Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider, Provider<SearchIntents> mSearchIntentsProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<MySearchesViewModelFactory> viewModelFactoryProvider) {
    return new SavedSearchesFragment_MembersInjector(savedListingsManagerProvider, mUserStoreProvider,
        mSettingsProvider, mRecentSearchManagerProvider, mSavedSearchManagerProvider, mSearchIntentsProvider,
        eventRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * The order runs from the ListMenuFragment-level fields, through the BaseMySearchesFragment
   * event repository, to the fragment's own factory, so every field is set before injection
   * returns.
   */
  @Override
  public void injectMembers(SavedSearchesFragment instance) {
    // Each get() here runs immediately, so a provider that throws aborts injection and leaves
    // later fields unset.
    ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMUserStore(instance, mUserStoreProvider.get());
    ListMenuFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSearchIntents(instance, mSearchIntentsProvider.get());
    // The event repository is routed through the BaseMySearchesFragment injector because that
    // helper owns the field it writes.
    BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, eventRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field assignment with no null check, so it relies on instance.viewModelFactory being
   * visible from this package.
   */
  public static void injectViewModelFactory(SavedSearchesFragment instance,
      MySearchesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
