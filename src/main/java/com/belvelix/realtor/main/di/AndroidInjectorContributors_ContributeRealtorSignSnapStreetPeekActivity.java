/*
 * Supplies Dagger's injector for RealtorSignSnapStreetPeekActivity. Its builder is bound into the
 * Activity factory map under the activity class. At injection time it is looked up by the
 * activity's runtime class, seeded with the instance and built into a subcomponent.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity
            .RealtorSignSnapStreetPeekActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity {
  private AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RealtorSignSnapStreetPeekActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RealtorSignSnapStreetPeekActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RealtorSignSnapStreetPeekActivitySubcomponent
      extends AndroidInjector<RealtorSignSnapStreetPeekActivity> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<RealtorSignSnapStreetPeekActivity> {}

    @Override
    void inject(RealtorSignSnapStreetPeekActivity instance);

  }

}
