/*
 * Makes FlutterEntryPointSearchFragment injectable by Dagger. Its class keys an entry in the
 * androidx Fragment factory map, and the entry's builder seeds the fragment, builds a subcomponent
 * under the installing component and injects it.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_GetFlutterEntryPointSearchFragment
            .FlutterEntryPointSearchFragmentSubcomponent.class)
public abstract class AndroidInjectorContributors_GetFlutterEntryPointSearchFragment {
  private AndroidInjectorContributors_GetFlutterEntryPointSearchFragment() {}

  /**
   * Lookup uses the fragment's exact runtime class, so only instances of this class match this
   * key, not instances of its subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(FlutterEntryPointSearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FlutterEntryPointSearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FlutterEntryPointSearchFragmentSubcomponent
      extends AndroidInjector<FlutterEntryPointSearchFragment> {
    @Subcomponent.Builder
    public abstract static class Builder
        extends AndroidInjector.Builder<FlutterEntryPointSearchFragment> {}

    @Override
    void inject(FlutterEntryPointSearchFragment instance);

  }

}
