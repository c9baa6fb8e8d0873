/*
 * Gives SrpActivity a Dagger subcomponent and files its builder under the SrpActivity class in the
 * Activity injector map.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.srplib.SrpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeSrpActivity
            .SrpActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeSrpActivity {
  private AndroidInjectorContributors_ContributeSrpActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SrpActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SrpActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SrpActivitySubcomponent
      extends AndroidInjector<SrpActivity> {
    /**
     * Inherits create(instance), which seeds the activity before building so the subcomponent can
     * supply it as a dependency.
     */
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<SrpActivity> {}

    @Override
    void inject(SrpActivity instance);

  }

}
