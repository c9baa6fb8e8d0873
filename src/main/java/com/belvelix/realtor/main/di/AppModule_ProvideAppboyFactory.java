/*
 * Supplies the Appboy instance to the Dagger graph from AppModule.provideAppboy, which receives
 * the Context taken from the stored provider. Each get resolves the context again and calls the
 * module again, through provideInstance and then proxyProvideAppboy.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.appboy.Appboy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppboyFactory implements Factory<Appboy> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppboyFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Appboy get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ProvideAppboyFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppboyFactory(module, contextProvider);
  }

  public static Appboy provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideAppboy(module, contextProvider.get());
  }

  public static Appboy proxyProvideAppboy(AppModule module, Context context) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.provideAppboy(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
