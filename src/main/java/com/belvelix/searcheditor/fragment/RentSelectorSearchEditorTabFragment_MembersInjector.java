/*
 * Injects the ISettings dependency into a rent selector tab fragment through Dagger's
 * MembersInjector interface. It holds a provider rather than a value, so the settings are fetched
 * when injection happens.
 */
package com.belvelix.searcheditor.fragment;

import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RentSelectorSearchEditorTabFragment_MembersInjector implements MembersInjector<RentSelectorSearchEditorTabFragment> {
  private final Provider<ISettings> mSettingsProvider;

  public RentSelectorSearchEditorTabFragment_MembersInjector(
      Provider<ISettings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<RentSelectorSearchEditorTabFragment> create(
      Provider<ISettings> mSettingsProvider) {
    return new RentSelectorSearchEditorTabFragment_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(RentSelectorSearchEditorTabFragment instance) {
    // Delegates to the parent class's static injector, so the settings field is set the same way
    // as for the sold tab.
    AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
  }
}
