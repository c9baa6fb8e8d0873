/*
 * Dagger Factory that produces the IRealtorAppboy binding by calling
 * AppModule.providesRealtorAppboy with a user store, a Braze repository and settings. The
 * constructor, or create, stores the module and three providers. Each get resolves them through
 * provideInstance and hands the values to proxyProvidesRealtorAppboy, which rejects a null result.
 * The factory caches nothing, so any sharing of the result comes from scoping applied outside it.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.braze.IBrazeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRealtorAppboyFactory implements Factory<IRealtorAppboy> {
  private final AppModule module;

  /**
   * Supplies the user store as the IUserStore interface, which is the type the module method
   * accepts.
   */
  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<IBrazeRepository> brazeRepositoryProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Stores references only; no dependency is built until get.
   */
  public AppModule_ProvidesRealtorAppboyFactory(
      AppModule module,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.iUserStoreProvider = iUserStoreProvider;
    this.brazeRepositoryProvider = brazeRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IRealtorAppboy get() {
    return provideInstance(module, iUserStoreProvider, brazeRepositoryProvider, settingsProvider);
  }

  public static IRealtorAppboy provideInstance(
      AppModule module,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    // Providers are resolved at call time in the order user store, Braze repository, settings; if
    // one throws, the rest are skipped and nothing is built.
    return proxyProvidesRealtorAppboy(
        module, iUserStoreProvider.get(), brazeRepositoryProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvidesRealtorAppboyFactory create(
      AppModule module,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IBrazeRepository> brazeRepositoryProvider,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvidesRealtorAppboyFactory(
        module, iUserStoreProvider, brazeRepositoryProvider, settingsProvider);
  }

  /**
   * Takes resolved values, so a caller that already holds them can bypass the providers.
   */
  public static IRealtorAppboy proxyProvidesRealtorAppboy(
      AppModule instance,
      IUserStore iUserStore,
      IBrazeRepository brazeRepository,
      ISettings settings) {
    // Guards the non-null contract: a null from the module throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        instance.providesRealtorAppboy(iUserStore, brazeRepository, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
