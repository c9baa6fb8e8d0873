/*
 * Registers SearchResultsActivity with the activity injector map and declares a per-activity
 * subcomponent whose own modules extend what the parent graph supplies.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;

import com.belvelix.realtor.main.di.contributors.MyHomesContributor;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragmentDiContributor;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Maps SearchResultsActivity to its injector factory in the activity map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.class
)
public abstract class AndroidInjectorContributors_ContributeSearchResultActivity {
  private AndroidInjectorContributors_ContributeSearchResultActivity() {}

  /**
   * A dispatcher looks up this entry by the activity's exact class, takes a fresh builder, seeds
   * it with the activity and builds the subcomponent. The subcomponent's modules then see the
   * activity as a binding.
   */
  @Binds
  @IntoMap
  @ActivityKey(SearchResultsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SearchResultsActivitySubcomponent.Builder builder);

  /**
   * Its own bindings come from SearchResultActivityModule, MyHomesContributor and
   * RealtorSearchEditorFragmentDiContributor; the rest from the parent graph.
   */
  @Subcomponent(
      modules = {
        SearchResultActivityModule.class,
        MyHomesContributor.class,
        RealtorSearchEditorFragmentDiContributor.class
      }
  )
  public interface SearchResultsActivitySubcomponent extends AndroidInjector<SearchResultsActivity> {
    // Because the builder seeds the SearchResultsActivity instance, modules installed on this
    // subcomponent can take the activity as a dependency without binding it themselves.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchResultsActivity> {
    }
  }
}
