/*
 * Contract for a recycler-style adapter of search results. It holds the listings and gives items
 * by position, positions by entity or by id, and the count. It notifies observers of changes,
 * places ads at two indices through an ad callback, and toggles headers, footers and label
 * options.
 */
package com.belvelix.searchresults;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.repository.IPropertyNotesRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.List;

public interface ISearchResultsRecyclerViewAdapter {

    void setListings(List<RealtyEntity> listings);

    /**
     * Same adapters and repositories as ISearchResultsList.setLegacyAdapters, plus a property
     * notes repository.
     */
    void setLegacyAdapters(RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                           RealEstateListingView.SavedListingAdapter savedListingAdapter,
                           RealEstateListingView.SrpLeadButtonAdapter leadsButtonAdapter,
                           RealEstateListingView.HiddenListingAdapter hiddenListingAdapter,
                           RealEstateListingView.SrpShareButtonAdapter shareButtonAdapter,
                           RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
                           IPostConnectionRepository postConnectionRepo,
                           IEventRepository eventRepo,
                           IFirebaseSettingsRepository settingsDatastore,
                           IPropertyNotesRepository propertyNotesRepository);

    void setSortStyle(SortStyle sortStyle);

    void setOnItemClickListener(ISearchResultsItemClickListener listener);

    /**
     * getItem maps a position to an entity; getPositionOfEntity and getPosition map back, by
     * entity or by id string.
     */
    RealtyEntity getItem(int position);

    int getCount();

    int getPositionOfEntity(RealtyEntity property);

    int getPosition(String id);

    void notifyDatasetChanged();

    void setAdCallback(ISearchResultsListAdCallback adCallback);

    /**
     * Exactly two ad slots, given as list indices.
     */
    void setAdPositions(int adIndex1, int adIndex2);

    void disableAds(boolean disableListAds);

    /**
     * The observer type is nested in SearchResultsListFragment.
     */
    void registerDataSetObserver(SearchResultsListFragment.NotifyDataSetChanged adapterObserver);

    void shouldApplyThreeSecondView(boolean applyThreeSecondView);

    void useHeroTourLabels(boolean canUseHeroTourLabels);

    void enableCostarHeader(boolean enableCostarHeader);

    void enableHeadersFooters(boolean b);
}
