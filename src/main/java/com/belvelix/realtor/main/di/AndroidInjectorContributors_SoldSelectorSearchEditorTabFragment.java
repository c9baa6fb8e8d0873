/*
 * Registers SoldSelectorSearchEditorTabFragment for Dagger's androidx fragment injection, pairing
 * a class-keyed map entry with the builder of a per-instance subcomponent.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SoldSelectorSearchEditorTabFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment {
  private AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment() {}

  /**
   * A dispatcher looks up the fragment's exact runtime class, so a subclass misses this entry. Two
   * bindings with this key in one graph stop the build.
   */
  @Binds
  @IntoMap
  @FragmentKey(SoldSelectorSearchEditorTabFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SoldSelectorSearchEditorTabFragmentSubcomponent.Builder builder);

  /**
   * It lists no modules, so every injected dependency must come from the parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface SoldSelectorSearchEditorTabFragmentSubcomponent extends AndroidInjector<SoldSelectorSearchEditorTabFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SoldSelectorSearchEditorTabFragment> {
    }
  }
}
