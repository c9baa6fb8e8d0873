/*
 * Registers MyListingsFragment in the androidx fragment injector map. The Builder of a
 * subcomponent carrying MyListingsModule is bound under MyListingsFragment.class, so injecting
 * that fragment builds this subcomponent and fills the fragment's fields.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.MyListingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MyListingsFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.class
)
public abstract class MyHomesContributor_MyListingsFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_MyListingsFragment() {}

  /**
   * The map key is the exact class. The lookup uses the runtime class, so a subclass would need an
   * entry of its own.
   */
  @Binds
  @IntoMap
  @FragmentKey(MyListingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MyListingsFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface MyListingsFragmentSubcomponent extends AndroidInjector<MyListingsFragment> {
    /**
     * Seeded with the fragment instance before building, so the fragment can be injected into
     * bindings here.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyListingsFragment> {
    }
  }
}
