/*
 * Supplies the MutableLiveData holding a Map from Object keys to Boolean flags, taken from
 * provideLoadingLiveData via get(), provideInstance and the proxy. A null LiveData is refused with
 * a NullPointerException.
 */
package com.belvelix.realtor.main.di;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

/**
 * Provides the loading-state LiveData from AppModule, which needs no dependencies.
 */
public final class AppModule_ProvideLoadingLiveDataFactory implements Factory<MutableLiveData<Map<Object, Boolean>>> {
  private final AppModule module;

  public AppModule_ProvideLoadingLiveDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<Map<Object, Boolean>> get() {
    return provideInstance(module);
  }

  public static MutableLiveData<Map<Object, Boolean>> provideInstance(AppModule module) {
    return proxyProvideLoadingLiveData(module);
  }

  public static AppModule_ProvideLoadingLiveDataFactory create(AppModule module) {
    return new AppModule_ProvideLoadingLiveDataFactory(module);
  }

  /**
   * The check covers only the LiveData itself. The Map inside may still be absent or empty,
   * because checkNotNull looks at nothing it contains.
   */
  public static MutableLiveData<Map<Object, Boolean>> proxyProvideLoadingLiveData(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoadingLiveData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
