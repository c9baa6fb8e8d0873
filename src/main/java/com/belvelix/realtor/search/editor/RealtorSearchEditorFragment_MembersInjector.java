/*
 * Fills the injected fields of a realtor search editor fragment from five providers. Dagger builds
 * it through create and calls injectMembers for each fragment instance; each static inject method
 * writes one field directly, so the fields must be visible to this package. Settings are written
 * twice, once through the parent fragment's injector and once into this class's own settings
 * field.
 */
package com.belvelix.realtor.search.editor;

import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.searcheditor.SearchEditorFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealtorSearchEditorFragment_MembersInjector implements MembersInjector<RealtorSearchEditorFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, so the provider's own scoping
   * decides whether fragments share instances.
   */
  private final Provider<ISettings> mSettingsProvider;

  private final Provider<SearchService> mSearchServiceProvider;

  private final Provider<SearchResults> mSearchResultsProvider;

  private final Provider<LocationParsingManager> mLocationParsingManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public RealtorSearchEditorFragment_MembersInjector(Provider<ISettings> mSettingsProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<SearchResults> mSearchResultsProvider,
      Provider<LocationParsingManager> mLocationParsingManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
    this.mSearchResultsProvider = mSearchResultsProvider;
    this.mLocationParsingManagerProvider = mLocationParsingManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
  }

  /**
   * Returns a new injector on every call and keeps no cache.
   */
  public static MembersInjector<RealtorSearchEditorFragment> create(
      Provider<ISettings> mSettingsProvider, Provider<SearchService> mSearchServiceProvider,
      Provider<SearchResults> mSearchResultsProvider,
      Provider<LocationParsingManager> mLocationParsingManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider) {
    return new RealtorSearchEditorFragment_MembersInjector(mSettingsProvider, mSearchServiceProvider, mSearchResultsProvider, mLocationParsingManagerProvider, mSavedSearchManagerProvider);
  }

  /**
   * Static, so a single field can be assigned without an injector instance.
   */
  public static void injectMLocationParsingManager(RealtorSearchEditorFragment instance,
      LocationParsingManager mLocationParsingManager) {
    instance.mLocationParsingManager = mLocationParsingManager;
  }

  public static void injectMSavedSearchManager(RealtorSearchEditorFragment instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMSearchResults(RealtorSearchEditorFragment instance,
      SearchResults mSearchResults) {
    instance.mSearchResults = mSearchResults;
  }

  public static void injectMSearchService(RealtorSearchEditorFragment instance,
      SearchService mSearchService) {
    instance.mSearchService = mSearchService;
  }

  public static void injectMSettings(RealtorSearchEditorFragment instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  @Override
  public void injectMembers(RealtorSearchEditorFragment instance) {
    // The inherited settings field is filled through the parent class's injector before this
    // class's own fields.
    SearchEditorFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectMSearchService(instance, mSearchServiceProvider.get());
    injectMSearchResults(instance, mSearchResultsProvider.get());
    injectMLocationParsingManager(instance, mLocationParsingManagerProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    // The provider is asked a second time here, so this field and the inherited one hold the same
    // object only if the provider returns a shared instance.
    injectMSettings(instance, mSettingsProvider.get());
  }
}
