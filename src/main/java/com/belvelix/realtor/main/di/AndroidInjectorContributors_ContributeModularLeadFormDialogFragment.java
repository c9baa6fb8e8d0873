/*
 * Declares how Dagger injects ModularLeadFormDialogFragment: a map entry keyed by the fragment's
 * class points a dispatcher at the builder of a per-instance subcomponent.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ModularLeadFormDialogFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeModularLeadFormDialogFragment {
  private AndroidInjectorContributors_ContributeModularLeadFormDialogFragment() {}

  /**
   * The key annotation comes from the support package, so this entry joins the map of androidx
   * Fragment factories, matching the wildcard bound on the return type.
   */
  @Binds
  @IntoMap
  @FragmentKey(ModularLeadFormDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ModularLeadFormDialogFragmentSubcomponent.Builder builder);

  /**
   * It opens no modules, so its graph adds only the seeded fragment to what the parent offers.
   */
  @Subcomponent(
      modules = {}
  )
  public interface ModularLeadFormDialogFragmentSubcomponent extends AndroidInjector<ModularLeadFormDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ModularLeadFormDialogFragment> {
    }
  }
}
