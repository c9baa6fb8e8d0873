/*
 * Registers GenerateNotificationActivity for Dagger's Android injection, pairing an activity-map
 * entry keyed by its class with a subcomponent that draws on the parent graph.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.notification.activity.GenerateNotificationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps GenerateNotificationActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeGenerateNotificationActivity {
  private AndroidInjectorContributors_ContributeGenerateNotificationActivity() {}

  /**
   * The key must be the exact class injected at runtime. A lookup for any other class, including a
   * subclass, misses this entry and the dispatcher rejects it.
   */
  @Binds
  @IntoMap
  @ActivityKey(GenerateNotificationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      GenerateNotificationActivitySubcomponent.Builder builder);

  /**
   * The empty module list means nothing is bound only for this activity.
   */
  @Subcomponent(
      modules = {}
  )
  public interface GenerateNotificationActivitySubcomponent extends AndroidInjector<GenerateNotificationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GenerateNotificationActivity> {
    }
  }
}
