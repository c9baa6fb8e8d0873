/*
 * Adds FloorPlansActivity to the activity injector map, keyed by its class, and declares the
 * subcomponent that injects it.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps FloorPlansActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeFloorPlansActivity {
  private AndroidInjectorContributors_ContributeFloorPlansActivity() {}

  /**
   * Binding the abstract builder as the factory works because AndroidInjector.Builder implements
   * AndroidInjector.Factory. Each lookup asks the provider for a new builder, so each activity
   * instance gets its own subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(FloorPlansActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FloorPlansActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface FloorPlansActivitySubcomponent extends AndroidInjector<FloorPlansActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FloorPlansActivity> {
    }
  }
}
