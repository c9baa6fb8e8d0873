/*
 * Supplies an INotificationRepository for injection by calling
 * AppModule.provideNotificationRepository with a GraphQL manager, the AppConfig and the settings.
 * get() hands its stored providers to provideInstance. provideInstance resolves each provider and
 * passes the three values to proxyProvideNotificationRepository, which calls the module and
 * rejects a null result. No built repository is kept, so every get() resolves the providers again
 * and runs the module method again.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationRepositoryFactory implements Factory<INotificationRepository> {
  /**
   * The module whose provideNotificationRepository does the actual construction; it is held for
   * the factory's whole life and used on every get().
   */
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Only stores the module and providers; no provider is called until get() or provideInstance
   * runs.
   */
  public AppModule_ProvideNotificationRepositoryFactory(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public INotificationRepository get() {
    return provideInstance(module, graphQLManagerProvider, appConfigProvider, settingsProvider);
  }

  public static AppModule_ProvideNotificationRepositoryFactory create(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    return new AppModule_ProvideNotificationRepositoryFactory(module, graphQLManagerProvider, appConfigProvider, settingsProvider);
  }

  public static INotificationRepository provideInstance(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<ISettings> settingsProvider) {
    // Arguments are evaluated left to right, so the GraphQL manager is resolved before the config
    // and the settings. If any provider throws, the later ones are skipped and the module is never
    // called.
    return proxyProvideNotificationRepository(module, graphQLManagerProvider.get(), appConfigProvider.get(), settingsProvider.get());
  }

  public static INotificationRepository proxyProvideNotificationRepository(AppModule instance,
      IGraphQLManager graphQLManager, AppConfig appConfig, ISettings settings) {
    // A null from the module becomes a NullPointerException with this message, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(graphQLManager, appConfig, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
