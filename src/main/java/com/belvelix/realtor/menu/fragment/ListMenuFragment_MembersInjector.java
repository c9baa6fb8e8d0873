/*
 * Assigns the six dependencies of ListMenuFragment from Dagger Providers. The providers are fixed
 * when the injector is constructed, either directly or through create. Each call to injectMembers
 * takes one instance from every provider, in field order, and writes it into the fragment's
 * package-private fields through the static inject methods. Whether two fragments share an
 * instance depends on how each provider is scoped, not on this class.
 */
package com.belvelix.realtor.menu.fragment;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMenuFragment_MembersInjector implements MembersInjector<ListMenuFragment> {
  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  /**
   * Only stores the providers; no instance is obtained until injectMembers runs.
   */
  public ListMenuFragment_MembersInjector(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<ListMenuFragment> create(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    return new ListMenuFragment_MembersInjector(
        savedListingsManagerProvider,
        mUserStoreProvider,
        mSettingsProvider,
        mRecentSearchManagerProvider,
        mSavedSearchManagerProvider,
        mSearchIntentsProvider);
  }

  @Override
  public void injectMembers(ListMenuFragment instance) {
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    injectMSearchIntents(instance, mSearchIntentsProvider.get());
  }

  /**
   * Static, so a single field can be set from a given instance without going through a provider.
   */
  public static void injectSavedListingsManager(
      ListMenuFragment instance, SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  public static void injectMUserStore(ListMenuFragment instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(ListMenuFragment instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMRecentSearchManager(
      ListMenuFragment instance, RecentSearchManager mRecentSearchManager) {
    instance.mRecentSearchManager = mRecentSearchManager;
  }

  public static void injectMSavedSearchManager(
      ListMenuFragment instance, SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMSearchIntents(
      ListMenuFragment instance, SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }
}
