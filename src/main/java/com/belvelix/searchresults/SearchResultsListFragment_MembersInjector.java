/*
 * Dagger members injector that fills the two @Inject fields of SearchResultsListFragment. Each
 * injectMembers call takes a value from each Provider and writes it straight into the
 * package-visible field, while create and the constructor only keep the providers.
 */
package com.belvelix.searchresults;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsListFragment_MembersInjector implements MembersInjector<SearchResultsListFragment> {
  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  public SearchResultsListFragment_MembersInjector(Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<SearchResultsListFragment> create(
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    return new SearchResultsListFragment_MembersInjector(mUserStoreProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(SearchResultsListFragment instance) {
    // mUserStore is set before mSettings, and each Provider.get runs at injection time, not when
    // the injector is built.
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMUserStore(SearchResultsListFragment instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(SearchResultsListFragment instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
