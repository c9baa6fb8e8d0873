/*
 * Registers the injector for BuySelectorSearchEditorTabFragment with Dagger's Android injection.
 * The module declares a child subcomponent, and the map binding lets a dispatcher find that
 * subcomponent's builder by the fragment's class.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps BuySelectorSearchEditorTabFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_BuySelectorSearchEditorTabFragment {
  private AndroidInjectorContributors_BuySelectorSearchEditorTabFragment() {}

  /**
   * Lookup uses the instance's exact runtime class, so a subclass of
   * BuySelectorSearchEditorTabFragment finds no entry here. A second binding with the same key in
   * one graph fails the build.
   */
  @Binds
  @IntoMap
  @FragmentKey(BuySelectorSearchEditorTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      BuySelectorSearchEditorTabFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface BuySelectorSearchEditorTabFragmentSubcomponent extends AndroidInjector<BuySelectorSearchEditorTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BuySelectorSearchEditorTabFragment> {
    }
  }
}
