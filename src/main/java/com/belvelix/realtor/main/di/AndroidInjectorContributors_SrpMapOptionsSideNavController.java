/*
 * Wires the search results map options side navigation controller into Dagger's fragment
 * injection. Because its key is a FragmentKey, that controller is injected as a fragment: the
 * subcomponent's builder goes into the fragment injector map and is used to build a subcomponent
 * for each injected instance.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.class
)
public abstract class AndroidInjectorContributors_SrpMapOptionsSideNavController {
  private AndroidInjectorContributors_SrpMapOptionsSideNavController() {}

  @Binds
  @IntoMap
  @FragmentKey(SrpMapOptionsSideNavController.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SrpMapOptionsSideNavControllerSubcomponent.Builder builder);

  @Subcomponent(
      modules = {}
  )
  public interface SrpMapOptionsSideNavControllerSubcomponent extends AndroidInjector<SrpMapOptionsSideNavController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SrpMapOptionsSideNavController> {
    }
  }
}
