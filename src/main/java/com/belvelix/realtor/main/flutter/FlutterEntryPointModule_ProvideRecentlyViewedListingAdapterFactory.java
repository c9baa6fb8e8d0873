/*
 * Supplies a recently viewed listing adapter from FlutterEntryPointModule, whose provider method
 * takes no inputs, so this factory holds only the module and needs no Provider. get() passes
 * through provideInstance to proxyProvideRecentlyViewedListingAdapter, which rejects a null result
 * with NullPointerException. Each call returns a new DefaultRecentlyViewedAdapter from the module.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.androidlib.search.views.RealEstateListingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory implements Factory<RealEstateListingView.RecentlyViewedListingAdapter> {
    private final FlutterEntryPointModule module;

    public FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory(FlutterEntryPointModule module) {
        this.module = module;
    }

    @Override
    public RealEstateListingView.RecentlyViewedListingAdapter get() {
        return provideInstance(module);
    }

    public static FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory create(
            FlutterEntryPointModule module) {
        return new FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory(module);
    }

    public static RealEstateListingView.RecentlyViewedListingAdapter provideInstance(
            FlutterEntryPointModule module) {
        // There are no providers to resolve, so this only forwards to the proxy method.
        return proxyProvideRecentlyViewedListingAdapter(module);
    }

    public static RealEstateListingView.RecentlyViewedListingAdapter proxyProvideRecentlyViewedListingAdapter(
            FlutterEntryPointModule module) {
        return Preconditions.checkNotNull(module.provideRecentlyViewedListingAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
