/*
 * Binds a subcomponent builder as the injector factory for ListMenuFragment in the androidx
 * Fragment map, so Dagger can fill that fragment's @Inject members.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.menu.fragment.ListMenuFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.class)
public abstract class AndroidInjectorContributors_ListMenuFragment {
  private AndroidInjectorContributors_ListMenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ListMenuFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ListMenuFragmentSubcomponent.Builder builder);

  /**
   * This subcomponent covers one type and holds no modules of its own, so it only reuses bindings
   * from its parent.
   */
  @Subcomponent
  public interface ListMenuFragmentSubcomponent
      extends AndroidInjector<ListMenuFragment> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<ListMenuFragment> {}

    @Override
    void inject(ListMenuFragment instance);

  }

}
