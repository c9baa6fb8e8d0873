/*
 * Registers FullListingDetailActivity for member injection through a dedicated subcomponent, keyed
 * by the activity class in the Activity injector map.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeFulllListingDetailActivity
            .FullListingDetailActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeFulllListingDetailActivity {
  private AndroidInjectorContributors_ContributeFulllListingDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FullListingDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FullListingDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FullListingDetailActivitySubcomponent
      extends AndroidInjector<FullListingDetailActivity> {
    /**
     * The create(instance) method inherited from AndroidInjector.Builder seeds the activity and
     * then builds, so the activity itself is a binding inside this subcomponent and can be handed
     * to its other dependencies.
     */
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<FullListingDetailActivity> {}

    @Override
    void inject(FullListingDetailActivity instance);

  }

}
