/*
 * Dagger factory that builds AuthenticationSettings from a Context provider. get() asks the
 * provider on every call, so each call returns a new instance. newAuthenticationSettings builds
 * one directly from a given Context without a provider.
 */
package com.belvelix.realtor.authenticator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationSettings_Factory implements Factory<AuthenticationSettings> {
  private final Provider<Context> contextProvider;

  public AuthenticationSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationSettings get() {
    return provideInstance(contextProvider);
  }

  public static AuthenticationSettings_Factory create(Provider<Context> contextProvider) {
    return new AuthenticationSettings_Factory(contextProvider);
  }

  public static AuthenticationSettings provideInstance(Provider<Context> contextProvider) {
    return new AuthenticationSettings(contextProvider.get());
  }

  public static AuthenticationSettings newAuthenticationSettings(Context context) {
    return new AuthenticationSettings(context);
  }
}
