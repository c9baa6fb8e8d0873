/*
 * Contract for the list view of search results. It takes the listings and a sort style, plus a
 * callback for tracking and bottom-bar events. It also takes an ad callback that supplies ad
 * views, and the legacy adapters and repositories the rows draw on.
 */
package com.belvelix.searchresults;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.List;

public interface ISearchResultsList {

    /**
     * The clear flag comes with each batch of listings; how it is applied is left to the
     * implementation.
     */
    public void setListings(List<RealtyEntity> listings, boolean clear);
    public void setCallbackInterface(ISearchResultsListCallback callback);
    public void disableListAds(boolean disable);
    public void refresh();
    public void setSortStyle(SortStyle sortStyle);

    public void enableHeadersFooters(boolean enableCostarListFooter);

    /**
     * The ad callback supplies one View per position through onBindAdView.
     */
    public void setAdCallback(ISearchResultsListAdCallback adCallback);

    public void setSelectionFromTop(int position, int topPosition);

    /**
     * All six legacy adapters and three repositories arrive in one call.
     * ISearchResultsRecyclerViewAdapter has a matching method that also takes a property notes
     * repository.
     */
    void setLegacyAdapters(RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                             RealEstateListingView.SavedListingAdapter savedListingAdapter,
                             RealEstateListingView.SrpLeadButtonAdapter leadsButtonAdapter,
                             RealEstateListingView.HiddenListingAdapter hiddenListingAdapter,
                             RealEstateListingView.SrpShareButtonAdapter shareButtonAdapter,
                             RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
                             IPostConnectionRepository postConnectionRepo,
                             IEventRepository eventRepo,
                             IFirebaseSettingsRepository settingsDatastore);
}
