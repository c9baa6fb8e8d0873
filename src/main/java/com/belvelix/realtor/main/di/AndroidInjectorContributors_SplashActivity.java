/*
 * Registers SplashActivity in the framework activity injector map, keyed by its class, with a
 * subcomponent built per activity.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps SplashActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_SplashActivity {
  private AndroidInjectorContributors_SplashActivity() {}

  /**
   * On lookup the provider returns a new builder, which is seeded with the activity, built and
   * then asked to inject it.
   */
  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  /**
   * The empty module list keeps all bindings in the parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
  }
}
