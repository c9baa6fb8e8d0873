/*
 * Defines a subcomponent that injects one search editor fragment, and binds that subcomponent's
 * builder into the map of injector factories keyed by fragment class, which Dagger Android reads
 * to find the injector when this fragment asks to be injected.
 */
package com.belvelix.realtor.search.editor;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("all")
@Module(subcomponents = RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.class)
public abstract class RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment {
  private RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment() {
  }

  @Binds
  @IntoMap
  @FragmentKey(RealtorSearchEditorFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RealtorSearchEditorFragmentSubcomponent.Builder builder);

  /**
   * Installs the fragment's module; its builder takes the fragment instance before building.
   */
  @Subcomponent(modules = RealtorSearchEditorFragmentDiModule.class)
  public interface RealtorSearchEditorFragmentSubcomponent extends AndroidInjector<RealtorSearchEditorFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RealtorSearchEditorFragment>{
    }
  }
}
