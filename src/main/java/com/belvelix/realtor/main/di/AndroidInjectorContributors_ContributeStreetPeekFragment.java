/*
 * Lets Dagger inject StreetPeekFragment: its class keys an entry in the androidx Fragment injector
 * map, and the entry's value is this subcomponent's builder.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.streetpeeklib.StreetPeekFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ContributeStreetPeekFragment
            .StreetPeekFragmentSubcomponent.class)
public abstract class AndroidInjectorContributors_ContributeStreetPeekFragment {
  private AndroidInjectorContributors_ContributeStreetPeekFragment() {}

  @Binds
  @IntoMap
  @ClassKey(StreetPeekFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      StreetPeekFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface StreetPeekFragmentSubcomponent
      extends AndroidInjector<StreetPeekFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<StreetPeekFragment> {}

    @Override
    void inject(StreetPeekFragment instance);

  }

}
