package com.belvelix.realtor_core.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UserStore. Every get() builds a new store from the context the provider
 * returns, which must be the Application context.
 */
public final class UserStore_Factory implements Factory<UserStore> {
  private final Provider<Context> contextProvider;

  public UserStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserStore get() {
    return provideInstance(contextProvider);
  }

  public static UserStore provideInstance(Provider<Context> contextProvider) {
    return new UserStore(contextProvider.get());
  }

  public static UserStore_Factory create(Provider<Context> contextProvider) {
    return new UserStore_Factory(contextProvider);
  }

  public static UserStore newUserStore(Context context) {
    return new UserStore(context);
  }
}
