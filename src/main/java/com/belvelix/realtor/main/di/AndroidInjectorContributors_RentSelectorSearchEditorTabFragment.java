/*
 * Registers RentSelectorSearchEditorTabFragment with the androidx fragment injector map, so a
 * dispatcher can build its own subcomponent when the fragment is injected.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps RentSelectorSearchEditorTabFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_RentSelectorSearchEditorTabFragment {
  private AndroidInjectorContributors_RentSelectorSearchEditorTabFragment() {}

  /**
   * The entry matches only the exact runtime class RentSelectorSearchEditorTabFragment. Dagger
   * rejects a second entry with this key in the same graph at build time.
   */
  @Binds
  @IntoMap
  @FragmentKey(RentSelectorSearchEditorTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RentSelectorSearchEditorTabFragmentSubcomponent.Builder builder);

  /**
   * With an empty module list, the parent graph must bind everything the fragment injects.
   */
  @Subcomponent(
      modules = {}
  )
  public interface RentSelectorSearchEditorTabFragmentSubcomponent extends AndroidInjector<RentSelectorSearchEditorTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RentSelectorSearchEditorTabFragment> {
    }
  }
}
