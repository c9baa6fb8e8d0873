/*
 * Puts TestHarnessActivity into the activity injector map, so Dagger's Android injection can build
 * a subcomponent for each instance it injects.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.androidtest.activity.TestHarnessActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps TestHarnessActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_TestHarnessActivity {
  private AndroidInjectorContributors_TestHarnessActivity() {}

  /**
   * The key is the exact class the dispatcher matches. An entry keyed by a subclass would be
   * separate and would need its own binding.
   */
  @Binds
  @IntoMap
  @ActivityKey(TestHarnessActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TestHarnessActivitySubcomponent.Builder builder);

  /**
   * With no modules, it sees only the parent graph plus the seeded activity.
   */
  @Subcomponent(
      modules = {}
  )
  public interface TestHarnessActivitySubcomponent extends AndroidInjector<TestHarnessActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TestHarnessActivity> {
    }
  }
}
