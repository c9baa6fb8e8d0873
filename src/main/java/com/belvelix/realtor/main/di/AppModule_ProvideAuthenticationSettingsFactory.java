/*
 * Provides AuthenticationSettings by passing the Application from the stored provider to
 * AppModule.provideAuthenticationSettings. get delegates to provideInstance, which resolves the
 * application, and then to the proxy method, which calls the module and refuses a null result.
 * Each call repeats both steps.
 */
package com.belvelix.realtor.main.di;

import android.app.Application;

import com.belvelix.realtor.authenticator.AuthenticationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthenticationSettingsFactory implements Factory<AuthenticationSettings> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAuthenticationSettingsFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthenticationSettings get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppModule_ProvideAuthenticationSettingsFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAuthenticationSettingsFactory(module, applicationProvider);
  }

  public static AuthenticationSettings provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideAuthenticationSettings(module, applicationProvider.get());
  }

  public static AuthenticationSettings proxyProvideAuthenticationSettings(AppModule module,
      Application application) {
    // Throws a NullPointerException with this message when the module returns null, so get never
    // hands out null settings.
    return Preconditions.checkNotNull(module.provideAuthenticationSettings(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
