/*
 * Fills the fields of a BaseMySearchesFragment from seven providers. Six of those fields are set
 * through the static setters of ListMenuFragment_MembersInjector, which receive the fragment
 * itself, so the fragment must be assignable to the type those setters accept. Only the event
 * repository is set by a setter in this class. injectMembers runs the six borrowed setters first
 * and this class's own setter last, obtaining every value eagerly with get.
 */
package com.belvelix.realtor.mylistings;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMySearchesFragment_MembersInjector implements MembersInjector<BaseMySearchesFragment> {
  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  /**
   * Keeps the seven providers as given. None is called until injectMembers runs, and none is
   * checked for null.
   */
  public BaseMySearchesFragment_MembersInjector(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<BaseMySearchesFragment> create(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    // Passes the arguments by position in constructor order. All seven have distinct types, so a
    // reordering does not compile.
    return new BaseMySearchesFragment_MembersInjector(savedListingsManagerProvider, mUserStoreProvider, mSettingsProvider, mRecentSearchManagerProvider, mSavedSearchManagerProvider, mSearchIntentsProvider, eventRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseMySearchesFragment instance) {
    // Reuses the setters of ListMenuFragment_MembersInjector instead of writing those fields here.
    // Any change to how those six fields are set belongs in that class and takes effect for this
    // fragment as well.
    ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMUserStore(instance, mUserStoreProvider.get());
    ListMenuFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    ListMenuFragment_MembersInjector.injectMSearchIntents(instance, mSearchIntentsProvider.get());
    // The only field this class's own setter handles. It is set after the six others, so if an
    // earlier get throws, eventRepository stays unset.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(BaseMySearchesFragment instance,
      IEventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
