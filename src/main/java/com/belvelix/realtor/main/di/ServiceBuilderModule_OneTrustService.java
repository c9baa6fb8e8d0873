/*
 * Puts OneTrustService's subcomponent Builder into the service injector map keyed by
 * OneTrustService.class. Looking up that key gives a factory that builds the subcomponent and
 * injects the service instance.
 */
package com.belvelix.realtor.main.di;

import android.app.Service;

import com.belvelix.realtor.settings.OneTrustService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * Maps OneTrustService to its injector factory in the service map.
 */
@Module(
    subcomponents = ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent.class
)
public abstract class ServiceBuilderModule_OneTrustService {
  private ServiceBuilderModule_OneTrustService() {}

  @Binds
  @IntoMap
  @ServiceKey(OneTrustService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      OneTrustServiceSubcomponent.Builder builder);

  /**
   * An empty module list leaves every binding the service needs to the parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface OneTrustServiceSubcomponent extends AndroidInjector<OneTrustService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OneTrustService> {
    }
  }
}
