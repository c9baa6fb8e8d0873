/*
 * Lets Dagger inject TextLeadFormDialogFragment through the androidx fragment map, using a
 * subcomponent that installs one module and is rebuilt for each fragment instance.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps TextLeadFormDialogFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeTextLeadFormDialogFragment {
  private AndroidInjectorContributors_ContributeTextLeadFormDialogFragment() {}

  /**
   * The fragment's exact class is the key. The provider hands out a new builder per lookup, so
   * nothing the subcomponent holds is shared between two instances of the dialog.
   */
  @Binds
  @IntoMap
  @FragmentKey(TextLeadFormDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      TextLeadFormDialogFragmentSubcomponent.Builder builder);

  /**
   * Its own bindings come from TextLeadFormDialogFragmentDiModule; the rest from the parent graph.
   */
  @Subcomponent(
      modules = TextLeadFormDialogFragmentDiModule.class
  )
  public interface TextLeadFormDialogFragmentSubcomponent extends AndroidInjector<TextLeadFormDialogFragment> {
    /**
     * The seeded fragment is bound in this graph, so the installed module may depend on the
     * TextLeadFormDialogFragment instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TextLeadFormDialogFragment> {
    }
  }
}
