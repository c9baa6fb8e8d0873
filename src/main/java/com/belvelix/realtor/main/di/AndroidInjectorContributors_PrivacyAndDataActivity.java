/*
 * Wires PrivacyAndDataActivity into Dagger's Android injection through the framework activity map
 * and a per-activity subcomponent.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.settings.PrivacyAndDataActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps PrivacyAndDataActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_PrivacyAndDataActivity {
  private AndroidInjectorContributors_PrivacyAndDataActivity() {}

  /**
   * Each lookup by the activity's exact class yields a fresh builder, which is seeded with the
   * activity, built and then used to inject it.
   */
  @Binds
  @IntoMap
  @ActivityKey(PrivacyAndDataActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PrivacyAndDataActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface PrivacyAndDataActivitySubcomponent extends AndroidInjector<PrivacyAndDataActivity> {
    // The seeded activity becomes a binding available inside the subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PrivacyAndDataActivity> {
    }
  }
}
