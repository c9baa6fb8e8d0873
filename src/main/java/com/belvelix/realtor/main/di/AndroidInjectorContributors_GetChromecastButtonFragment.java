/*
 * Registers ChromecastButtonFragment with Dagger's androidx fragment injector map, pairing its
 * class with the builder of a subcomponent that has no modules of its own.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.main.flutter.ChromecastButtonFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ChromecastButtonFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_GetChromecastButtonFragment {
  private AndroidInjectorContributors_GetChromecastButtonFragment() {}

  /**
   * A lookup by any class other than exactly ChromecastButtonFragment misses this entry. A second
   * binding for the same key in one graph is a build error.
   */
  @Binds
  @IntoMap
  @FragmentKey(ChromecastButtonFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChromecastButtonFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface ChromecastButtonFragmentSubcomponent extends AndroidInjector<ChromecastButtonFragment> {
    // Dagger supplies the implementation, and the seeded fragment is the only binding it adds.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChromecastButtonFragment> {
    }
  }
}
