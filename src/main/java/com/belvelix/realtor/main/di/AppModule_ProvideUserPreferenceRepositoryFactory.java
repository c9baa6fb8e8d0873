/*
 * Provides an IUserPreferenceRepository by resolving an IGraphQLManager and passing it to
 * AppModule.provideUserPreferenceRepository; the static provideInstance and proxy methods carry
 * out the resolution and the module call.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.IUserPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserPreferenceRepositoryFactory
    implements Factory<IUserPreferenceRepository> {
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  public AppModule_ProvideUserPreferenceRepositoryFactory(
      AppModule module, Provider<IGraphQLManager> graphQLManagerProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
  }

  @Override
  public IUserPreferenceRepository get() {
    // Resolves the GraphQL manager provider on every call; this class holds no previous
    // repository.
    return provideInstance(module, graphQLManagerProvider);
  }

  public static IUserPreferenceRepository provideInstance(
      AppModule module, Provider<IGraphQLManager> graphQLManagerProvider) {
    return proxyProvideUserPreferenceRepository(module, graphQLManagerProvider.get());
  }

  public static AppModule_ProvideUserPreferenceRepositoryFactory create(
      AppModule module, Provider<IGraphQLManager> graphQLManagerProvider) {
    // Wraps the module and the provider; nothing is resolved until get().
    return new AppModule_ProvideUserPreferenceRepositoryFactory(module, graphQLManagerProvider);
  }

  public static IUserPreferenceRepository proxyProvideUserPreferenceRepository(
      AppModule instance, IGraphQLManager graphQLManager) {
    // A null from provideUserPreferenceRepository is turned into a NullPointerException with this
    // message, so the binding is never null.
    return Preconditions.checkNotNull(
        instance.provideUserPreferenceRepository(graphQLManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
