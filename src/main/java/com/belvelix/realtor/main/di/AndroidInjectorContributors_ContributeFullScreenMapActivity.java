/*
 * Makes FullScreenMapActivity injectable through the activity map. A dispatcher finds the builder
 * by class, seeds it with the activity, builds the subcomponent and injects the activity's
 * members.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.ldplib.card.map.FullScreenMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps FullScreenMapActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeFullScreenMapActivity {
  private AndroidInjectorContributors_ContributeFullScreenMapActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FullScreenMapActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FullScreenMapActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface FullScreenMapActivitySubcomponent extends AndroidInjector<FullScreenMapActivity> {
    // Dagger implements this builder. Its seed step binds the FullScreenMapActivity instance into
    // the subcomponent, so bindings there can depend on the activity itself.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FullScreenMapActivity> {
    }
  }
}
