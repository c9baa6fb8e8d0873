/*
 * Hands out the IUpdatesDatabase from provideUpdateDatabase along the chain get(),
 * provideInstance, proxy. A null database is refused with a NullPointerException.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.database.IUpdatesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the updates database from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideUpdateDatabaseFactory implements Factory<IUpdatesDatabase> {
  private final AppModule module;

  public AppModule_ProvideUpdateDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IUpdatesDatabase get() {
    return provideInstance(module);
  }

  public static IUpdatesDatabase provideInstance(AppModule module) {
    return proxyProvideUpdateDatabase(module);
  }

  public static AppModule_ProvideUpdateDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideUpdateDatabaseFactory(module);
  }

  /**
   * A null here fails at injection time, with this message, rather than later at the first
   * database call made by the class that received it.
   */
  public static IUpdatesDatabase proxyProvideUpdateDatabase(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUpdateDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
