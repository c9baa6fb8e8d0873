/*
 * Adds the street peek settings dialog to the fragment injector map. The module declares a
 * subcomponent for the dialog and binds its builder under the dialog's class, so the dispatching
 * injector can create that subcomponent and inject the dialog's members.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.class
)
public abstract class AndroidInjectorContributors_StreetPeekSettingDialog {
  private AndroidInjectorContributors_StreetPeekSettingDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(StreetPeekSettingDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      StreetPeekSettingDialogSubcomponent.Builder builder);

  /**
   * With an empty modules list, every dependency the dialog needs must be bound in a parent
   * component that installs this module.
   */
  @Subcomponent(
      modules = {}
  )
  public interface StreetPeekSettingDialogSubcomponent extends AndroidInjector<StreetPeekSettingDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StreetPeekSettingDialog> {
    }
  }
}
