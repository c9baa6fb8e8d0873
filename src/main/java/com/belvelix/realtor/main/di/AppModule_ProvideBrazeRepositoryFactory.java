/*
 * Builds the IBrazeRepository binding by handing an IGraphQLManager, an AppConfig and an ISettings
 * to AppModule.provideBrazeRepository. The constructor or create stores the module and the three
 * providers. get passes them to provideInstance, which resolves them in that order, and then to
 * the proxy method, which calls the module and checks for null. Nothing is cached, so each get
 * resolves all three again; how often the dependencies themselves are rebuilt depends on their
 * providers.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.repositories.braze.IBrazeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBrazeRepositoryFactory implements Factory<IBrazeRepository> {
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_ProvideBrazeRepositoryFactory(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IBrazeRepository get() {
    return provideInstance(module, graphQLManagerProvider, appConfigProvider, settingsProvider);
  }

  public static AppModule_ProvideBrazeRepositoryFactory create(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideBrazeRepositoryFactory(module, graphQLManagerProvider, appConfigProvider, settingsProvider);
  }

  public static IBrazeRepository provideInstance(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    // Arguments are evaluated left to right. A failure while resolving the GraphQL manager
    // therefore stops before the AppConfig and settings providers are asked.
    return proxyProvideBrazeRepository(module, graphQLManagerProvider.get(), appConfigProvider.get(), settingsProvider.get());
  }

  public static IBrazeRepository proxyProvideBrazeRepository(AppModule module,
      IGraphQLManager graphQLManager, AppConfig appConfig, ISettings settings) {
    // A null repository from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBrazeRepository(graphQLManager, appConfig, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
