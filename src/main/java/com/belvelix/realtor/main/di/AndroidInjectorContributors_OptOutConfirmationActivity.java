/*
 * Registers OptOutConfirmationActivity with Dagger through a subcomponent for that activity, whose
 * builder is placed in the Activity injector map under the activity class.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.settings.OptOutConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_OptOutConfirmationActivity
            .OptOutConfirmationActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_OptOutConfirmationActivity {
  private AndroidInjectorContributors_OptOutConfirmationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OptOutConfirmationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OptOutConfirmationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OptOutConfirmationActivitySubcomponent
      extends AndroidInjector<OptOutConfirmationActivity> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<OptOutConfirmationActivity> {}

    @Override
    void inject(OptOutConfirmationActivity instance);

  }

}
