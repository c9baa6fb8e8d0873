/*
 * Provides the injector for LoginActivity: its subcomponent's builder is bound as the Activity
 * factory for the LoginActivity class key.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.account.loginsignup.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeLoginActivity {
  private AndroidInjectorContributors_ContributeLoginActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<LoginActivity> {}

    @Override
    void inject(LoginActivity instance);

  }

}
