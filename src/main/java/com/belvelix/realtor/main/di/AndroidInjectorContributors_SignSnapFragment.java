/*
 * Contributes an injector for the sign-snap fragment. The declared subcomponent's builder is bound
 * into the fragment injector map under the fragment's class, and the dispatching injector uses it
 * to create the subcomponent that injects the fragment.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.signsnaplib.SignSnapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_SignSnapFragment {
  /**
   * With the private constructor and abstract methods, the class only carries declarations for
   * Dagger and cannot be instantiated.
   */
  private AndroidInjectorContributors_SignSnapFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SignSnapFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SignSnapFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface SignSnapFragmentSubcomponent extends AndroidInjector<SignSnapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignSnapFragment> {
    }
  }
}
