/*
 * Supplies SearchResults from FlutterEntryPointModule, which builds a new instance from no inputs,
 * so this factory keeps only the module. get() forwards through provideInstance to
 * proxyProvideSearchResults, where a null return from the module triggers NullPointerException
 * with the fixed message.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.realtor.search.results.SearchResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlutterEntryPointModule_ProvideSearchResultsFactory implements Factory<SearchResults> {
    private final FlutterEntryPointModule module;

    public FlutterEntryPointModule_ProvideSearchResultsFactory(FlutterEntryPointModule module) {
        this.module = module;
    }

    @Override
    public SearchResults get() {
        return provideInstance(module);
    }

    public static FlutterEntryPointModule_ProvideSearchResultsFactory create(
            FlutterEntryPointModule module) {
        return new FlutterEntryPointModule_ProvideSearchResultsFactory(module);
    }

    public static SearchResults provideInstance(FlutterEntryPointModule module) {
        return proxyProvideSearchResults(module);
    }

    /**
     * Nothing is cached, so two get() calls give two separate SearchResults objects.
     */
    public static SearchResults proxyProvideSearchResults(FlutterEntryPointModule module) {
        return Preconditions.checkNotNull(module.provideSearchResults(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
