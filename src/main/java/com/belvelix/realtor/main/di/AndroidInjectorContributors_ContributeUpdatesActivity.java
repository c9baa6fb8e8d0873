/*
 * Provides UpdatesActivity's injector: a single-type subcomponent whose builder is bound under the
 * UpdatesActivity class in the Activity factory map.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.updates.UpdatesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeUpdatesActivity
            .UpdatesActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeUpdatesActivity {
  /**
   * No instances are made; Dagger reads only the annotations on this abstract class.
   */
  private AndroidInjectorContributors_ContributeUpdatesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UpdatesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      UpdatesActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface UpdatesActivitySubcomponent
      extends AndroidInjector<UpdatesActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<UpdatesActivity> {}

    @Override
    void inject(UpdatesActivity instance);

  }

}
