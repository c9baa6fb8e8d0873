/*
 * Wires FlutterFragmentInjectingActivity into Dagger's Android injection. The activity's class
 * keys an Activity injector map entry whose value is the subcomponent builder. When injection
 * runs, that builder seeds the activity, builds a subcomponent under the component that includes
 * this module, and calls inject.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity
            .FlutterFragmentInjectingActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity {
  /**
   * Private because the class serves only as an annotation carrier and is never instantiated.
   */
  private AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FlutterFragmentInjectingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FlutterFragmentInjectingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FlutterFragmentInjectingActivitySubcomponent
      extends AndroidInjector<FlutterFragmentInjectingActivity> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<FlutterFragmentInjectingActivity> {}

    @Override
    void inject(FlutterFragmentInjectingActivity instance);

  }

}
