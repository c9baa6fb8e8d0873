package com.belvelix.flutterlib.embedded.base;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

/**
 * Writes the field directly, so userStore must not be private in SimpleFlutterActivity.
 */
public final class SimpleFlutterActivity_MembersInjector implements MembersInjector<SimpleFlutterActivity> {
  public static void injectUserStore(SimpleFlutterActivity instance, IUserStore userStore) {
    instance.userStore = userStore;
  }
}
