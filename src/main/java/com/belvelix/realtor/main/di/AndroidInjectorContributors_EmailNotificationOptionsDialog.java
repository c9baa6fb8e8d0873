/*
 * Registers EmailNotificationOptionsDialog for Dagger member injection. Because the factory is
 * typed as ? extends Fragment, the dialog's entry goes into the androidx Fragment injector map.
 * The entry is keyed by the dialog's class and holds this subcomponent's builder as its value.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_EmailNotificationOptionsDialog
            .EmailNotificationOptionsDialogSubcomponent.class)
public abstract class AndroidInjectorContributors_EmailNotificationOptionsDialog {
  private AndroidInjectorContributors_EmailNotificationOptionsDialog() {}

  @Binds
  @IntoMap
  @ClassKey(EmailNotificationOptionsDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EmailNotificationOptionsDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface EmailNotificationOptionsDialogSubcomponent
      extends AndroidInjector<EmailNotificationOptionsDialog> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<EmailNotificationOptionsDialog> {}

    /**
     * Runs once per injection request, on a newly built subcomponent seeded with the dialog.
     */
    @Override
    void inject(EmailNotificationOptionsDialog instance);

  }

}
