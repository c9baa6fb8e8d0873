/*
 * Connects PostConnectionBottomSheetFragment to Dagger's androidx fragment injection: a map entry
 * keyed by the fragment's class yields the builder of a per-instance subcomponent.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps PostConnectionBottomSheetFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_PostConnectionBottomSheetFragment {
  private AndroidInjectorContributors_PostConnectionBottomSheetFragment() {}

  /**
   * Lookup uses the exact runtime class, so a subclass or any other fragment class does not match
   * this key. A duplicate key in one graph fails the build.
   */
  @Binds
  @IntoMap
  @FragmentKey(PostConnectionBottomSheetFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PostConnectionBottomSheetFragmentSubcomponent.Builder builder);

  /**
   * Every dependency it injects comes from the parent graph, since no modules are listed.
   */
  @Subcomponent(
      modules = {}
  )
  public interface PostConnectionBottomSheetFragmentSubcomponent extends AndroidInjector<PostConnectionBottomSheetFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PostConnectionBottomSheetFragment> {
    }
  }
}
