/*
 * Dagger member injector that sets the activity's userStore field from a provider.
 */
package com.belvelix.flutterlib.embedded.base;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleFlutterActivity_MembersInjector implements MembersInjector<SimpleFlutterActivity> {
  private final Provider<IUserStore> userStoreProvider;

  public SimpleFlutterActivity_MembersInjector(Provider<IUserStore> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  public static MembersInjector<SimpleFlutterActivity> create(Provider<IUserStore> userStoreProvider) {
    return new SimpleFlutterActivity_MembersInjector(userStoreProvider);
  }

  @Override
  public void injectMembers(SimpleFlutterActivity instance) {
    // The provider is queried on each injection, so whether instances are shared depends on its
    // binding scope.
    injectUserStore(instance, userStoreProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must not be private.
   */
  public static void injectUserStore(SimpleFlutterActivity instance, IUserStore userStore) {
    instance.userStore = userStore;
  }
}
