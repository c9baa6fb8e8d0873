/*
 * Supplies the IGraphQLManager binding, built by AppModule.provideGraphQLManager from a
 * RealtorNetworkFactory, a Context, an IUserStore and an ISettings. create or the constructor
 * keeps the module and the four providers. get passes them through provideInstance, which resolves
 * each provider, and then through proxyProvideGraphQLManager, which calls the module and rejects a
 * null result. The factory holds no cache, so every get resolves all four providers and calls the
 * module anew; whether callers share one manager depends on how the graph wraps this factory.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGraphQLManagerFactory implements Factory<IGraphQLManager> {
  private final AppModule module;

  private final Provider<RealtorNetworkFactory> networkFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideGraphQLManagerFactory(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider, Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    this.module = module;
    this.networkFactoryProvider = networkFactoryProvider;
    this.contextProvider = contextProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IGraphQLManager get() {
    return provideInstance(module, networkFactoryProvider, contextProvider, iUserStoreProvider, settingsProvider);
  }

  public static AppModule_ProvideGraphQLManagerFactory create(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider, Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideGraphQLManagerFactory(module, networkFactoryProvider, contextProvider, iUserStoreProvider, settingsProvider);
  }

  public static IGraphQLManager provideInstance(AppModule module,
      Provider<RealtorNetworkFactory> networkFactoryProvider, Provider<Context> contextProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    // Resolution order is network factory, context, user store, settings, following Java's
    // left-to-right argument evaluation. If one provider throws, the later providers and the
    // module method are skipped.
    return proxyProvideGraphQLManager(module, networkFactoryProvider.get(), contextProvider.get(), iUserStoreProvider.get(), settingsProvider.get());
  }

  public static IGraphQLManager proxyProvideGraphQLManager(AppModule module,
      RealtorNetworkFactory networkFactory, Context context, IUserStore iUserStore,
      ISettings settings) {
    // A null manager from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGraphQLManager(networkFactory, context, iUserStore, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
