/*
 * Adds BaseMyListingsPageFragment to the androidx fragment injector map by binding its
 * subcomponent Builder under the fragment's class. The injector lookup for that class builds the
 * subcomponent and injects the fragment.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps BaseMyListingsPageFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.class
)
public abstract class MyHomesContributor_BaseMyListingsFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_BaseMyListingsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BaseMyListingsPageFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      BaseMyListingsPageFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface BaseMyListingsPageFragmentSubcomponent extends AndroidInjector<BaseMyListingsPageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseMyListingsPageFragment> {
    }
  }
}
