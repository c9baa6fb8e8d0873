/*
 * Makes BuyRentScrollableGalleryActivity injectable through a subcomponent dedicated to that type.
 * A map entry hands its builder to the dispatching injector as the Activity factory for that
 * class.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeScrollableGalleryActivity
            .BuyRentScrollableGalleryActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeScrollableGalleryActivity {
  private AndroidInjectorContributors_ContributeScrollableGalleryActivity() {}

  /**
   * The wildcard ? extends Activity decides the map. This entry joins the Activity factories, so
   * it is consulted only when an activity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(BuyRentScrollableGalleryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BuyRentScrollableGalleryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BuyRentScrollableGalleryActivitySubcomponent
      extends AndroidInjector<BuyRentScrollableGalleryActivity> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<BuyRentScrollableGalleryActivity> {}

    @Override
    void inject(BuyRentScrollableGalleryActivity instance);

  }

}
