/*
 * Ties FloorPlanViewerActivity into Dagger's Android injection through the framework Activity map,
 * not the androidx fragment map, so the key and the factory type both use android.app.Activity.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps FloorPlanViewerActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeFloorPlanViewerActivity {
  /**
   * The module is abstract and holds only an abstract binding, so Dagger never needs an instance
   * of it. The private constructor stops anyone from making one.
   */
  private AndroidInjectorContributors_ContributeFloorPlanViewerActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FloorPlanViewerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FloorPlanViewerActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface FloorPlanViewerActivitySubcomponent extends AndroidInjector<FloorPlanViewerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FloorPlanViewerActivity> {
    }
  }
}
