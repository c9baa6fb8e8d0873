/*
 * Registers SavedHomesFragment in the androidx fragment injector map. Its subcomponent's Builder,
 * which brings MyListingsModule, is bound under SavedHomesFragment.class, and the injector lookup
 * for that class builds the subcomponent and injects the fragment.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SavedHomesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_SavedHomesFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_SavedHomesFragment() {}

  /**
   * Keyed by the exact class: only an instance whose runtime class is SavedHomesFragment uses this
   * entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(SavedHomesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SavedHomesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface SavedHomesFragmentSubcomponent extends AndroidInjector<SavedHomesFragment> {
    /**
     * Seeded with the fragment instance before building, so the fragment itself can be injected
     * within the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SavedHomesFragment> {
    }
  }
}
