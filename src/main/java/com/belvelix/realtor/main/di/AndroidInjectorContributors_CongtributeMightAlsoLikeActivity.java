/*
 * Declares the binding that lets Dagger's Android injector build a
 * MightAlsoLikeActivitySubcomponent for MightAlsoLikeActivity and inject that activity.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.leadform.activity.MightAlsoLikeActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidInjectorContributors_CongtributeMightAlsoLikeActivity {
  /**
   * The private constructor stops instantiation, because the class only carries declarations.
   */
  private AndroidInjectorContributors_CongtributeMightAlsoLikeActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MightAlsoLikeActivitySubcomponent.Builder builder);

  public interface MightAlsoLikeActivitySubcomponent extends AndroidInjector<MightAlsoLikeActivity> {
    abstract class Builder extends AndroidInjector.Builder<MightAlsoLikeActivity> {}
  }
}
