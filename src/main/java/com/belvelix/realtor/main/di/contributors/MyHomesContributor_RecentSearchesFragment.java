/*
 * Registers RecentSearchesFragment in the androidx fragment injector map. A subcomponent carrying
 * MyListingsModule has its Builder bound under RecentSearchesFragment.class, so injecting that
 * fragment first builds this subcomponent and then fills the fragment's fields.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps RecentSearchesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_RecentSearchesFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_RecentSearchesFragment() {}

  /**
   * The map key is this exact class. The injector lookup uses the runtime class, so a subclass
   * would need its own entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(RecentSearchesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RecentSearchesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface RecentSearchesFragmentSubcomponent extends AndroidInjector<RecentSearchesFragment> {
    /**
     * Seeded with the fragment instance before building, making the fragment available to bindings
     * inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecentSearchesFragment> {
    }
  }
}
