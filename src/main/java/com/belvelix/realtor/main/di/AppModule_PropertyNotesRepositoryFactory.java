/*
 * Builds a PropertyNotesRepository for the Dagger graph from an IGraphQLManager, using
 * AppModule.propertyNotesRepository. get calls provideInstance, which resolves the manager
 * provider, and then proxyPropertyNotesRepository, which calls the module and refuses a null
 * result. Nothing is cached, so each get repeats both steps.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.PropertyNotesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PropertyNotesRepositoryFactory implements Factory<PropertyNotesRepository> {
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  public AppModule_PropertyNotesRepositoryFactory(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
  }

  @Override
  public PropertyNotesRepository get() {
    return provideInstance(module, graphQLManagerProvider);
  }

  public static AppModule_PropertyNotesRepositoryFactory create(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider) {
    return new AppModule_PropertyNotesRepositoryFactory(module, graphQLManagerProvider);
  }

  public static PropertyNotesRepository provideInstance(AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider) {
    return proxyPropertyNotesRepository(module, graphQLManagerProvider.get());
  }

  public static PropertyNotesRepository proxyPropertyNotesRepository(AppModule module,
      IGraphQLManager graphQLManager) {
    // A null from the module throws a NullPointerException with this message, so callers of get
    // never receive null.
    return Preconditions.checkNotNull(module.propertyNotesRepository(graphQLManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
