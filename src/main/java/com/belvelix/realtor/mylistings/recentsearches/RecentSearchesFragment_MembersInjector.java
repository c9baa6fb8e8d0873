/*
 * Fills the dependency fields of a RecentSearchesFragment through Dagger's MembersInjector
 * contract. The constructor, or create, stores eight providers. injectMembers resolves each
 * provider eagerly with get() and hands the values on: six go to ListMenuFragment_MembersInjector
 * setters, the event repository goes to BaseMySearchesFragment_MembersInjector, and the fragment's
 * own view model factory goes through injectViewModelFactory.
 */
package com.belvelix.realtor.mylistings.recentsearches;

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
 * Unlike the recent homes injector, no dependency here is wrapped in a Lazy, so all eight objects
 * are obtained during injection.
 */
public final class RecentSearchesFragment_MembersInjector implements MembersInjector<RecentSearchesFragment> {

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<MySearchesViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building the
   * injector has no side effects on the dependency graph.
   */
  public RecentSearchesFragment_MembersInjector(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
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
   * Returns a new injector typed as the MembersInjector interface, passing the providers to the
   * constructor in the same order.
   */
  public static MembersInjector<RecentSearchesFragment> create(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<MySearchesViewModelFactory> viewModelFactoryProvider) {
    return new RecentSearchesFragment_MembersInjector(savedListingsManagerProvider, mUserStoreProvider, mSettingsProvider, mRecentSearchManagerProvider, mSavedSearchManagerProvider, mSearchIntentsProvider, eventRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * The list menu setters run first, then the base searches setter, and the fragment's own view
   * model factory comes last. An exception from any get() stops injection there, and the fields
   * after it are left unset.
   */
  @Override
  public void injectMembers(RecentSearchesFragment instance) {
    ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMUserStore(instance, mUserStoreProvider.get());
    ListMenuFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSearchIntents(instance, mSearchIntentsProvider.get());
    // The event repository is assigned through a different injector's setter than the six fields
    // above, namely the one for BaseMySearchesFragment.
    BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, eventRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which needs viewModelFactory to be visible from this package.
   * Being public and static, it can also set just this field without constructing an injector.
   */
  public static void injectViewModelFactory(RecentSearchesFragment instance,
      MySearchesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
