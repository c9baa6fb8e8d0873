/*
 * Injects BuySelectorSearchEditorTabFragment's single dependency, ISettings. It assigns it through
 * the base-class injector's static injectMSettings, because mSettings is declared on
 * AbstractSelectorSearchEditorTabFragment.
 */
package com.belvelix.searcheditor.fragment;

import dagger.MembersInjector;

public final class BuySelectorSearchEditorTabFragment_MembersInjector implements MembersInjector<BuySelectorSearchEditorTabFragment> {
  private final javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider;

  public BuySelectorSearchEditorTabFragment_MembersInjector(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<BuySelectorSearchEditorTabFragment> create(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    return new BuySelectorSearchEditorTabFragment_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(BuySelectorSearchEditorTabFragment instance) {
    // Delegates to the base injector. This injector has no other field to fill.
    AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
  }
}
