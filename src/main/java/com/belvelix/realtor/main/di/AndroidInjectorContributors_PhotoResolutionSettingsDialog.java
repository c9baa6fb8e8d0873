/*
 * Lets Dagger inject PhotoResolutionSettingsDialog through a subcomponent whose builder is the
 * injector factory filed under the dialog's class in the androidx Fragment map.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_PhotoResolutionSettingsDialog
            .PhotoResolutionSettingsDialogSubcomponent.class)
public abstract class AndroidInjectorContributors_PhotoResolutionSettingsDialog {
  private AndroidInjectorContributors_PhotoResolutionSettingsDialog() {}

  @Binds
  @IntoMap
  @ClassKey(PhotoResolutionSettingsDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PhotoResolutionSettingsDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface PhotoResolutionSettingsDialogSubcomponent
      extends AndroidInjector<PhotoResolutionSettingsDialog> {
    /**
     * AndroidInjector.Builder's create(instance) calls seedInstance and then build, so the dialog
     * is bound inside the subcomponent before injection runs.
     */
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<PhotoResolutionSettingsDialog> {}

    @Override
    void inject(PhotoResolutionSettingsDialog instance);

  }

}
