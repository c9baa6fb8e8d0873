/*
 * Lets Dagger's Android injection reach SearchResultsListFragment: its class keys an androidx
 * fragment-map entry whose value is this subcomponent's builder.
 */
package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import com.belvelix.searchresults.SearchResultsListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SearchResultsListFragment to its injector factory in the androidx fragment map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.class
)
public abstract class AndroidInjectorContributors_SearchResultsListFragment {
  private AndroidInjectorContributors_SearchResultsListFragment() {}

  /**
   * The builder parameter works as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory. The method body is never run.
   */
  @Binds
  @IntoMap
  @FragmentKey(SearchResultsListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SearchResultsListFragmentSubcomponent.Builder builder);

  /**
   * Since no modules are listed, only the seeded fragment is added to the parent's bindings.
   */
  @Subcomponent(
      modules = {}
  )
  public interface SearchResultsListFragmentSubcomponent extends AndroidInjector<SearchResultsListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchResultsListFragment> {
    }
  }
}
