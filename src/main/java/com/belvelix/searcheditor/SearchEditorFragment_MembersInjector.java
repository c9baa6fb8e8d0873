/*
 * Fills SearchEditorFragment's mSettings field from a provider. The constructor or create stores
 * the provider. injectMembers calls get() on it and assigns the result straight to the field, so
 * the field must not be private and stays unset until injection runs.
 */
package com.belvelix.searcheditor;

import dagger.MembersInjector;

public final class SearchEditorFragment_MembersInjector implements MembersInjector<SearchEditorFragment> {
  private final javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider;

  public SearchEditorFragment_MembersInjector(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<SearchEditorFragment> create(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    return new SearchEditorFragment_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(SearchEditorFragment instance) {
    // One get() per injection. Whether instances are shared depends on the provider's scope.
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMSettings(SearchEditorFragment instance,
      com.belvelix.realtor_core.settings.ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
