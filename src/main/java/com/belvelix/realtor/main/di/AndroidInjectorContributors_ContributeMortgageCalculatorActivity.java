/*
 * Registers MortgageCalculatorActivity with Dagger's Android injection. The class key maps to this
 * subcomponent's builder in the Activity factory map, and the dispatching injector uses it to
 * build a subcomponent and inject the activity.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeMortgageCalculatorActivity
            .MortgageCalculatorActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeMortgageCalculatorActivity {
  private AndroidInjectorContributors_ContributeMortgageCalculatorActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MortgageCalculatorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MortgageCalculatorActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MortgageCalculatorActivitySubcomponent
      extends AndroidInjector<MortgageCalculatorActivity> {
    /**
     * Each injection gets a fresh builder and so a fresh subcomponent, since nothing here is
     * scoped.
     */
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<MortgageCalculatorActivity> {}

    @Override
    void inject(MortgageCalculatorActivity instance);

  }

}
