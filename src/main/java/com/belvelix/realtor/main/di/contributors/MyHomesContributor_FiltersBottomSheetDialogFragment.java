/*
 * Adds FiltersBottomSheetDialogFragment to the androidx fragment injector map by binding its
 * subcomponent Builder under that class. Injecting the sheet builds the subcomponent and fills its
 * fields.
 */
package com.belvelix.realtor.main.di.contributors;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps FiltersBottomSheetDialogFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.class
)
public abstract class MyHomesContributor_FiltersBottomSheetDialogFragment {
  /**
   * The class holds bindings only; the private constructor keeps it from being instantiated.
   */
  private MyHomesContributor_FiltersBottomSheetDialogFragment() {}

  /**
   * The map key is the exact class; a subclass of the sheet would not match this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(FiltersBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FiltersBottomSheetDialogFragmentSubcomponent.Builder builder);

  /**
   * With no modules, every dependency of the sheet must already be available in the parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface FiltersBottomSheetDialogFragmentSubcomponent extends AndroidInjector<FiltersBottomSheetDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FiltersBottomSheetDialogFragment> {
    }
  }
}
