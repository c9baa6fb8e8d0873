/*
 * Registers ContactedHomesFragment in the androidx fragment injector map. The Builder of a
 * subcomponent that also installs MyListingsModule is bound under ContactedHomesFragment.class, so
 * injecting that fragment builds this subcomponent first.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ContactedHomesFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.class
)
public abstract class MyHomesContributor_ContactedHomesFragment {
  private MyHomesContributor_ContactedHomesFragment() {}

  /**
   * The map key is this exact class. The lookup uses the fragment's runtime class, so a subclass
   * of ContactedHomesFragment would need its own entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(ContactedHomesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ContactedHomesFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from MyListingsModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = MyListingsModule.class
  )
  public interface ContactedHomesFragmentSubcomponent extends AndroidInjector<ContactedHomesFragment> {
    /**
     * AndroidInjector.Builder takes the fragment instance as a seed before building, so the
     * fragment itself can be injected into bindings inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactedHomesFragment> {
    }
  }
}
