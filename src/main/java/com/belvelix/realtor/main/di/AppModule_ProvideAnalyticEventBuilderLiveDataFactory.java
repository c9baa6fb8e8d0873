/*
 * Supplies a MutableLiveData of AnalyticEventBuilder along one fixed path. get() passes the stored
 * module to provideInstance, which calls the proxy. The proxy calls the module's provider method
 * and throws a NullPointerException with the fixed message if that method returns null.
 */
package com.belvelix.realtor.main.di;

import androidx.lifecycle.MutableLiveData;
import com.belvelix.hammerlytics.AnalyticEventBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the LiveData that carries analytics events from the module; it needs no dependencies.
 */
public final class AppModule_ProvideAnalyticEventBuilderLiveDataFactory implements Factory<MutableLiveData<AnalyticEventBuilder>> {
  /**
   * Every call goes through this module instance. The factory stores no result, so each get() asks
   * the module again.
   */
  private final AppModule module;

  public AppModule_ProvideAnalyticEventBuilderLiveDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<AnalyticEventBuilder> get() {
    return provideInstance(module);
  }

  public static MutableLiveData<AnalyticEventBuilder> provideInstance(AppModule module) {
    return proxyProvideAnalyticEventBuilderLiveData(module);
  }

  public static AppModule_ProvideAnalyticEventBuilderLiveDataFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticEventBuilderLiveDataFactory(module);
  }

  public static MutableLiveData<AnalyticEventBuilder> proxyProvideAnalyticEventBuilderLiveData(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticEventBuilderLiveData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
