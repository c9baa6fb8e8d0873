/*
 * Dagger module that puts the builder of an AccountFragment-injecting subcomponent into the
 * androidx fragment injector map under the AccountFragment key, so dagger.android can find its
 * injector by class. The subcomponent lists no modules and uses its parent's bindings.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps AccountFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_AccountFragment {
  private AndroidInjectorContributors_AccountFragment() {}

  /**
   * Binds the subcomponent builder as the fragment map's injector factory value.
   */
  @Binds
  @IntoMap
  @FragmentKey(AccountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AccountFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    // Adds nothing to AndroidInjector.Builder; the fragment instance is seeded through the
    // inherited builder.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountFragment> {
    }
  }
}
