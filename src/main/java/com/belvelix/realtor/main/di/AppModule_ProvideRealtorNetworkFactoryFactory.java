/*
 * Produces a RealtorNetworkFactory from the Android Context, an OkHttp Cache, an OkHttp
 * Interceptor, the user store and the settings, through AppModule.provideRealtorNetworkFactory.
 * get() forwards its five providers to provideInstance. provideInstance resolves them and calls
 * proxyProvideRealtorNetworkFactory, which invokes the module and refuses a null result. The
 * factory holds no built instance, so each get() resolves all five providers and calls the module
 * again.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;

public final class AppModule_ProvideRealtorNetworkFactoryFactory implements Factory<RealtorNetworkFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the OkHttp response cache that is passed to the module.
   */
  private final Provider<Cache> httpCacheProvider;

  /**
   * A single Interceptor binding, so one interceptor value reaches the module per build.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Stores the providers without calling them; resolution is deferred to get().
   */
  public AppModule_ProvideRealtorNetworkFactoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Cache> httpCacheProvider,
      Provider<Interceptor> interceptorProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RealtorNetworkFactory get() {
    return provideInstance(module, contextProvider, httpCacheProvider, interceptorProvider, iUserStoreProvider, settingsProvider);
  }

  public static AppModule_ProvideRealtorNetworkFactoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Cache> httpCacheProvider,
      Provider<Interceptor> interceptorProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideRealtorNetworkFactoryFactory(module, contextProvider, httpCacheProvider, interceptorProvider, iUserStoreProvider, settingsProvider);
  }

  public static RealtorNetworkFactory provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<Cache> httpCacheProvider,
      Provider<Interceptor> interceptorProvider, Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider) {
    // Resolution order is context, cache, interceptor, user store, then settings. The first
    // provider that throws aborts the build before the module runs.
    return proxyProvideRealtorNetworkFactory(module, contextProvider.get(), httpCacheProvider.get(), interceptorProvider.get(), iUserStoreProvider.get(), settingsProvider.get());
  }

  public static RealtorNetworkFactory proxyProvideRealtorNetworkFactory(AppModule instance,
      Context context, Cache httpCache, Interceptor interceptor, IUserStore iUserStore,
      ISettings settings) {
    // A null factory from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRealtorNetworkFactory(context, httpCache, interceptor, iUserStore, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
