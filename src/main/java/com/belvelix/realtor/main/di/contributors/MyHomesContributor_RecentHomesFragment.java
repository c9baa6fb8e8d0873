/*
 * Registers RecentHomesFragment in the androidx fragment injector map by binding its subcomponent
 * Builder, which brings MyListingsModule, under RecentHomesFragment.class. The injector lookup for
 * that class builds the subcomponent and injects the fragment.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps RecentHomesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_RecentHomesFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_RecentHomesFragment() {}

  /**
   * Keyed by the exact class: only an instance whose runtime class is RecentHomesFragment uses
   * this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(RecentHomesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RecentHomesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface RecentHomesFragmentSubcomponent extends AndroidInjector<RecentHomesFragment> {
    /**
     * Seeded with the fragment instance before building, so the fragment itself can be injected
     * within the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecentHomesFragment> {
    }
  }
}
