/*
 * Supplies the listing detail screen's saved-listing adapter and monthly cost manager to the
 * Dagger graph. Both are built new on every request from dependencies the graph resolves, and the
 * adapter is tied to the FullListingDetailActivity instance it receives.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.ldplib.card.costofownership.MonthlyCostManager;
import com.belvelix.realtor.adapter.DefaultSavedListingAdapter;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for {@link FullListingDetailActivity}
 */
@Module
public class ListingDetailActivityModule {

    @Provides
    public RealEstateListingView.SavedListingAdapter providesSavedListingAdapter(FullListingDetailActivity activity, SavedListingsManager savedListingsManager, UserStore userStore) {
        // The first constructor argument is passed as null; the activity, saved listings manager
        // and user store fill the remaining slots.
        return new DefaultSavedListingAdapter(null, activity, savedListingsManager, userStore);
    }

    @Provides
    public MonthlyCostManager providesMonthlyCostManager(IAwsMapiGateway gateway) {
        // Each injection gets a new manager built on the injected gateway.
        return new MonthlyCostManager(gateway);
    }
}
