/*
 * Registers SettingsFragment for Dagger injection through its own subcomponent, whose builder is
 * keyed by the fragment class.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.settings.SettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeSettingsFragment
            .SettingsFragmentSubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeSettingsFragment {
  private AndroidInjectorContributors_ContributeSettingsFragment() {}

  /**
   * Bound as an androidx Fragment factory, so it lives in the fragment map and is reached when
   * fragments, not activities, are injected.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SettingsFragmentSubcomponent
      extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<SettingsFragment> {}

    @Override
    void inject(SettingsFragment instance);

  }

}
