/*
 * Sets the fragment's three @Inject fields from providers. injectMembers calls get() once on each
 * provider and assigns the presenter, user store and settings in that order, and the static inject
 * methods let each field be set on its own. Because they write the fields directly, those fields
 * must stay non-private and this class must stay in the fragment's package.
 */
package com.belvelix.leadform.dialog;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextLeadFormDialogFragment_MembersInjector
    implements MembersInjector<TextLeadFormDialogFragment> {
  private final Provider<TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View>>
      mPresenterProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * The providers are only stored here; no instance is fetched until injectMembers runs.
   */
  public TextLeadFormDialogFragment_MembersInjector(
      Provider<TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View>>
          mPresenterProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<TextLeadFormDialogFragment> create(
      Provider<TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View>>
          mPresenterProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    return new TextLeadFormDialogFragment_MembersInjector(mPresenterProvider, mUserStoreProvider,
        mSettingsProvider);
  }

  @Override
  public void injectMembers(TextLeadFormDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMPresenter(TextLeadFormDialogFragment instance,
      TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserStore(TextLeadFormDialogFragment instance,
      IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(TextLeadFormDialogFragment instance,
      ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
