/*
 * Makes the share-listing bottom sheet activity injectable through Dagger Android. A subcomponent
 * for that activity is declared, and its builder is added to the activity injector map under the
 * activity's class, so injecting the activity builds this subcomponent and fills its members.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ShareListingBottomSheetActivity {
  private AndroidInjectorContributors_ShareListingBottomSheetActivity() {}

  /**
   * The ActivityKey and the android.app.Activity type put this entry in the activity map, not the
   * fragment map, so only an activity injector will find it.
   */
  @Binds
  @IntoMap
  @ActivityKey(ShareListingBottomSheetActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ShareListingBottomSheetActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface ShareListingBottomSheetActivitySubcomponent extends AndroidInjector<ShareListingBottomSheetActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareListingBottomSheetActivity> {
    }
  }
}
