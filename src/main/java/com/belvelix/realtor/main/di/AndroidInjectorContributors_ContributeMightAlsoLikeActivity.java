/*
 * Connects MightAlsoLikeActivity to Dagger member injection, keyed by its class in the Activity
 * injector map, with a subcomponent created for each injection.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.leadform.activity.MightAlsoLikeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeMightAlsoLikeActivity
            .MightAlsoLikeActivitySubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeMightAlsoLikeActivity {
  private AndroidInjectorContributors_ContributeMightAlsoLikeActivity() {}

  /**
   * The map key is the exact class, so a subclass of MightAlsoLikeActivity would find no entry
   * here and would need its own binding.
   */
  @Binds
  @IntoMap
  @ClassKey(MightAlsoLikeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MightAlsoLikeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MightAlsoLikeActivitySubcomponent extends AndroidInjector<MightAlsoLikeActivity> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<MightAlsoLikeActivity> {}

    @Override
    void inject(MightAlsoLikeActivity instance);

  }

}
