/*
 * Produces the user store by handing a resolved context to the module's provideIUserStore method.
 * The context provider is asked and the module called on every get(), with no caching in this
 * class.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIUserStoreFactory implements Factory<IUserStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideIUserStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IUserStore get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ProvideIUserStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideIUserStoreFactory(module, contextProvider);
  }

  public static IUserStore provideInstance(AppModule module, Provider<Context> contextProvider) {
    // Unwraps the context here so proxyProvideIUserStore can also be called directly with a
    // context in hand.
    return proxyProvideIUserStore(module, contextProvider.get());
  }

  public static IUserStore proxyProvideIUserStore(AppModule instance, Context context) {
    // Throws a NullPointerException with this message rather than returning a null store.
    return Preconditions.checkNotNull(instance.provideIUserStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
