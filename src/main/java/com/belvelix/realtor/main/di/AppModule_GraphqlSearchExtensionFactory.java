/*
 * Dagger Factory that supplies GraphqlSearchExtension by calling graphqlSearchExtension on the
 * stored AppModule on every get(). get() goes through provideInstance and the proxy, which hands
 * the result to Preconditions.checkNotNull, so a null from the module fails with the quoted
 * message.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GraphqlSearchExtensionFactory implements Factory<GraphqlSearchExtension> {
  private final AppModule module;

  public AppModule_GraphqlSearchExtensionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GraphqlSearchExtension get() {
    return provideInstance(module);
  }

  public static GraphqlSearchExtension provideInstance(AppModule module) {
    return proxyGraphqlSearchExtension(module);
  }

  public static AppModule_GraphqlSearchExtensionFactory create(AppModule module) {
    return new AppModule_GraphqlSearchExtensionFactory(module);
  }

  public static GraphqlSearchExtension proxyGraphqlSearchExtension(AppModule instance) {
    return Preconditions.checkNotNull(instance.graphqlSearchExtension(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
