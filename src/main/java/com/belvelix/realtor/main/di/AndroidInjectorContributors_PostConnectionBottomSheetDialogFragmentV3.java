/*
 * Registers the post-connection bottom sheet dialog fragment with Dagger's Android injection. A
 * subcomponent for that fragment is declared here, and its builder is bound into the fragment
 * injector map so the dispatching injector can find a factory by class and inject the fragment's
 * members.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.class
)
public abstract class AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3 {
  private AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3() {}

  /**
   * The builder can serve as the map value because AndroidInjector.Builder implements
   * AndroidInjector.Factory. The key must be the fragment's exact runtime class, since lookup goes
   * by the instance's class.
   */
  @Binds
  @IntoMap
  @FragmentKey(PostConnectionBottomSheetDialogFragmentV2.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface PostConnectionBottomSheetDialogFragmentV2Subcomponent extends AndroidInjector<PostConnectionBottomSheetDialogFragmentV2> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PostConnectionBottomSheetDialogFragmentV2> {
    }
  }
}
