/*
 * Gives FullScreenGalleryActivity its own injector: a subcomponent whose builder is registered in
 * the Activity factory map under the activity's class.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of any component that installs this module, so it
 * can use that component's bindings and its Builder becomes injectable there.
 */
@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeFullScreenGalleryActivity
            .FullScreenGalleryActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeFullScreenGalleryActivity {
  private AndroidInjectorContributors_ContributeFullScreenGalleryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FullScreenGalleryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FullScreenGalleryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FullScreenGalleryActivitySubcomponent
      extends AndroidInjector<FullScreenGalleryActivity> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<FullScreenGalleryActivity> {}

    @Override
    void inject(FullScreenGalleryActivity instance);

  }

}
