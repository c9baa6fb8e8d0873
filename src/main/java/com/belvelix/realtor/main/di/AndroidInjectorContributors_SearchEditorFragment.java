/*
 * Makes SearchEditorFragment injectable through Dagger's androidx fragment map, paired with a
 * subcomponent that has no modules.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.searcheditor.SearchEditorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SearchEditorFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_SearchEditorFragment {
  private AndroidInjectorContributors_SearchEditorFragment() {}

  /**
   * Lookup is by exact class, and each hit takes a new builder from the provider, so two
   * SearchEditorFragment instances get two subcomponents.
   */
  @Binds
  @IntoMap
  @FragmentKey(SearchEditorFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SearchEditorFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface SearchEditorFragmentSubcomponent extends AndroidInjector<SearchEditorFragment> {
    // Dagger implements the builder, and seeding binds the fragment into the new graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchEditorFragment> {
    }
  }
}
