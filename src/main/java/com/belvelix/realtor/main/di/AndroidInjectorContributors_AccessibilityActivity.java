/*
 * Dagger module that puts the builder of an AccessibilityActivity-injecting subcomponent into the
 * activity injector map under the AccessibilityActivity key, so dagger.android can look up its
 * injector by class. The subcomponent lists no modules and so draws on its parent's bindings.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.accessibility.AccessibilityActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps AccessibilityActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_AccessibilityActivity {
  private AndroidInjectorContributors_AccessibilityActivity() {}

  /**
   * Binds the subcomponent builder as the map's injector factory value.
   */
  @Binds
  @IntoMap
  @ActivityKey(AccessibilityActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AccessibilityActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface AccessibilityActivitySubcomponent extends AndroidInjector<AccessibilityActivity> {
    // Adds nothing to AndroidInjector.Builder; the activity instance is seeded through the
    // inherited builder.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccessibilityActivity> {
    }
  }
}
