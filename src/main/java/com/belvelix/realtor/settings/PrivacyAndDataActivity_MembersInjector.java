/*
 * Copies a user store from its provider into a PrivacyAndDataActivity's field, either through
 * injectMembers or through the static setter.
 */
package com.belvelix.realtor.settings;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyAndDataActivity_MembersInjector implements MembersInjector<PrivacyAndDataActivity> {
  private final Provider<IUserStore> mUserStoreProvider;

  public PrivacyAndDataActivity_MembersInjector(Provider<IUserStore> mUserStoreProvider) {
    this.mUserStoreProvider = mUserStoreProvider;
  }

  public static MembersInjector<PrivacyAndDataActivity> create(
      Provider<IUserStore> mUserStoreProvider) {
    return new PrivacyAndDataActivity_MembersInjector(mUserStoreProvider);
  }

  @Override
  public void injectMembers(PrivacyAndDataActivity instance) {
    // Each call asks the provider again, so every activity instance, including a recreated one, is
    // injected anew.
    injectMUserStore(instance, mUserStoreProvider.get());
  }

  public static void injectMUserStore(PrivacyAndDataActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }
}
