/*
 * Builds a HideListingRepository for Dagger: get() resolves an IGraphQLManager, an IAwsMapiGateway
 * and an IUserStore from their providers and hands them to
 * AppModule.provideSuppressedListingRepository. The static provideInstance and proxy methods let
 * the same construction run without a factory instance, and create() is the entry point for wiring
 * the providers in.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSuppressedListingRepositoryFactory
    implements Factory<HideListingRepository> {
  private final AppModule module;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<IAwsMapiGateway> mapiGateWayProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  public AppModule_ProvideSuppressedListingRepositoryFactory(
      AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IAwsMapiGateway> mapiGateWayProvider,
      Provider<IUserStore> iUserStoreProvider) {
    this.module = module;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.mapiGateWayProvider = mapiGateWayProvider;
    this.iUserStoreProvider = iUserStoreProvider;
  }

  @Override
  public HideListingRepository get() {
    // No instance is cached here, so every get() call resolves the three providers again and
    // invokes the module method anew.
    return provideInstance(module, graphQLManagerProvider, mapiGateWayProvider, iUserStoreProvider);
  }

  public static HideListingRepository provideInstance(
      AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IAwsMapiGateway> mapiGateWayProvider,
      Provider<IUserStore> iUserStoreProvider) {
    // Java evaluates these arguments left to right, so the GraphQL manager is resolved first, then
    // the gateway, then the user store; an exception from any provider stops construction before
    // the module method runs.
    return proxyProvideSuppressedListingRepository(
        module, graphQLManagerProvider.get(), mapiGateWayProvider.get(), iUserStoreProvider.get());
  }

  public static AppModule_ProvideSuppressedListingRepositoryFactory create(
      AppModule module,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IAwsMapiGateway> mapiGateWayProvider,
      Provider<IUserStore> iUserStoreProvider) {
    return new AppModule_ProvideSuppressedListingRepositoryFactory(
        module, graphQLManagerProvider, mapiGateWayProvider, iUserStoreProvider);
  }

  public static HideListingRepository proxyProvideSuppressedListingRepository(
      AppModule instance,
      IGraphQLManager graphQLManager,
      IAwsMapiGateway mapiGateway,
      IUserStore userStore) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideSuppressedListingRepository(graphQLManager, mapiGateway, userStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
