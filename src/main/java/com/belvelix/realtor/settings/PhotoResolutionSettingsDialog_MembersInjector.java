/*
 * Sets the user store and settings fields of a PhotoResolutionSettingsDialog from their providers.
 * It does this either together through injectMembers or one field at a time through the static
 * setters.
 */
package com.belvelix.realtor.settings;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoResolutionSettingsDialog_MembersInjector implements MembersInjector<PhotoResolutionSettingsDialog> {
  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  public PhotoResolutionSettingsDialog_MembersInjector(Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<PhotoResolutionSettingsDialog> create(
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    return new PhotoResolutionSettingsDialog_MembersInjector(mUserStoreProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(PhotoResolutionSettingsDialog instance) {
    // Each provider is asked once per injection, so a recreated dialog gets fresh lookups from
    // both.
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMUserStore(PhotoResolutionSettingsDialog instance,
      IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  /**
   * Writes the package-private field directly, which is why this injector sits in the same package
   * as the dialog.
   */
  public static void injectMSettings(PhotoResolutionSettingsDialog instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
