/*
 * Dagger Factory for OverridingManager: get() fetches a Context from the stored Provider and calls
 * the module's overridingManager, so each call builds a new manager. A null from the module is
 * rejected by Preconditions.checkNotNull with the quoted message.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor.test.OverridingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_OverridingManagerFactory implements Factory<OverridingManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_OverridingManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OverridingManager get() {
    return provideInstance(module, contextProvider);
  }

  public static OverridingManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is requested from the provider on each call rather than kept in a field of this
    // factory.
    return proxyOverridingManager(module, contextProvider.get());
  }

  public static AppModule_OverridingManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_OverridingManagerFactory(module, contextProvider);
  }

  public static OverridingManager proxyOverridingManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.overridingManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
