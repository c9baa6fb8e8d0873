/*
 * Dagger factory that resolves a LocationSuggestManager by calling the module's provider method.
 * get, provideInstance and the proxy method all lead to that one call, and create builds a factory
 * bound to a given module.
 */
package com.belvelix.realtor.searchpanel.injection;

import com.belvelix.realtor.searchpanel.LocationSuggestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SearchPanelModule_ProvidesLocationSuggestManagerFactory implements Factory<LocationSuggestManager> {
  private final SearchPanelModule module;

  public SearchPanelModule_ProvidesLocationSuggestManagerFactory(SearchPanelModule module) {
    this.module = module;
  }

  @Override
  public LocationSuggestManager get() {
    return provideInstance(module);
  }

  public static LocationSuggestManager provideInstance(SearchPanelModule module) {
    return proxyProvidesLocationSuggestManager(module);
  }

  public static SearchPanelModule_ProvidesLocationSuggestManagerFactory create(
      SearchPanelModule module) {
    return new SearchPanelModule_ProvidesLocationSuggestManagerFactory(module);
  }

  public static LocationSuggestManager proxyProvidesLocationSuggestManager(
      SearchPanelModule instance) {
    // If the module's provider returns null, this throws a NullPointerException with this message,
    // so consumers never receive a null manager.
    return Preconditions.checkNotNull(
        instance.providesLocationSuggestManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
