/*
 * Provides the ISmarterLeadUserHistory by asking the stored module through get(), provideInstance
 * and the proxy in turn. The proxy throws a NullPointerException with the fixed message when the
 * module returns null.
 */
package com.belvelix.realtor.main.di;

import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the smarter-lead user history from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideSmarterLeadUserHistoryFactory implements Factory<ISmarterLeadUserHistory> {
  private final AppModule module;

  public AppModule_ProvideSmarterLeadUserHistoryFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Holds no copy of the history; each call reaches provideSmarterLeadUserHistory again. Whether
   * callers share one object is decided by the module.
   */
  @Override
  public ISmarterLeadUserHistory get() {
    return provideInstance(module);
  }

  public static ISmarterLeadUserHistory provideInstance(AppModule module) {
    return proxyProvideSmarterLeadUserHistory(module);
  }

  public static AppModule_ProvideSmarterLeadUserHistoryFactory create(AppModule module) {
    return new AppModule_ProvideSmarterLeadUserHistoryFactory(module);
  }

  public static ISmarterLeadUserHistory proxyProvideSmarterLeadUserHistory(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSmarterLeadUserHistory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
