/*
 * Wires BuyRentSchoolDetailsActivity into Dagger's Android injection. Its class keys an
 * activity-map entry whose value is the builder of the subcomponent below.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps BuyRentSchoolDetailsActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeSchoolDetailsActivity {
  private AndroidInjectorContributors_ContributeSchoolDetailsActivity() {}

  /**
   * Each injection asks the provider for a new builder, so one subcomponent is built per activity
   * instance. Nothing is shared between two open activities unless the parent graph scopes it.
   */
  @Binds
  @IntoMap
  @ActivityKey(BuyRentSchoolDetailsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BuyRentSchoolDetailsActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface BuyRentSchoolDetailsActivitySubcomponent extends AndroidInjector<BuyRentSchoolDetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BuyRentSchoolDetailsActivity> {
    }
  }
}
