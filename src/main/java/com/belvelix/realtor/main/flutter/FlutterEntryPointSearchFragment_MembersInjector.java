/*
 * Injects SearchManager into FlutterEntryPointSearchFragment by writing straight to its
 * searchManager field. injectMembers takes a value from the provider on every call.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.realtor_core.javalib.search.SearchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlutterEntryPointSearchFragment_MembersInjector implements MembersInjector<FlutterEntryPointSearchFragment> {
  private final Provider<SearchManager> searchManagerProvider;

  public FlutterEntryPointSearchFragment_MembersInjector(
      Provider<SearchManager> searchManagerProvider) {
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<FlutterEntryPointSearchFragment> create(
      Provider<SearchManager> searchManagerProvider) {
    return new FlutterEntryPointSearchFragment_MembersInjector(searchManagerProvider);
  }

  @Override
  public void injectMembers(FlutterEntryPointSearchFragment instance) {
    injectSearchManager(instance, searchManagerProvider.get());
  }

  /**
   * Assigns the field directly, so searchManager must stay non-private and visible within this
   * package, and renaming it breaks this injector.
   */
  public static void injectSearchManager(FlutterEntryPointSearchFragment instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
