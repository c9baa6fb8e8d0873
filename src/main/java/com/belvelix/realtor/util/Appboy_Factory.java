/*
 * Dagger factory that builds Appboy from providers of its three dependencies. get delegates to
 * provideInstance, which resolves each provider again on every call, so this factory caches
 * nothing and each call yields a new Appboy. create wraps the providers in a factory, and
 * newAppboy builds directly from dependencies that are already resolved.
 */
package com.belvelix.realtor.util;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.braze.IBrazeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Appboy_Factory implements Factory<Appboy> {
  private final Provider<IUserStore> userStoreProvider;

  private final Provider<IBrazeRepository> brazeRepositoryProvider;

  private final Provider<ISettings> settingsProvider;

  public Appboy_Factory(Provider<IUserStore> userStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    this.userStoreProvider = userStoreProvider;
    this.brazeRepositoryProvider = brazeRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Appboy get() {
    return provideInstance(userStoreProvider, brazeRepositoryProvider, settingsProvider);
  }

  public static Appboy_Factory create(Provider<IUserStore> userStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    return new Appboy_Factory(userStoreProvider, brazeRepositoryProvider, settingsProvider);
  }

  public static Appboy newAppboy(IUserStore userStore, IBrazeRepository brazeRepository,
      ISettings settings) {
    return new Appboy(userStore, brazeRepository, settings);
  }

  public static Appboy provideInstance(Provider<IUserStore> userStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    // Whether repeated calls share the same store, repository or settings depends on how each
    // provider is bound, not on this method.
    return new Appboy(userStoreProvider.get(), brazeRepositoryProvider.get(), settingsProvider.get());
  }
}
