/*
 * Copies a user store from its provider into an OptOutConfirmationActivity's field, either through
 * injectMembers or through the static setter. The setter writes the package-private field
 * directly.
 */
package com.belvelix.realtor.settings;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptOutConfirmationActivity_MembersInjector implements MembersInjector<OptOutConfirmationActivity> {
  private final Provider<IUserStore> mUserStoreProvider;

  public OptOutConfirmationActivity_MembersInjector(Provider<IUserStore> mUserStoreProvider) {
    this.mUserStoreProvider = mUserStoreProvider;
  }

  public static MembersInjector<OptOutConfirmationActivity> create(
      Provider<IUserStore> mUserStoreProvider) {
    return new OptOutConfirmationActivity_MembersInjector(mUserStoreProvider);
  }

  @Override
  public void injectMembers(OptOutConfirmationActivity instance) {
    // The provider is asked once per injection, so each new activity instance gets whatever object
    // the provider's scope yields.
    injectMUserStore(instance, mUserStoreProvider.get());
  }

  public static void injectMUserStore(OptOutConfirmationActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }
}
