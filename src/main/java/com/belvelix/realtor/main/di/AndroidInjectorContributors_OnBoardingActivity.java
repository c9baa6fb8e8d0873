/*
 * Registers OnBoardingActivity in the activity injector map, keyed by its class, with a
 * subcomponent that injects it.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.onboarding.OnBoardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps OnBoardingActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_OnBoardingActivity {
  private AndroidInjectorContributors_OnBoardingActivity() {}

  /**
   * This abstract method is never called. Dagger reads it to add a map entry whose value provides
   * new builders, one per injected activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(OnBoardingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OnBoardingActivitySubcomponent.Builder builder);

  /**
   * It lists no modules, so any missing dependency surfaces as a build error in the parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface OnBoardingActivitySubcomponent extends AndroidInjector<OnBoardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnBoardingActivity> {
    }
  }
}
