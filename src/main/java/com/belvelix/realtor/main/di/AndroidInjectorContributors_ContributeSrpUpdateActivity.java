/*
 * Registers UpdatesSrpActivity with Dagger's Android injection by binding its subcomponent builder
 * as that class's Activity injector factory.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.updates.UpdatesSrpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here makes it a child of whichever component installs this module, so it
 * inherits that component's bindings.
 */
@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeSrpUpdateActivity
            .UpdatesSrpActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeSrpUpdateActivity {
  private AndroidInjectorContributors_ContributeSrpUpdateActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UpdatesSrpActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      UpdatesSrpActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface UpdatesSrpActivitySubcomponent
      extends AndroidInjector<UpdatesSrpActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<UpdatesSrpActivity> {}

    @Override
    void inject(UpdatesSrpActivity instance);

  }

}
