/*
 * Makes BuyRentKeyFactsActivity injectable by Dagger through a one-type subcomponent whose builder
 * is filed under that class in the Activity factory map.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.listingdetailnextgen.BuyRentKeyFactsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeKeyFactsActivity
            .BuyRentKeyFactsActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeKeyFactsActivity {
  private AndroidInjectorContributors_ContributeKeyFactsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BuyRentKeyFactsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BuyRentKeyFactsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BuyRentKeyFactsActivitySubcomponent
      extends AndroidInjector<BuyRentKeyFactsActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<BuyRentKeyFactsActivity> {}

    @Override
    void inject(BuyRentKeyFactsActivity instance);

  }

}
