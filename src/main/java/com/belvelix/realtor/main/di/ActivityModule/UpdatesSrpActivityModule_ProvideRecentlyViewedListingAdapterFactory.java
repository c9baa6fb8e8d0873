/*
 * Supplies the recently viewed listing adapter for the updates search results screen. It holds no
 * providers because the module method takes no arguments, so get() goes straight through
 * provideInstance and the proxy to provideRecentlyViewedListingAdapter.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.search.views.RealEstateListingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory implements Factory<RealEstateListingView.RecentlyViewedListingAdapter> {
    private final UpdatesSrpActivityModule module;

    public UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory(UpdatesSrpActivityModule module) {
        this.module = module;
    }

    @Override
    public RealEstateListingView.RecentlyViewedListingAdapter get() {
        return provideInstance(module);
    }

    public static RealEstateListingView.RecentlyViewedListingAdapter provideInstance(UpdatesSrpActivityModule module) {
        return proxyProvideRecentlyViewedListingAdapter(module);
    }

    public static UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory create(UpdatesSrpActivityModule module) {
        return new UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory(module);
    }

    public static RealEstateListingView.RecentlyViewedListingAdapter proxyProvideRecentlyViewedListingAdapter(UpdatesSrpActivityModule instance) {
        // The module builds a new DefaultRecentlyViewedAdapter each time, so two get() calls on
        // this factory return two different adapters. checkNotNull only turns a null result into a
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideRecentlyViewedListingAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
