/*
 * Sets the mSettings field of AbstractSelectorSearchEditorTabFragment from a provider. The static
 * injectMSettings is public so subclass injectors, such as the Buy tab's, can reuse it for the
 * field declared on this base class.
 */
package com.belvelix.searcheditor.fragment;

import dagger.MembersInjector;

public final class AbstractSelectorSearchEditorTabFragment_MembersInjector implements MembersInjector<AbstractSelectorSearchEditorTabFragment> {
  private final javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider;

  public AbstractSelectorSearchEditorTabFragment_MembersInjector(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<AbstractSelectorSearchEditorTabFragment> create(
      javax.inject.Provider<com.belvelix.realtor_core.settings.ISettings> mSettingsProvider) {
    return new AbstractSelectorSearchEditorTabFragment_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(AbstractSelectorSearchEditorTabFragment instance) {
    // Asks the provider for an ISettings each time a fragment is injected.
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMSettings(AbstractSelectorSearchEditorTabFragment instance,
      com.belvelix.realtor_core.settings.ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
