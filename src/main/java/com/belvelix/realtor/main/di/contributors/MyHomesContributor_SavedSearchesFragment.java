/*
 * Registers SavedSearchesFragment in the androidx fragment injector map. A subcomponent carrying
 * MyListingsModule has its Builder bound under SavedSearchesFragment.class, so injecting that
 * fragment builds this subcomponent and fills the fragment's fields.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SavedSearchesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_SavedSearchesFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_SavedSearchesFragment() {}

  /**
   * The map key is this exact class. The injector lookup uses the runtime class, so a subclass
   * would need an entry of its own.
   */
  @Binds
  @IntoMap
  @FragmentKey(SavedSearchesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SavedSearchesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface SavedSearchesFragmentSubcomponent extends AndroidInjector<SavedSearchesFragment> {
    /**
     * Seeded with the fragment instance before building, making the fragment available to bindings
     * inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SavedSearchesFragment> {
    }
  }
}
