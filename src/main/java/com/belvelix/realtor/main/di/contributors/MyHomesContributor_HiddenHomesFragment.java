/*
 * Registers HiddenHomesFragment in the androidx fragment injector map. Its subcomponent's Builder,
 * which brings MyListingsModule, is bound under HiddenHomesFragment.class and is used whenever
 * that fragment is injected.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps HiddenHomesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_HiddenHomesFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_HiddenHomesFragment() {}

  /**
   * The lookup is by the fragment's runtime class, so only an instance of exactly
   * HiddenHomesFragment uses this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(HiddenHomesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HiddenHomesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface HiddenHomesFragmentSubcomponent extends AndroidInjector<HiddenHomesFragment> {
    /**
     * Seeded with the fragment instance before building, which makes the fragment itself
     * injectable inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HiddenHomesFragment> {
    }
  }
}
