/*
 * Registers an injector for FcmMessageListenerService by binding the subcomponent's Builder into
 * the service injector map under the service's class. A lookup by that class yields a builder that
 * creates the subcomponent and injects the service.
 */
package com.belvelix.realtor.main.di;

import android.app.Service;

import com.belvelix.realtor.notification.service.FcmMessageListenerService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * Maps FcmMessageListenerService to its injector factory in the service map.
 */
@Module(
    subcomponents = ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.class
)
public abstract class ServiceBuilderModule_FcmMessageListenerService {
  /**
   * The class holds only abstract bindings, and the private constructor keeps it from being
   * instantiated.
   */
  private ServiceBuilderModule_FcmMessageListenerService() {}

  @Binds
  @IntoMap
  @ServiceKey(FcmMessageListenerService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      FcmMessageListenerServiceSubcomponent.Builder builder);

  /**
   * With no modules of its own, injection uses only the bindings the parent graph exposes.
   */
  @Subcomponent(
      modules = {}
  )
  public interface FcmMessageListenerServiceSubcomponent extends AndroidInjector<FcmMessageListenerService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FcmMessageListenerService> {
    }
  }
}
