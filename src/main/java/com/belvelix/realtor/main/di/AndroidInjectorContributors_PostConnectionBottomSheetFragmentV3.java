/*
 * Links the post-connection bottom sheet fragment into Dagger's fragment injector map. The module
 * declares a per-fragment subcomponent and binds that subcomponent's builder, keyed by the
 * fragment class, as the factory used when the fragment asks to be injected.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.class
)
public abstract class AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3 {
  private AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3() {}

  @Binds
  @IntoMap
  @FragmentKey(PostConnectionBottomSheetFragmentV2.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PostConnectionBottomSheetFragmentV2Subcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own, so the fragment's injected fields resolve only
   * from bindings the parent component provides.
   */
  @Subcomponent(
      modules = {}
  )
  public interface PostConnectionBottomSheetFragmentV2Subcomponent extends AndroidInjector<PostConnectionBottomSheetFragmentV2> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PostConnectionBottomSheetFragmentV2> {
    }
  }
}
