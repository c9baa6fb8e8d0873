/*
 * Lets Dagger's Android injection build a fresh CommuteTimeDialogSubcomponent for each
 * CommuteTimeDialog it injects, found through the fragment map by class.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps CommuteTimeDialog to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.class
)
public abstract class AndroidInjectorContributors_CommuteTimeDialog {
  private AndroidInjectorContributors_CommuteTimeDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(CommuteTimeDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CommuteTimeDialogSubcomponent.Builder builder);

  /**
   * It has no modules of its own, so every dependency the dialog's injected members need must be
   * bound in the parent graph, or the build fails.
   */
  @Subcomponent(
      modules = {}
  )
  public interface CommuteTimeDialogSubcomponent extends AndroidInjector<CommuteTimeDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommuteTimeDialog> {
    }
  }
}
