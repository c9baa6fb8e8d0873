/*
 * Translates between the shared search editor's per-tab selection model and the app's search
 * criteria types: ID lookups, MLS IDs, rentals, and sale or sold searches. show() restores
 * incoming criteria into four tab states, fills any missing sort styles, pushes each tab's
 * selections into the editor, and adds the fragment to an overlay container on the back stack. An
 * inner callback debounces typed location text into suggestion requests and stores the latest
 * suggestions in fields that getSearchCriteria reads to resolve the typed location. It also runs
 * count-only preview searches and hands the final criteria to the activity callback. A second
 * inner callback converts between monthly payment and maximum price through gateway requests.
 * initialize() has to run before show(), because show() uses the editor interface and fragment
 * manager stored there.
 */
package com.belvelix.realtor.search.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.flavor.FlavorConfig;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.util.TrackingUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.Radius;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.LoanAmountByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.model.responses.MonthlyPaymentByLoanAmountResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.AffordabilityFilterTracking;
import com.belvelix.searcheditor.IAffordabilityFilterCallback;
import com.belvelix.searcheditor.ISearchEditor;
import com.belvelix.searcheditor.ISearchEditorCallback;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.SearchEditorTabHolder;
import com.belvelix.searcheditor.fragment.AbstractSearchEditorTabFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * The four SearchEditorTabState fields are the fragment's own copy of what each editor tab shows.
 * The restore path writes them from criteria; initializeSearchEditorTabs copies them into the
 * editor; the conversion methods read their sort styles when building criteria. Location
 * suggestions are held in three fields that are shared between the suggestion callback and
 * getSearchCriteria.
 */
public class RealtorSearchEditorFragment extends SearchEditorFragment {
    /**
     * The suggestion pipeline drops shorter queries before any request is made. For example, "Aus"
     * (3 characters) is ignored and "Aust" (4 characters) is sent.
     */
    private static final int MIN_LOCATION_SEARCH_LENGTH = 4;
    private static final String TAG = RealtorSearchEditorFragment.class.getSimpleName();
    /**
     * The injected fields are filled in onAttach, so they are null before the fragment is
     * attached. onCreateView reads mSettings, and the callbacks read the others.
     */
    @Inject
    LocationParsingManager mLocationParsingManager;
    @Inject
    ISettings mSettings;
    @Inject
    SearchService mSearchService;
    @Inject
    SavedSearchManager mSavedSearchManager;
    /**
     * show() uses this tag when it adds the fragment to the overlay container.
     */
    public static final String SEARCH_EDITOR_FRAGMENT_NAME = "SEARCH_EDITOR_FRAGMENT_NAME";
    /**
     * Compared case-insensitively with a place suggestion's area type. A match builds location
     * criteria from the street line, city, state code and postal code rather than from a single
     * area.
     */
    private static final String AREA_TYPE_ADDRESS = "address";
    /**
     * Taken from the superclass's getSearchEditorInterface. initialize() sets it, and onCreateView
     * sets it only if it is still null. show() and the callbacks dereference it without checks.
     */
    private ISearchEditor mSearchEditorFragmentInterface;
    /**
     * Set in show() and sent as the label of the view-results analytics event in runSearch.
     */
    private String mSourceViewType;
    /**
     * Kept in case show() runs before the view exists. onCreateView reapplies this count as the
     * first preview total until a preview search replaces it.
     */
    private int mInitialSearchResultsCount;
    /**
     * Location of the last restored form criteria whose search method is not MLSID.
     * getSearchCriteria uses it as the default location whenever no suggestion is resolved for the
     * typed text.
     */
    private LocationSearchCriteria mLastLocationCriteria;
    /**
     * All four tab states start with non-null, empty selections. restoreSearchCriteria relies on
     * that: it calls copy methods on the other tabs' selections without null checks.
     */
    private SearchEditorTabState mSaleSearchEditorTabState = new SearchEditorTabState();
    private SearchEditorTabState mRentSearchEditorTabState = new SearchEditorTabState();
    private SearchEditorTabState mSoldSearchEditorTabState = new SearchEditorTabState();
    private SearchEditorTabState mIdSearchEditorTabState = new SearchEditorTabState();
    private FragmentManager mFragmentManager;
    private SearchResultsActivity.IRealtorSearchEditorCallback mRealtorSearchEditorCallback;
    /**
     * Latest preview results. They are passed back into the search service on the next preview
     * run.
     */
    SearchResults mSearchResults;
    /**
     * Filled from the saved search manager when the search service reports it is about to run
     * another search during a preview.
     */
    private String mSavedSearchId;
    /**
     * Suggested text mapped to its suggestion, rebuilt on every suggestion response.
     * runPreviewSearch looks up the exact typed location here to decide whether the New York
     * filters apply. If several suggestions share a text, the last one wins.
     */
    private Map<String, LocationSuggestion> mLocationSuggestionMap = new HashMap<>();
    /**
     * Parallel to mLocationList, index for index, as returned in the same response. Both are null
     * until the first show() or response, and empty after clearLastAutoSuggestion.
     */
    private List<LocationSuggestion> mValidSuggestions;
    private List<String> mLocationList;
    /**
     * Read once from the flavor config when the fragment is constructed. initialize() may offer a
     * narrower list to the editor, but the rent-selector hiding check still uses this full list.
     */
    private final List<SearchEditorTabHolder.Tab> mSupportedSearchEditorTabs = FlavorConfig.getSupportedSearchEditorTabs();

    /**
     * Called from show() so that suggestions from an earlier editing session cannot resolve the
     * location of a new one. Empty lists instead of null let getSearchCriteria skip matching and
     * fall through its size checks.
     */
    private void clearLastAutoSuggestion() {
        mLocationList = Collections.emptyList();
        mValidSuggestions = Collections.emptyList();
    }

    /**
     * Returns the preferred style only if it appears in the available array; enums are compared by
     * identity. Otherwise it returns the first available style, and null for a null or empty
     * array. Example: available [PRICE_DESC, RELEVANCE] with preferred BEST_MATCH_DESC gives
     * PRICE_DESC.
     */
    private SortStyle getDefaultSortStyle(SortStyle[] availableSortStyles, SortStyle defaultSortStyle) {
        if (availableSortStyles == null) {
            return null;
        }

        if (defaultSortStyle != null) {
            for (SortStyle availableSortStyle : availableSortStyles) {
                if (availableSortStyle == defaultSortStyle) {
                    return defaultSortStyle;
                }
            }
        }

        if (availableSortStyles.length > 0) {
            return availableSortStyles[0];
        }

        return null;
    }

    /**
     * Builds a single-item ID criteria from the first ID group that is present, in this priority:
     * sale property or listing ID, rent IDs, plan ID, spec ID. Plan and spec IDs are always
     * treated as for sale. A null return tells getSearchCriteria to fall through to MLS ID or form
     * criteria. The description is the empty string.
     */
    private IdSearchCriteria getIdSearchCriteria(SearchEditorSelections searchEditorSelections) {
        PropertyIndex propertyIndex = null;
        if (searchEditorSelections.propertyIdSale != null || searchEditorSelections.listingIdSale != null) {
            propertyIndex = new PropertyIndex(PropertyStatus.for_sale, searchEditorSelections.propertyIdSale, searchEditorSelections.listingIdSale, null, null, null);
        } else if (searchEditorSelections.propertyIdRent != null || searchEditorSelections.listingIdRent != null) {
            propertyIndex = new PropertyIndex(PropertyStatus.for_rent, searchEditorSelections.propertyIdRent, searchEditorSelections.listingIdRent, null, null, null);
        } else if (searchEditorSelections.planId != null) {
            propertyIndex = new PropertyIndex(PropertyStatus.for_sale, null, null, searchEditorSelections.planId, null, null);
        } else if (searchEditorSelections.specId != null) {
            propertyIndex = new PropertyIndex(PropertyStatus.for_sale, null, null, null, searchEditorSelections.specId, null);
        }

        if (propertyIndex == null) {
            return null;
        }

        List<PropertyIndex> propertyIndexList = new ArrayList<>();
        propertyIndexList.add(propertyIndex);

        // Precondition: the ID tab's sortStyles must be non-null and non-empty, which
        // initializeSortStyles or a restore ensures. Otherwise indexing the first element throws.
        // The chosen default is also written back into the tab state.
        if (mIdSearchEditorTabState.selectedSortStyle == null) {
            mIdSearchEditorTabState.selectedSortStyle = mIdSearchEditorTabState.sortStyles[0];
        }

        return AbstractSearchCriteria.forIdListings(mIdSearchEditorTabState.sortStyles, mIdSearchEditorTabState.selectedSortStyle, propertyIndexList, "");
    }

    /**
     * Reads only the first item; getSearchEditorSelections calls this only when there is exactly
     * one. Sale status and the off-market statuses (not_for_sale, just_taken_off_market,
     * recently_sold) all fill the sale ID fields. Any other status returns empty selections.
     */
    private SearchEditorSelections getIdSearchEditorSelections(IdSearchCriteria idSearchCriteria) {
        SearchEditorSelections searchEditorSelections = new SearchEditorSelections();

        PropertyIndex propertyIndex = idSearchCriteria.getItemList().get(0);
        switch (propertyIndex.getPropertyStatus()) {
            case for_sale:
                searchEditorSelections.propertyIdSale = propertyIndex.getPropertyId();
                searchEditorSelections.listingIdSale = propertyIndex.getListingId();
                break;
            case for_rent:
                searchEditorSelections.propertyIdRent = propertyIndex.getPropertyId();
                searchEditorSelections.listingIdRent = propertyIndex.getListingId();
                break;
            case not_for_sale:
            case just_taken_off_market:
            case recently_sold:
                searchEditorSelections.propertyIdSale = propertyIndex.getPropertyId();
                searchEditorSelections.listingIdSale = propertyIndex.getListingId();
                break;
        }

        return searchEditorSelections;
    }

    /**
     * Builds only the rent-specific parts: sort style, property types, days on market and feature
     * sets. getSearchCriteria adds location, price, beds, baths, size and HOA afterwards. If no
     * style has been chosen yet, the first of the rent tab's options is stored as the selected
     * style.
     */
    private RentSearchCriteria getRentSearchCriteria(SearchEditorSelections searchEditorSelections) {
        if (mRentSearchEditorTabState.selectedSortStyle == null) {
            mRentSearchEditorTabState.selectedSortStyle = mRentSearchEditorTabState.sortStyles[0];
        }
        RentSearchCriteria rentSearchCriteria = new RentSearchCriteria(mRentSearchEditorTabState.sortStyles,
                mRentSearchEditorTabState.selectedSortStyle, -1, -1);

        List<PropertyType> rentPropertyTypes = new ArrayList<>();
        searchEditorSelections.toPropertyTypeForRentLists(rentPropertyTypes);
        rentSearchCriteria.setPropertyTypes(rentPropertyTypes);

        // The listing-date filter is added only for a non-default days value. The date string is
        // UTC midnight of (now minus days). Example: 30 days gives 30*24*60*60 = 2,592,000
        // seconds; multiplying that by 1000L as a long gives 2,592,000,000 ms, which would not fit
        // in an int.
        if (searchEditorSelections.propertyDaysOnMarketFeature != null &&
                searchEditorSelections.propertyDaysOnMarketFeature.getDays() != BuySearchCriteria.DEFAULT_DAYS_SINCE_LISTING_CHANGED.getDays()) {
            rentSearchCriteria.setDaysOnMarket(searchEditorSelections.propertyDaysOnMarketFeature.getDays());
            long millis = System.currentTimeMillis() - searchEditorSelections.propertyDaysOnMarketFeature.getDays() * 24 * 60 * 60 * 1000L;
            String daysAgo = DateUtils.DateToString.getIso8601UtcTimezoneMidnightDateStr(new Date(millis));
            rentSearchCriteria.setListedDateMin(daysAgo);
        }

        // listToSet turns a null list into an empty set, so these feature filters are always set,
        // never null. The raw Set casts bridge the wildcard set type to the setters' element
        // types. Pet policy is left untouched when its list is null.
        rentSearchCriteria.setPropertyFeatureRent((Set) listToSet(searchEditorSelections.propertyFeatureRentList));
        rentSearchCriteria.setNewYorkAmenityFeatures((Set) listToSet(searchEditorSelections.newYorkAmenityFeatureRentList));
        if (searchEditorSelections.petPolicyList != null) {
            rentSearchCriteria.setPetPolicy((Set) listToSet(searchEditorSelections.petPolicyList));
        }

        return rentSearchCriteria;
    }

    /**
     * Reverse of getRentSearchCriteria for the type and feature fields; common fields are added by
     * getSearchEditorSelections. Each property type is mapped by name into both the plain rent
     * enum and the New York rent enum. A name missing from either enum is silently skipped for
     * that list.
     */
    private SearchEditorSelections getRentSearchEditorSelections(RentSearchCriteria rentSearchCriteria) {
        SearchEditorSelections searchEditorSelections = new SearchEditorSelections();
        searchEditorSelections.setNewYorkExperience(rentSearchCriteria.isNewYorkExperience);
        List<PropertyTypeRent> propertyTypeRentList = new ArrayList<>();
        List<PropertyTypeNYRent> propertyTypeNYRentList = new ArrayList<>();
        if (rentSearchCriteria.getPropertyTypes() != null) {
            for (PropertyType propertyType : rentSearchCriteria.getPropertyTypes()) {
                PropertyTypeNYRent propertyTypeNYRent = null;
                try {
                    // Plural or alternate criteria names are renamed to the New York enum's names:
                    // condos to condo, townhomes and duplex_triplex to townhome, condop to
                    // cond_op, coop to co_op. Example: townhomes adds the NY townhome value, and
                    // it joins the plain list only if that enum also has a townhomes constant.
                    if (propertyType.equals(PropertyType.condos)) {
                        propertyTypeNYRent = PropertyTypeNYRent.valueOf(PropertyType.condo.name());
                    } else if (propertyType.equals(PropertyType.townhomes) || propertyType.equals(PropertyType.duplex_triplex)) {
                        propertyTypeNYRent = PropertyTypeNYRent.valueOf(PropertyType.townhome.name());
                    } else if (propertyType.equals(PropertyType.condop)) {
                        propertyTypeNYRent = PropertyTypeNYRent.valueOf(PropertyType.cond_op.name());
                    } else if (propertyType.equals(PropertyType.coop)) {
                        propertyTypeNYRent = PropertyTypeNYRent.valueOf(PropertyType.co_op.name());
                    } else {
                        propertyTypeNYRent = PropertyTypeNYRent.valueOf(propertyType.name());
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    //do nothing
                }
                PropertyTypeRent propertyTypeRent = null;
                try {
                    propertyTypeRent = PropertyTypeRent.valueOf(propertyType.name());
                } catch (IllegalArgumentException | NullPointerException e) {
                    //do nothing
                }
                if (propertyTypeRent != null) {
                    propertyTypeRentList.add(propertyTypeRent);
                }
                if (propertyTypeNYRent != null) {
                    propertyTypeNYRentList.add(propertyTypeNYRent);
                }
            }
        }
        searchEditorSelections.propertyTypeRentList = propertyTypeRentList;
        searchEditorSelections.propertyTypeNYRentList = propertyTypeNYRentList;

        // A non-default days value is looked up by its string form; an unknown value leaves the
        // feature null after printing the stack trace. At the default value, a new-listing flag
        // maps to the 14-day option.
        if (rentSearchCriteria.getDaysOnMarket() != BuySearchCriteria.DEFAULT_DAYS_SINCE_LISTING_CHANGED.getDays()) {
            try {
                searchEditorSelections.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.findByValue(
                        String.valueOf(rentSearchCriteria.getDaysOnMarket()));
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        } else if (rentSearchCriteria.isNewListing()) {
            searchEditorSelections.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.days_14;
        }

        // Each non-null feature set is copied into a fresh list, so later edits to the selections
        // do not change the criteria's sets.
        if (rentSearchCriteria.getPropertyFeatureRent() != null) {
            searchEditorSelections.propertyFeatureRentList = new ArrayList<>(rentSearchCriteria.getPropertyFeatureRent());
        }
        if (rentSearchCriteria.getNewYorkAmenityFeatures() != null) {
            searchEditorSelections.newYorkAmenityFeatureRentList = new ArrayList<>(rentSearchCriteria.getNewYorkAmenityFeatures());
        }
        if (rentSearchCriteria.getPetPolicies() != null) {
            searchEditorSelections.petPolicyList = new ArrayList<>(rentSearchCriteria.getPetPolicies());
        }

        return searchEditorSelections;
    }



    /**
     * Sold and for-sale searches share BuySearchCriteria. isSold picks which tab's sort options
     * are used and whether the sold flag is set. As with rent, an empty selected style is filled
     * with the tab's first option and stored back. Location and the common numeric filters are
     * added later by getSearchCriteria.
     */
    private BuySearchCriteria getSaleSearchCriteria(SearchEditorSelections searchEditorSelections) {
        BuySearchCriteria saleSearchCriteria;

        if (searchEditorSelections.isSold()) {
            if (mSoldSearchEditorTabState.selectedSortStyle == null) {
                mSoldSearchEditorTabState.selectedSortStyle = mSoldSearchEditorTabState.sortStyles[0];
            }
            saleSearchCriteria = new BuySearchCriteria(mSoldSearchEditorTabState.sortStyles,
                    mSoldSearchEditorTabState.selectedSortStyle, -1, -1);
            saleSearchCriteria.setSoldSearch(true);
        } else {
            if (mSaleSearchEditorTabState.selectedSortStyle == null) {
                mSaleSearchEditorTabState.selectedSortStyle = mSaleSearchEditorTabState.sortStyles[0];
            }
            saleSearchCriteria = new BuySearchCriteria(mSaleSearchEditorTabState.sortStyles,
                    mSaleSearchEditorTabState.selectedSortStyle, -1, -1);
        }

        List<PropertyType> propertyTypes = new ArrayList<>();
        List<PropertySubType> subPropertyTypes = new ArrayList<>();
        saleSearchCriteria.setNoHoaFee(searchEditorSelections.noHoaFee);
        saleSearchCriteria.setHoaMaxFee(searchEditorSelections.hoaMaxFee);
        saleSearchCriteria.setHoaFeeOptional(searchEditorSelections.hoaFeeOptional);
        boolean isGraphQLEnabled = RemoteConfig.isSrpGraphqlSearchEnabled(getContext());
        // The remote-config GraphQL flag is stored on the selections before they are split into
        // property type and sub-type lists.
        searchEditorSelections.setGraphQLSearch(isGraphQLEnabled);

        searchEditorSelections.toPropertyTypeForSaleSubTypeLists(propertyTypes, subPropertyTypes);

        saleSearchCriteria.setPropertyTypes(propertyTypes);
        saleSearchCriteria.setPropertySubTypes(subPropertyTypes);

        // Show and hide flags each replace the whole distressed set, so if both are selected the
        // hide value wins because it is assigned second. The senior community flags below follow
        // the same rule.
        if (searchEditorSelections.showForeclosureListings) {
            Set<DistressedType> distressedTypes = new HashSet();
            distressedTypes.add(DistressedType.foreclosure);
            saleSearchCriteria.setDistressedTypes(distressedTypes);
        }
        if (searchEditorSelections.hideForeclosureListings) {
            Set<DistressedType> distressedTypes = new HashSet();
            distressedTypes.add(DistressedType.hide_foreclosure);
            saleSearchCriteria.setDistressedTypes(distressedTypes);
        }

        if (searchEditorSelections.showSeniorCommunityListings) {
            Set<SeniorCommunityType> seniorCommunityTypes = new HashSet();
            seniorCommunityTypes.add(SeniorCommunityType.senior_community);
            saleSearchCriteria.setSeniorCommunityTypes(seniorCommunityTypes);
        }
        if (searchEditorSelections.hideSeniorCommunityListings) {
            Set<SeniorCommunityType> seniorCommunityTypes = new HashSet();
            seniorCommunityTypes.add(SeniorCommunityType.hide_senior_community);
            saleSearchCriteria.setSeniorCommunityTypes(seniorCommunityTypes);
        }

        saleSearchCriteria.setIsOpenHouseSearch(searchEditorSelections.showOpenHousesListings);
        saleSearchCriteria.setPriceReducedSearch(searchEditorSelections.showPriceReducedListings);
        saleSearchCriteria.setThreeDToursSearch(searchEditorSelections.show3DToursListings);
        saleSearchCriteria.setTourSearch(searchEditorSelections.showTourListings);
        saleSearchCriteria.setPendingContingentListingsExcluded(searchEditorSelections.hidePendingContingentListings);
        saleSearchCriteria.setNewConstruction(searchEditorSelections.newConstruction);
        // A tri-state value: an explicit false when unbuilt homes are hidden, otherwise null,
        // meaning no filter on that field. getSaleSearchEditorSelections maps only an explicit
        // false back to hideUnbuiltHomes.
        if (searchEditorSelections.hideUnbuiltHomes) {
            saleSearchCriteria.setIsNewHomePlanSearch(false);
        } else {
            saleSearchCriteria.setIsNewHomePlanSearch(null);
        }
        if (searchEditorSelections.lotSizeMin != null) {
            saleSearchCriteria.setLotSizeMin(searchEditorSelections.lotSizeMin);
        }
        if (searchEditorSelections.lotSizeMax != null) {
            saleSearchCriteria.setLotSizeMax(searchEditorSelections.lotSizeMax);
        }
        if (searchEditorSelections.homeAgeMin != null) {
            saleSearchCriteria.setHomeAgeMin(searchEditorSelections.homeAgeMin);
        }
        if (searchEditorSelections.homeAgeMax != null) {
            saleSearchCriteria.setHomeAgeMax(searchEditorSelections.homeAgeMax);
        }

        // Unlike rent, the feature is stored even when it equals the default. A 0-day value sets
        // no minimum listed date but still records 0 days on market.
        if (searchEditorSelections.propertyDaysOnMarketFeature != null) {
            saleSearchCriteria.setDaysSinceListingOnMarketFeature(searchEditorSelections.propertyDaysOnMarketFeature);
            long millis = System.currentTimeMillis() - searchEditorSelections.propertyDaysOnMarketFeature.getDays() * 24 * 60 * 60 * 1000L;
            String daysAgo = DateUtils.DateToString.getIso8601UtcTimezoneMidnightDateStr(new Date(millis));
            if ((searchEditorSelections.propertyDaysOnMarketFeature.getDays() != 0)) {
                saleSearchCriteria.setListedDateMin(daysAgo);
            }
            saleSearchCriteria.setDaysOnMarket(searchEditorSelections.propertyDaysOnMarketFeature.getDays());
        }

        // Empty sets replace null lists here too, so every sale feature filter is non-null after
        // this method.
        saleSearchCriteria.setParkingTypeSale((Set) listToSet(searchEditorSelections.parkingTypeSaleList));
        saleSearchCriteria.setHeatingCoolingTypeSale((Set) listToSet(searchEditorSelections.heatingCoolingTypeSaleList));
        saleSearchCriteria.setPropertyFeatureSale((Set) listToSet(searchEditorSelections.propertyFeatureSaleList));
        saleSearchCriteria.setLotFeatures((Set) listToSet(searchEditorSelections.lotFeatureList));
        saleSearchCriteria.setCommunityFeatures((Set) listToSet(searchEditorSelections.communityFeatureList));
        saleSearchCriteria.setNewYorkAmenityFeatures((Set) listToSet(searchEditorSelections.newYorkAmenityFeatureSaleList));

        // The affordability values are copied only when present, which leaves the criteria's own
        // defaults in place otherwise.
        if (searchEditorSelections.mMonthlyPrice != null) {
            saleSearchCriteria.setMonthlyPrice(searchEditorSelections.mMonthlyPrice);
        }

        if (searchEditorSelections.mDownPrice != null) {
            saleSearchCriteria.setDownPrice(searchEditorSelections.mDownPrice);
        }

        return saleSearchCriteria;
    }

    /**
     * Reverse of getSaleSearchCriteria for the sale-only fields. The sold flag is set, and
     * saveSearchFilterForComparison is called, only for sold searches. Property types are mapped
     * into the plain and New York sale enums in the same way as in the rent version.
     */
    private SearchEditorSelections getSaleSearchEditorSelections(BuySearchCriteria buySearchCriteria) {
        SearchEditorSelections searchEditorSelections = new SearchEditorSelections();
        searchEditorSelections.setNewYorkExperience(buySearchCriteria.isNewYorkExperience);
        if (buySearchCriteria.isSoldSearch()) {
            searchEditorSelections.sold = Boolean.TRUE;
            searchEditorSelections.saveSearchFilterForComparison();
        }
        List<PropertyTypeSale> propertyTypeSaleList = new ArrayList<>();
        List<PropertyTypeNYSale> propertyTypeNYSaleList = new ArrayList<>();

        if (buySearchCriteria.getPropertyTypes() != null) {
            for (PropertyType propertyType : buySearchCriteria.getPropertyTypes()) {
                PropertyTypeNYSale propertyTypeNYSale = null;
                try {
                    if (propertyType.equals(PropertyType.condos)) {
                        propertyTypeNYSale = PropertyTypeNYSale.valueOf(PropertyType.condo.name());
                    } else if (propertyType.equals(PropertyType.townhomes) || propertyType.equals(PropertyType.duplex_triplex)) {
                        propertyTypeNYSale = PropertyTypeNYSale.valueOf(PropertyType.townhome.name());
                    } else if (propertyType.equals(PropertyType.condop)) {
                        propertyTypeNYSale = PropertyTypeNYSale.valueOf(PropertyType.cond_op.name());
                    } else if (propertyType.equals(PropertyType.coop)) {
                        propertyTypeNYSale = PropertyTypeNYSale.valueOf(PropertyType.co_op.name());
                    } else {
                        propertyTypeNYSale = PropertyTypeNYSale.valueOf(propertyType.name());
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    //do nothing
                }
                PropertyTypeSale propertyTypeSale = null;
                try {
                    propertyTypeSale = PropertyTypeSale.valueOf(propertyType.name());
                } catch (IllegalArgumentException | NullPointerException e) {
                    //do nothing
                }
                if (propertyTypeSale != null) {
                    propertyTypeSaleList.add(propertyTypeSale);
                }
                if (propertyTypeNYSale != null) {
                    propertyTypeNYSaleList.add(propertyTypeNYSale);
                }
            }
        }

        // When the criteria carries any sub-types, the generic NY condo entry is removed and each
        // sub-type that matches a NY sale constant by name is added without duplicates. Example:
        // types [condos] with one matching sub-type gives a NY list holding only that sub-type's
        // constant.
        if (buySearchCriteria.getPropertySubTypes() != null) {
            if (buySearchCriteria.getPropertySubTypes().size() > 0) {
                if (propertyTypeNYSaleList.contains(PropertyTypeNYSale.condo)) {
                    propertyTypeNYSaleList.remove(PropertyTypeNYSale.condo);
                }
            }
            for (PropertySubType propertySubType : buySearchCriteria.getPropertySubTypes()) {
                PropertyTypeNYSale propertyTypeNYSale = null;
                try {
                    propertyTypeNYSale = PropertyTypeNYSale.valueOf(propertySubType.name());
                } catch (IllegalArgumentException | NullPointerException e) {
                    //do nothing
                }
                if (propertyTypeNYSale != null && !propertyTypeNYSaleList.contains(propertyTypeNYSale)) {
                    propertyTypeNYSaleList.add(propertyTypeNYSale);
                }
            }
        }
        searchEditorSelections.propertyTypeSaleList = propertyTypeSaleList;
        searchEditorSelections.propertyTypeNYSaleList = propertyTypeNYSaleList;
        searchEditorSelections.hidePendingContingentListings = buySearchCriteria.isPendingContingentListingsExcluded();
        searchEditorSelections.newConstruction = buySearchCriteria.isNewConstruction();
        // Null (no filter) and true both leave hideUnbuiltHomes false.
        searchEditorSelections.hideUnbuiltHomes = buySearchCriteria.isNewHomePlanSearch() != null && !buySearchCriteria.isNewHomePlanSearch();
        // getDistressedTypes is dereferenced without a null check, so it must return a set; the
        // senior community set, by contrast, is checked.
        searchEditorSelections.showForeclosureListings = buySearchCriteria.getDistressedTypes().contains(DistressedType.foreclosure);
        searchEditorSelections.hideForeclosureListings = buySearchCriteria.getDistressedTypes().contains(DistressedType.hide_foreclosure);
        if (buySearchCriteria.getSeniorCommunityTypes() != null) {
            searchEditorSelections.showSeniorCommunityListings = buySearchCriteria.getSeniorCommunityTypes()
                    .contains(SeniorCommunityType.senior_community);
        }
        if (buySearchCriteria.getSeniorCommunityTypes() != null) {
            searchEditorSelections.hideSeniorCommunityListings = buySearchCriteria.getSeniorCommunityTypes()
                    .contains(SeniorCommunityType.hide_senior_community);
        }
        searchEditorSelections.showOpenHousesListings = buySearchCriteria.isOpenHouseSearch();
        searchEditorSelections.showPriceReducedListings = buySearchCriteria.isPriceReducedSearch();
        searchEditorSelections.show3DToursListings = buySearchCriteria.isThreeDToursSearch();
        // Either the tour flag or the virtual-tour flag turns on the single tour toggle.
        searchEditorSelections.showTourListings = buySearchCriteria.isTourSearch() || buySearchCriteria.isVirtualToursSearch();
        searchEditorSelections.lotSizeMin = buySearchCriteria.getLotSizeMin();
        searchEditorSelections.lotSizeMax = buySearchCriteria.getLotSizeMax();
        searchEditorSelections.homeAgeMin = buySearchCriteria.getHomeAgeMin();
        searchEditorSelections.homeAgeMax = buySearchCriteria.getHomeAgeMax();

        searchEditorSelections.mDownPrice = buySearchCriteria.getDownPrice();
        searchEditorSelections.mMonthlyPrice = buySearchCriteria.getMonthlyPrice();

        // Same days-on-market rule as the rent conversion: a non-default value is looked up,
        // otherwise a new-listing flag becomes the 14-day option.
        if (buySearchCriteria.getDaysOnMarket() != BuySearchCriteria.DEFAULT_DAYS_SINCE_LISTING_CHANGED.getDays()) {
            try {
                searchEditorSelections.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.findByValue(
                        String.valueOf(buySearchCriteria.getDaysOnMarket()));
            } catch (UnknownDataException e) {
                e.printStackTrace();
            }
        } else if (buySearchCriteria.isNewListing()) {
            searchEditorSelections.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.days_14;
        }

        if (buySearchCriteria.getParkingTypeSale() != null) {
            searchEditorSelections.parkingTypeSaleList = new ArrayList<>(buySearchCriteria.getParkingTypeSale());
        }
        if (buySearchCriteria.getHeatingCoolingTypeSale() != null) {
            searchEditorSelections.heatingCoolingTypeSaleList = new ArrayList<>(buySearchCriteria.getHeatingCoolingTypeSale());
        }
        if (buySearchCriteria.getPropertyFeatureSale() != null) {
            searchEditorSelections.propertyFeatureSaleList = new ArrayList<>(buySearchCriteria.getPropertyFeatureSale());
        }
        if (buySearchCriteria.getLotFeatures() != null) {
            searchEditorSelections.lotFeatureList = new ArrayList<>(buySearchCriteria.getLotFeatures());
        }
        if (buySearchCriteria.getCommunityFeatures() != null) {
            searchEditorSelections.communityFeatureList = new ArrayList<>(buySearchCriteria.getCommunityFeatures());
        }
        if (buySearchCriteria.getNewYorkAmenityFeatures() != null) {
            searchEditorSelections.newYorkAmenityFeatureSaleList = new ArrayList<>(buySearchCriteria.getNewYorkAmenityFeatures());
        }

        return searchEditorSelections;
    }

    /**
     * Converts editor selections into criteria in priority order: ID lookup, then MLS ID, then
     * rental or sale form criteria. For form criteria the location defaults to
     * mLastLocationCriteria and is replaced when a suggestion is resolved. The description,
     * radius, price, beds, baths, size and HOA filters are added last.
     */
    private AbstractSearchCriteria getSearchCriteria(SearchEditorSelections searchEditorSelections) {
        FormSearchCriteria searchCriteria;
        IdSearchCriteria idSearchCriteria = getIdSearchCriteria(searchEditorSelections);
        if (idSearchCriteria != null) {
            return idSearchCriteria;
        } else if (searchEditorSelections.isMlsId()) {
            // The user selected a suggested MLSID from the autocomplete dropdown
            return AbstractSearchCriteria.forMlsid(searchEditorSelections.mlsId);
        }

        if (searchEditorSelections.isRental()) {
            searchCriteria = getRentSearchCriteria(searchEditorSelections);
        } else {
            searchCriteria = getSaleSearchCriteria(searchEditorSelections);
        }
        ((FormSearchCriteria) searchCriteria).setLocationCriteria(mLastLocationCriteria);
        searchCriteria.isNewYorkExperience = searchEditorSelections.getNewYorkExperience();

        LocationSuggestion selectedSuggestion = null;
        // Resolution takes two steps. First the typed location must equal a suggestion text
        // exactly; then the valid suggestions are searched for a case-insensitive match. The outer
        // loop stops at the first text match even if the inner search finds nothing, which leaves
        // the top-suggestion fallback below.
        if (mLocationList != null) {
            // Find the user input in the location suggestion list
            for (String location : mLocationList) {
                if (searchEditorSelections.location != null && searchEditorSelections.location.equals(location)) {
                    for (LocationSuggestion suggestion : mValidSuggestions) {
                        if (searchEditorSelections.location.equalsIgnoreCase(suggestion.getSuggestedText())) {
                            selectedSuggestion = suggestion;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // If the user input wasn't found in the suggestion list, use top suggestion instead
        if (selectedSuggestion == null && mValidSuggestions != null && mValidSuggestions.size() > 0 && mLocationList != null && mLocationList.size() > 0) {
            // The fallback also rewrites the typed location to the first suggestion text, so the
            // description and later previews use that text. Example: "sprngfield" with suggestions
            // ["Springfield, IL", ...] becomes "Springfield, IL" and uses the first suggestion.
            searchEditorSelections.location = mLocationList.get(0);
            selectedSuggestion = mValidSuggestions.get(0);
        }

        if (selectedSuggestion != null) {
            // For places the most specific field wins: address area type, then postal code, then
            // city (with neighborhood), then county, then state. A place with none of these, or a
            // suggestion of another kind, keeps the default location.
            if (selectedSuggestion.isPlace()) {

                if (AREA_TYPE_ADDRESS.equalsIgnoreCase(selectedSuggestion.getAreaType())) {
                    ((FormSearchCriteria) searchCriteria).setLocationCriteria(
                            LocationSearchCriteria.createLocationCriteriaFrom(selectedSuggestion.getLine(), selectedSuggestion.getCity(), selectedSuggestion.getStateCode(), selectedSuggestion.getPostalCode()));
                } else if (selectedSuggestion.getPostalCode() != null) {
                    ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom(selectedSuggestion.getPostalCode(), false));
                } else if (selectedSuggestion.getCity() != null) {
                    // A neighborhood is joined in front of the city. Example: neighborhood
                    // "Midtown" and city "Austin" give "Midtown - Austin"; with no neighborhood
                    // the result is just "Austin".
                    String locationText = selectedSuggestion.getNeighborhood() != null ? selectedSuggestion.getNeighborhood()
                            + " - " + selectedSuggestion.getCity() : selectedSuggestion.getCity();
                    ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom(locationText, selectedSuggestion.getStateCode()));
                } else if (selectedSuggestion.getCounty() != null) {
                    ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromCounty(selectedSuggestion.getCounty(), selectedSuggestion.getStateCode()));
                } else if (selectedSuggestion.getState() != null && selectedSuggestion.getStateCode() != null) {
                    /**
                     * for state only search
                     * in both sale and rent, search only for state abbreviation. When either target or city is not present,
                     * it is assumed that the search is only for state
                     */
                    ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom(selectedSuggestion.getStateCode(), true));
                }
            } else if (selectedSuggestion.isSchool()) {
                ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromSchool(selectedSuggestion.getSchoolId(), selectedSuggestion.getLine(), selectedSuggestion.getCity(), selectedSuggestion.getStateCode()));
            } else if (selectedSuggestion.isSchoolDistrict()) {
                ((FormSearchCriteria) searchCriteria).setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromSchoolDistrict(selectedSuggestion.getSchoolDistrictId()));
            }
        }

        // The resolved criteria's formatted address is preferred as the description only when a
        // suggestion was picked. If the address is empty, or no suggestion was picked, the typed
        // text is used.
        String description = null;
        if (selectedSuggestion != null && ((FormSearchCriteria) searchCriteria).getLocationCriteria() != null) {
            description = ((FormSearchCriteria) searchCriteria).getLocationCriteria().getFormattedAddress();
        }

        if (Strings.isEmpty(description)) {
            searchCriteria.setDescription(searchEditorSelections.location);
        } else {
            searchCriteria.setDescription(description);
        }
        // A missing radius means 0 rather than leaving the criteria's previous value.
        if (searchEditorSelections.radius != null) {
            searchCriteria.setRadius(searchEditorSelections.radius.getRadius());
        } else {
            searchCriteria.setRadius(0);
        }
        // The price, bed, bath and size limits are set only when chosen, so unset values keep the
        // criteria's defaults. getSearchEditorSelections turns those defaults back into null.
        if (searchEditorSelections.priceMin != null) {
            searchCriteria.setMinPrice(searchEditorSelections.priceMin);
        }
        if (searchEditorSelections.priceMax != null) {
            searchCriteria.setMaxPrice(searchEditorSelections.priceMax);
        }
        if (searchEditorSelections.bedsMin != null) {
            searchCriteria.setMinBeds(searchEditorSelections.bedsMin);
        }
        if (searchEditorSelections.bedsMax != null) {
            searchCriteria.setMaxBeds(searchEditorSelections.bedsMax);
        }
        if (searchEditorSelections.bathsMin != null) {
            searchCriteria.setMinBaths(searchEditorSelections.bathsMin);
        }
        if (searchEditorSelections.homeSizeMin != null) {
            searchCriteria.setListingSquareFeetMin(searchEditorSelections.homeSizeMin.getSqFt());
        }
        if (searchEditorSelections.homeSizeMax != null) {
            searchCriteria.setListingSquareFeetMax(searchEditorSelections.homeSizeMax.getSqFt());
        }

        // HOA values are copied unconditionally, including nulls, overriding the same values set
        // in getSaleSearchCriteria.
        searchCriteria.setHoaMaxFee(searchEditorSelections.hoaMaxFee);
        searchCriteria.setNoHoaFee(searchEditorSelections.noHoaFee);
        searchCriteria.setHoaFeeOptional(searchEditorSelections.hoaFeeOptional);

        return searchCriteria;
    }

    /**
     * Reverse of getSearchCriteria. An ID criteria maps back only if it holds exactly one item,
     * otherwise the result is null. An MLS ID criteria yields selections holding just the MLS ID.
     * Other criteria are treated as rental if they are RentSearchCriteria and as BuySearchCriteria
     * otherwise, then the common form fields are filled from their sentinel values.
     */
    private SearchEditorSelections getSearchEditorSelections(AbstractSearchCriteria searchCriteria) {

        SearchEditorSelections searchEditorSelections;

        // If we have an IdSearch, simply get the selections
        if (searchCriteria instanceof IdSearchCriteria) {
            IdSearchCriteria idSearchCriteria = (IdSearchCriteria) searchCriteria;
            if (idSearchCriteria.getItemList() != null && idSearchCriteria.getItemList().size() == 1) {
                return getIdSearchEditorSelections(idSearchCriteria);
            } else {
                return null;
            }
        }
        FormSearchCriteria formSearchCriteria = (FormSearchCriteria) searchCriteria;
        if (formSearchCriteria != null && formSearchCriteria.getLocationCriteria() != null && formSearchCriteria.getLocationCriteria().getMlsid() != null) {
            searchEditorSelections = new SearchEditorSelections();
            searchEditorSelections.mlsId = formSearchCriteria.getLocationCriteria().getMlsid();
            return searchEditorSelections;
        }
        if (formSearchCriteria instanceof RentSearchCriteria) {
            searchEditorSelections = getRentSearchEditorSelections((RentSearchCriteria) searchCriteria);
        } else {
            searchEditorSelections = getSaleSearchEditorSelections((BuySearchCriteria) searchCriteria);
        }
        if (formSearchCriteria != null) {
            searchEditorSelections.setNewYorkExperience(formSearchCriteria.isNewYorkExperience);
            searchEditorSelections.location = formSearchCriteria.getDescription();
            // The fallback assumes location criteria exist whenever the description is empty.
            if (Strings.isEmpty(searchEditorSelections.location)) {
                searchEditorSelections.location = formSearchCriteria.getLocationCriteria().getFormattedAddress();
            }
            searchEditorSelections.radius = Radius.getRadiusByValue(formSearchCriteria.getRadius());
            // The criteria's sentinel values become null, meaning no filter: prices of 0 or less,
            // beds of -1 and baths of 0. Baths are truncated to an int; for example 1.5 minimum
            // baths becomes 1.
            searchEditorSelections.priceMin = formSearchCriteria.getMinPrice() > 0 ? formSearchCriteria.getMinPrice() : null;
            searchEditorSelections.priceMax = formSearchCriteria.getMaxPrice() > 0 ? formSearchCriteria.getMaxPrice() : null;
            searchEditorSelections.bedsMin = formSearchCriteria.getMinBeds() != -1 ? formSearchCriteria.getMinBeds() : null;
            searchEditorSelections.bedsMax = formSearchCriteria.getMaxBeds() != -1 ? formSearchCriteria.getMaxBeds() : null;
            searchEditorSelections.bathsMin = formSearchCriteria.getMinBaths() != 0 ? (int) formSearchCriteria.getMinBaths() : null;
            searchEditorSelections.homeSizeMin = HomeSize.getHomeSizeByValue(formSearchCriteria.getListingSquareFeetMin());
            searchEditorSelections.homeSizeMax = HomeSize.getHomeSizeByValue(formSearchCriteria.getListingSquareFeetMax());
            searchEditorSelections.noHoaFee = formSearchCriteria.getNoHoaFee();
            searchEditorSelections.hoaMaxFee = formSearchCriteria.getHoaMaxFee();
            searchEditorSelections.hoaFeeOptional = formSearchCriteria.getHoaFeeOptional();

            // The criteria's days value is used only if the type-specific conversion left the
            // feature empty or at the default; a value with no matching option is ignored.
            try {
                if (searchEditorSelections.propertyDaysOnMarketFeature == null
                        || searchEditorSelections.propertyDaysOnMarketFeature == BuySearchCriteria.DEFAULT_DAYS_SINCE_LISTING_CHANGED) {
                    searchEditorSelections.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.findByValue(String.valueOf(
                            formSearchCriteria.getDaysOnMarket()));
                }
            } catch (UnknownDataException e) {
                //do nothing
            }
        }

        return searchEditorSelections;
    }

    /**
     * Pushes every tab state into the editor, whether or not the flavor supports that tab. show()
     * calls this after restore and sort-style setup, so the editor receives the final state.
     */
    private void initializeSearchEditorTabs() {
        SearchEditorSelections tabSearchEditorSelections = mSaleSearchEditorTabState.searchEditorSelections;
        if (tabSearchEditorSelections != null) {
            mSearchEditorFragmentInterface.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.BUY, tabSearchEditorSelections);
        }
        tabSearchEditorSelections = mRentSearchEditorTabState.searchEditorSelections;
        if (tabSearchEditorSelections != null) {
            mSearchEditorFragmentInterface.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.RENT, tabSearchEditorSelections);
        }
        tabSearchEditorSelections = mSoldSearchEditorTabState.searchEditorSelections;
        if (tabSearchEditorSelections != null) {
            mSearchEditorFragmentInterface.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.SOLD, tabSearchEditorSelections);
        }
        tabSearchEditorSelections = mIdSearchEditorTabState.searchEditorSelections;
        if (tabSearchEditorSelections != null) {
            mSearchEditorFragmentInterface.setTabSearchEditorSelections(SearchEditorTabHolder.Tab.ID, tabSearchEditorSelections);
        }
    }

    /**
     * Only tabs without sort options are filled. Because show() calls this after
     * restoreSearchCriteria, styles restored from the incoming criteria are kept. Each form tab
     * takes its selected style from getSessionSortStyle given a per-tab style. The ID tab's choice
     * is passed through getDefaultSortStyle, so it is one of the ID options.
     */
    private void initializeSortStyles() {
        //set the sort options to be for the users preference
        if (mSaleSearchEditorTabState.sortStyles == null) {
            mSaleSearchEditorTabState.sortStyles = AbstractSortStyleOptions.getForSaleSortOptions();
            mSaleSearchEditorTabState.selectedSortStyle = (AbstractSortStyleOptions.getSessionSortStyle(SortStyle.RELEVANCE));
        }
        if (mRentSearchEditorTabState.sortStyles == null) {
            mRentSearchEditorTabState.sortStyles = AbstractSortStyleOptions.getRentalSortOptions();
            mRentSearchEditorTabState.selectedSortStyle = (AbstractSortStyleOptions.getSessionSortStyle(SortStyle.BEST_MATCH_DESC));
        }
        if (mSoldSearchEditorTabState.sortStyles == null) {
            mSoldSearchEditorTabState.sortStyles = (AbstractSortStyleOptions.getSoldSortOptions());
            mSoldSearchEditorTabState.selectedSortStyle = (AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_DESC));
        }
        // Set ID sort styles
        if (mIdSearchEditorTabState.sortStyles == null) {
            mIdSearchEditorTabState.sortStyles = (AbstractSortStyleOptions.getMlsIdSortOptions());
            mIdSearchEditorTabState.selectedSortStyle = (getDefaultSortStyle(mIdSearchEditorTabState.sortStyles, AbstractSortStyleOptions.getSessionSortStyle()));
        }
    }

    /**
     * False for null, ID criteria, and form criteria without location criteria.
     */
    private boolean isMlsIdSearch(AbstractSearchCriteria searchCriteria) {
        if (searchCriteria instanceof FormSearchCriteria) {
            FormSearchCriteria formSearchCriteria = (FormSearchCriteria) searchCriteria;
            if (formSearchCriteria.getLocationCriteria() != null
                    && formSearchCriteria.getLocationCriteria().getSearchMethod() == SearchMethod.MLSID) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is a new HashSet, so duplicate list entries collapse. A null list gives the
     * shared immutable empty set, which throws if a caller later tries to add to it.
     */
    private static Set<?> listToSet(List<?> list) {
        if (list == null) {
            return Collections.emptySet();
        }
        return list != null ? new HashSet<>(list) : Collections.<Object>emptySet();
    }

    /**
     * Loads criteria into the tab that matches their kind, makes that tab current, and copies the
     * shared filters into the sibling tabs. Notification criteria are first resolved to the saved
     * form criteria with the same search ID and restored recursively; if none is found, nothing
     * changes. An ID criteria with more than one item restores nothing, because its selections are
     * null.
     */
    private void restoreSearchCriteria(AbstractSearchCriteria searchCriteria) {
        if (searchCriteria instanceof AbstractNotificationSearchCriteria) {
            FormSearchCriteria formSearchCriteria = mSavedSearchManager.getFormSearchCriteriaBySearchId(((AbstractNotificationSearchCriteria) searchCriteria).getSearchId());
            if (formSearchCriteria != null) {
                restoreSearchCriteria(formSearchCriteria);
            }
            return;
        }
        SearchEditorSelections searchEditorSelections = getSearchEditorSelections(searchCriteria);

        if (searchCriteria instanceof FormSearchCriteria) {
            FormSearchCriteria formSearchCriteria = (FormSearchCriteria) searchCriteria;

            // MLS ID criteria do not replace the remembered location, so a later form search still
            // has the earlier place as its default.
            if (formSearchCriteria.getLocationCriteria() != null && formSearchCriteria.getLocationCriteria().getSearchMethod() != SearchMethod.MLSID) {
                mLastLocationCriteria = formSearchCriteria.getLocationCriteria();
            }
            if (isMlsIdSearch(formSearchCriteria)) {
                mIdSearchEditorTabState.searchEditorSelections = searchEditorSelections;
                mSearchEditorFragmentInterface.setCurrentTab(SearchEditorTabHolder.Tab.ID);
            } else if (searchCriteria instanceof BuySearchCriteria) {

                // A sold search passes its common and sale/sold filters to the for-sale tab and
                // only its common filters to the rent tab. Tabs that have no property type list
                // get the sold list (sale) or every rent type (rent), so they do not open with
                // nothing selected.
                if (searchEditorSelections.isSold()) {
                    mSoldSearchEditorTabState.searchEditorSelections = searchEditorSelections;
                    mSoldSearchEditorTabState.selectedSortStyle = formSearchCriteria.getSelectedSortStyle();
                    mSoldSearchEditorTabState.sortStyles = formSearchCriteria.getSortStyleOptions();

                    //now set the buy sale tab's common selections
                    mSaleSearchEditorTabState.searchEditorSelections
                            .copyCommonSearchEditorSelections(searchEditorSelections)
                            .copySaleSoldCommonSearchEditorSelections(searchEditorSelections);

                    //now set the rental tab's common selections
                    mRentSearchEditorTabState.searchEditorSelections
                            .copyCommonSearchEditorSelections(searchEditorSelections);

                    if (mSaleSearchEditorTabState.searchEditorSelections.propertyTypeSaleList == null) {
                        mSaleSearchEditorTabState.searchEditorSelections.propertyTypeSaleList = searchEditorSelections.propertyTypeSaleList;
                        mSaleSearchEditorTabState.searchEditorSelections.propertyTypeNYSaleList = searchEditorSelections.propertyTypeNYSaleList;
                    }

                    if (mRentSearchEditorTabState.searchEditorSelections.propertyTypeRentList == null) {
                        mRentSearchEditorTabState.searchEditorSelections.propertyTypeRentList = new ArrayList(Arrays.asList(PropertyTypeRent.values()));
                    }

                    mSearchEditorFragmentInterface.setCurrentTab(SearchEditorTabHolder.Tab.SOLD);
                } else {
                    // The for-sale case mirrors the sold case: the sold tab gets the common and
                    // sale/sold filters, the rent tab only the common ones, and empty type lists
                    // are defaulted.
                    mSaleSearchEditorTabState.searchEditorSelections = searchEditorSelections;
                    mSaleSearchEditorTabState.selectedSortStyle = formSearchCriteria.getSelectedSortStyle();
                    mSaleSearchEditorTabState.sortStyles = formSearchCriteria.getSortStyleOptions();

                    //now set the sold tab's common selections
                    mSoldSearchEditorTabState.searchEditorSelections
                            .copyCommonSearchEditorSelections(searchEditorSelections)
                            .copySaleSoldCommonSearchEditorSelections(searchEditorSelections);

                    //now set the rental tab's common selections
                    mRentSearchEditorTabState.searchEditorSelections
                            .copyCommonSearchEditorSelections(searchEditorSelections);

                    if (mSoldSearchEditorTabState.searchEditorSelections.propertyTypeSaleList == null) {
                        mSoldSearchEditorTabState.searchEditorSelections.propertyTypeSaleList = searchEditorSelections.propertyTypeSaleList;
                        mSoldSearchEditorTabState.searchEditorSelections.propertyTypeNYSaleList = searchEditorSelections.propertyTypeNYSaleList;
                    }

                    if (mRentSearchEditorTabState.searchEditorSelections.propertyTypeRentList == null) {
                        mRentSearchEditorTabState.searchEditorSelections.propertyTypeRentList = new ArrayList(Arrays.asList(PropertyTypeRent.values()));
                    }

                    mSearchEditorFragmentInterface.setCurrentTab(SearchEditorTabHolder.Tab.BUY);
                }
            } else {
                // A rental restore shares only the common filters. The sale and sold tabs, if they
                // have no type lists, default to every plain and New York sale type.
                mRentSearchEditorTabState.searchEditorSelections = searchEditorSelections;
                mRentSearchEditorTabState.selectedSortStyle = formSearchCriteria.getSelectedSortStyle();
                mRentSearchEditorTabState.sortStyles = formSearchCriteria.getSortStyleOptions();

                //now set the buy sale tab's common selections
                mSaleSearchEditorTabState.searchEditorSelections
                        .copyCommonSearchEditorSelections(mRentSearchEditorTabState.searchEditorSelections);

                //now set the sold tab's common selections
                mSoldSearchEditorTabState.searchEditorSelections
                        .copyCommonSearchEditorSelections(mRentSearchEditorTabState.searchEditorSelections);

                if (mSaleSearchEditorTabState.searchEditorSelections.propertyTypeSaleList == null) {
                    mSaleSearchEditorTabState.searchEditorSelections.propertyTypeSaleList = new ArrayList(Arrays.asList(PropertyTypeSale.values()));
                    mSaleSearchEditorTabState.searchEditorSelections.propertyTypeNYSaleList = new ArrayList(Arrays.asList(PropertyTypeNYSale.values()));
                }

                if (mSoldSearchEditorTabState.searchEditorSelections.propertyTypeSaleList == null) {
                    mSoldSearchEditorTabState.searchEditorSelections.propertyTypeSaleList = new ArrayList(Arrays.asList(PropertyTypeSale.values()));
                    mSoldSearchEditorTabState.searchEditorSelections.propertyTypeNYSaleList = new ArrayList(Arrays.asList(PropertyTypeNYSale.values()));
                }

                mSearchEditorFragmentInterface.setCurrentTab(SearchEditorTabHolder.Tab.RENT);
            }
            sendSearchEditorOpenEvents(false);
        } else if (searchEditorSelections != null && searchCriteria instanceof IdSearchCriteria) {
            IdSearchCriteria idSearchCriteria = (IdSearchCriteria) searchCriteria;

            mIdSearchEditorTabState.searchEditorSelections = searchEditorSelections;
            mIdSearchEditorTabState.selectedSortStyle = idSearchCriteria.getSelectedSortStyle();
            mIdSearchEditorTabState.sortStyles = idSearchCriteria.getSortStyleOptions();
            mSearchEditorFragmentInterface.setCurrentTab(SearchEditorTabHolder.Tab.ID);
            sendSearchEditorOpenEvents(true);
        }
    }

    /**
     * Sends a single editor-opened event with label 0.
     */
    private void sendSearchEditorOpenEvents(boolean isIdSearchScreen) {
        new AnalyticEventBuilder()
                .setAction(Action.SEARCH_EDITOR_OPENED)
                .put(Action.Extras.LABEL, 0)
                .send();
    }

    /**
     * Must be called before show(), which uses the editor interface and fragment manager stored
     * here. For an MLS ID search, when settings remove the location field, only the ID tab is
     * offered. The rent-selector hiding is based on the flavor's full tab list, not the reduced
     * one.
     */
    public void initialize(ISettings settings,
                           FragmentManager fragmentManager,
                           SearchResultsActivity.IRealtorSearchEditorCallback realtorSearchEditorCallback,
                           AbstractSearchCriteria searchCriteria) {
        mSearchEditorFragmentInterface = getSearchEditorInterface();

        List<SearchEditorTabHolder.Tab> supportedSearchEditorTabs = mSupportedSearchEditorTabs;
        if (isMlsIdSearch(searchCriteria) && settings.removeFilterEditorLocationField()) {
            supportedSearchEditorTabs = Lists.newArrayList(SearchEditorTabHolder.Tab.ID);
        }

        mSearchEditorFragmentInterface.setSupportedSearchEditorTabs(supportedSearchEditorTabs);
        // Hide the flavor's hidden selectors on the rental tab
        if (mSupportedSearchEditorTabs.contains(SearchEditorTabHolder.Tab.RENT)) {
            mSearchEditorFragmentInterface.hideSearchEditorTabSelectors(SearchEditorTabHolder.Tab.RENT, FlavorConfig.getHiddenSelectors());
        }

        mFragmentManager = fragmentManager;
        mRealtorSearchEditorCallback = realtorSearchEditorCallback;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before the rest of
        // the lifecycle; onCreateView reads mSettings.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When initialize() has not run, this falls back to the editor interface with the flavor's
        // full tab list. A new suggestion callback, and with it a new debounce subscription, is
        // created each time the view is created.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (mSearchEditorFragmentInterface == null) {
            mSearchEditorFragmentInterface = getSearchEditorInterface();
            mSearchEditorFragmentInterface.setSupportedSearchEditorTabs(mSupportedSearchEditorTabs);
        }

        mSearchEditorFragmentInterface.setSearchEditorCallback(new RealtorSearchEditorCallback());
        mSearchEditorFragmentInterface.setPreviewSearchNumResults(mInitialSearchResultsCount);

        if (mSettings.isSearchByIdsEnabled()) {
            mSearchEditorFragmentInterface.setAutomationFieldVisible(true);
        } else {
            mSearchEditorFragmentInterface.setAutomationFieldVisible(false);
        }
        // Radius growth is offered unless the app-wide current criteria is form criteria whose
        // search method is not radius compatible; ID criteria and a null current criteria both
        // leave it visible.
        if (MainApplication.getCurrentSearchCriteria() instanceof FormSearchCriteria &&
                !((FormSearchCriteria) MainApplication.getCurrentSearchCriteria()).getSearchMethod().isRadiusCompatible()) {
            mSearchEditorFragmentInterface.setIncreaseSearchAreaVisible(false);
        } else {
            mSearchEditorFragmentInterface.setIncreaseSearchAreaVisible(true);
        }

        mSearchEditorFragmentInterface.setStrokedRadioButtons(true);
        mSearchEditorFragmentInterface.setAffordabilityFilterCallback(new AffordabilityFilterCallback());
        mSearchEditorFragmentInterface.setAffordabilityFilterTracking(new AffordabilityFilterTracking());

        return view;
    }

    /**
     * Removes the SearchEditor from the View.
     */
    public void remove() {
        // Does nothing if initialize() never supplied a fragment manager or the fragment is not
        // added. Otherwise it removes the fragment and pops the back-stack entry that show()
        // created with addToBackStack.
        if (mFragmentManager == null) {
            return;
        }

        if (isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(this);
            ft.commit();
            mFragmentManager.popBackStack();
        }
    }

    /**
     * Shows the SearchEditor
     */
    public void show(String previousView, final AbstractSearchCriteria searchCriteria, ISettings iSettings, int searchTotal) {
        // The three form tabs record the incoming New York flag on their current selections before
        // the restore may replace one of them with selections rebuilt from the criteria.
        boolean newYorkExperience = searchCriteria.isNewYorkExperience;
        mSaleSearchEditorTabState.searchEditorSelections.setInitialNewYorkExperience(newYorkExperience);
        mRentSearchEditorTabState.searchEditorSelections.setInitialNewYorkExperience(newYorkExperience);
        mSoldSearchEditorTabState.searchEditorSelections.setInitialNewYorkExperience(newYorkExperience);

        mSearchEditorFragmentInterface.setPreviewSearchNumResults(searchTotal);
        mInitialSearchResultsCount = searchTotal;
        mSourceViewType = previousView;

        // The order matters: restore first so the criteria's sort styles survive
        // initializeSortStyles, then push the finished tab states into the editor, then drop old
        // suggestions.
        restoreSearchCriteria(searchCriteria);

        initializeSortStyles();
        initializeSearchEditorTabs();
        setFilterPanelUsed(false);

        clearLastAutoSuggestion();

        // The fragment is added only once; a repeated show() on a visible editor just refreshes
        // its state. Arguments are set only on this path because a fragment's arguments cannot be
        // replaced once its state is saved.
        if (!isAdded()) {
            Bundle args = new Bundle();
            args.putString("currentView", iSettings.getCurrentView().toString());

            setArguments(args);

            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(R.id.main_content_overlay, this, SEARCH_EDITOR_FRAGMENT_NAME);
            ft.addToBackStack(null);

            ft.commit();
        }
    }

    /**
     * Owns the location suggestion stream for one view. Typed queries pass through a 500 ms
     * debounce, so only the last text after a pause is sent, and the length filter drops short
     * ones. Failed fetches become empty responses, and results are handled on the main thread.
     * proceedToClose ends the subscription.
     */
    private class RealtorSearchEditorCallback implements ISearchEditorCallback {
        private static final int TIMEOUT = 500;
        private PublishSubject<String> searchStringObservable;
        private Subscription subscription;

        private RealtorSearchEditorCallback() {
            searchStringObservable = PublishSubject.create();
            //call search from java here with debounce
            subscription = searchStringObservable
                    .debounce(TIMEOUT, TimeUnit.MILLISECONDS)
                    .filter(s -> s != null && s.length() >= MIN_LOCATION_SEARCH_LENGTH)
                    .flatMap(this::getLocationSuggestions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::processLocationSuggestions, FirebaseNonFatalErrorHandler.onError);
        }

        /**
         * Positive button of the unsaved-changes prompt: apply the edited filters through the
         * superclass's view-results path.
         */
        private void onViewResultsClicked(DialogInterface dialog, int id) {
            clickViewResults();
        }

        /**
         * Negative button: restore the superclass's previous HOA mode, then close without
         * applying.
         */
        private void onCancelClicked(DialogInterface dialog, int id) {
            retainPreviousHoaMode();
            proceedToClose();
        }

        private void colorDialogButtons(AlertDialog dialog, DialogInterface dialog1) {
            // Runs from the show listener because AlertDialog buttons only exist once the dialog
            // is shown; getButton returns null before that.
            int color = ContextCompat.getColor(getContext(), R.color.link_blue);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        }

        private Observable<LocationSuggestionResponse> getLocationSuggestions(String constraint) {
            // The current location is compared by reference with the unknown-location sentinel.
            // Coordinates are sent only when a real location is known; otherwise both stay null.
            Location location = RealtorLocationManager.getCurrentLocation(getContext());
            Double latitude = null;
            Double longitude = null;
            boolean isStateEnabled = RemoteConfig.isStateSearchEnabled(getContext());

            if (location != RealtorLocationManager.UNKNOWN_LOCATION) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            return mLocationParsingManager.getLocationSuggestions(constraint, latitude, longitude, isStateEnabled)
                    // Error download should not prevent manual entry of location
                    .onErrorResumeNext(throwable -> Observable.just(new LocationSuggestionResponse()));

        }

        /**
         * Tells the activity to close, removes the fragment and pops its back-stack entry, then
         * runs the superclass's removal hook. Unsubscribing stops suggestions arriving after
         * close. Resetting mFiltersChanged keeps the next close from prompting for changes made in
         * this session.
         */
        private void proceedToClose() {
            mRealtorSearchEditorCallback.close();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(RealtorSearchEditorFragment.this);
            ft.commit();
            mFragmentManager.popBackStack();
            onFragmentRemove();
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            mFiltersChanged = false;
        }

        /**
         * Replaces both suggestion lists and rebuilds the text map from the valid suggestions; the
         * editor is given the suggestions' own texts in the same order. Showing the increase-area
         * option here overrides onCreateView's choice once suggestions arrive.
         */
        private void processLocationSuggestions(LocationSuggestionResponse locationSuggestionResponse) {
            mValidSuggestions = locationSuggestionResponse.getValidLocationSuggestions();
            mLocationList = locationSuggestionResponse.getValidLocationSuggestionsText();
            mLocationSuggestionMap.clear();
            LocationSuggestion[] suggestions = new LocationSuggestion[mValidSuggestions.size()];
            String[] suggestionsText = new String[suggestions.length];
            for (int i = 0; i < suggestions.length; i++) {
                LocationSuggestion suggestion = mValidSuggestions.get(i);
                suggestions[i] = suggestion;
                suggestionsText[i] = suggestion.getSuggestedText();
                mLocationSuggestionMap.put(suggestionsText[i], suggestions[i]);
            }
            mSearchEditorFragmentInterface.setLocationSuggestions(suggestionsText);

            mSearchEditorFragmentInterface.setIncreaseSearchAreaVisible(true);
        }

        /**
         * Close through mRealtorSearchEditorCallback
         *
         * @param showPrompt whether to ask for confirmation first when the user has changed the search filters
         *                   (mFiltersChanged is set by the super class)
         */
        @Override
        public void close(boolean showPrompt) {
            // Prompts only when asked to and the filters have changed. Touching outside dismisses
            // the dialog without choosing either button, so the editor stays open with its edits.
            if (showPrompt && mFiltersChanged) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.confirm_dialog);
                builder.setTitle(R.string.search_filters_cancel_confirm_title);
                builder.setMessage(getResources().getString(R.string.search_filters_cancel_confirm_message));
                builder.setPositiveButton(getResources().getString(R.string.apply).toUpperCase(), this::onViewResultsClicked);
                builder.setNegativeButton(getResources().getString(R.string.cancel).toUpperCase(), this::onCancelClicked);

                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setOnShowListener(dialogInterface -> {
                    colorDialogButtons(alertDialog, dialogInterface);
                });
                alertDialog.show();
            } else {
                proceedToClose();
            }
        }

        // Called by the SearchEditor to request location suggestions
        @Override
        public void requestLocationSuggestions(String query, ISearchEditor searchEditor) {
            // Only pushes the query into the subject; the debounce and length filter decide
            // whether a request is made.
            searchStringObservable.onNext(query);
        }

        /**
         * Runs the count only preview search
         */
        @Override
        public void runPreviewSearch(final SearchEditorSelections searchEditorSelections, ISearchEditor searchEditor) {
            //Check if the selected location is in NY, if so need to refresh the filters
            String location = searchEditorSelections.location;
            // New York detection needs the typed location to equal a suggestion text exactly. The
            // filters are reconfigured only when the flag actually changes, and the updated flag
            // is carried into the criteria built below.
            LocationSuggestion suggestion = mLocationSuggestionMap.get(location);
            if (suggestion != null) {
                boolean isNewYorkExperience = NYCLocationChecker.isNewYorkExperience(suggestion.getCity(), suggestion.getCounty(), suggestion.getStateCode(), null);
                boolean oldNewYorkExperience = searchEditorSelections.getNewYorkExperience();
                searchEditorSelections.setNewYorkExperience(isNewYorkExperience);

                if (isNewYorkExperience != oldNewYorkExperience) {
                    mSearchEditorFragmentInterface.reconfigureFilters();
                }
            }
            FormSearchCriteria searchCriteria = (FormSearchCriteria) getSearchCriteria(searchEditorSelections);
            // A page size of 0 asks only for a count, which becomes the editor's preview total.
            searchCriteria.setPageSize(0);

            // Preview results update only the preview total, failures show 0, and
            // shouldSaveAsRecent returns false so a preview is not stored as a recent search.
            final AbstractSearchCriteria.SearchListener listener = new AbstractSearchCriteria.SearchListener() {
                @Override
                public void afterReverseGeocode(String message) {
                    //do nothing
                }

                @Override
                public void afterSearch(String eventTag, boolean showEditSearchCriteriaOverlay) {
                    //do nothing
                }

                @Override
                public void beforeSearch(String message, boolean showEditSearchCriteriaOverlay) {
                    //do nothing
                }

                @Override
                public boolean shouldSaveAsRecent(String eventTag) {
                    return false;
                }

                @Override
                public void onAboutToRunAnotherSearch(String tag, AbstractSearchCriteria nextSearchCriteria) {
                    final FormSearchCriteria formSearchCriteria = (FormSearchCriteria) nextSearchCriteria;
                    mSavedSearchId = mSavedSearchManager.getExistingSearchId(formSearchCriteria, mSavedSearchManager);
                }

                @Override
                public void onSearchResults(String tag, boolean showEditSearchCriteriaOverlay, AbstractSearchCriteria searchCriteria, final SearchResults searchResults) {
                    mSearchResults = searchResults;
                    mSearchEditorFragmentInterface.setPreviewSearchNumResults(mSearchResults.getSearchTotal());
                }

                @Override
                public void onFailure(String eventTag, SearchResults.SearchErrorCode errorCode) {
                    mSearchEditorFragmentInterface.setPreviewSearchNumResults(0);
                }

                @Override
                public void onExpiredFavoriteListingsFound(List<RealtyEntity> expiredFavoriteListings) {

                }
            };

            // The previous preview results are passed back in with each new run.
            mSearchService.runSearch(getContext(), searchCriteria, mSearchResults, listener);
        }

        @Override
        public void runSearch(SearchEditorSelections searchEditorSelections, boolean hideSearchEditorOverlay) {
            // Any running search performance timer is cleared and a fresh one started each time a
            // search is requested.
            MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
            // Closing happens before the location check, so an empty location closes the editor
            // without running a search.
            if (hideSearchEditorOverlay) {
                close(false);
            }

            // Apart from MLSID and PropertyId, which are not Location suggestions, the other valid search mode (coordinates) should not occur in the search editor.
            if (!searchEditorSelections.isMlsId()) {
                if (!searchEditorSelections.isSearchByPropertyId()) {
                    // Without a location or property id, no search can be performed
                    if (searchEditorSelections.location == null || searchEditorSelections.location.isEmpty()) {
                        return;
                    }
                }
            }

            // The activity callback receives the criteria and runs the real search, then two
            // analytics events record the view-results click and the refined search with its
            // formatted filters.
            AbstractSearchCriteria searchCriteria = getSearchCriteria(searchEditorSelections);
            mRealtorSearchEditorCallback.runSearch(searchCriteria);

            // Track clicking the "VIEW RESULTS" button
            new AnalyticEventBuilder()
                    .setAction(Action.SEARCH_EDITOR_VIEW_RESULTS)
                    .put(Action.Extras.LABEL, mSourceViewType)
                    .send();

            // Logs the refined search performed event
            new AnalyticEventBuilder()
                    .setAction(Action.REFINED_SEARCH_PERFORMED)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(searchCriteria.getPropertyStatus()))
                    .setCurrentView(mSettings.getCurrentView())
                    .setPosition(ClickPosition.REFINED_SEARCH.getPosition())
                    .setClickAction(ClickAction.VIEW_HOMES.getAction())
                    .setSearchFilter(TrackingUtil.searchCriteriaTrackingFormatter(searchCriteria))
                    .send();
        }
    }

    /**
     * Per-tab holder. Selections are never null after construction. Sort options and the selected
     * style stay null until a restore or initializeSortStyles fills them, and the criteria
     * builders assume they have been filled.
     */
    private class SearchEditorTabState {
        SearchEditorSelections searchEditorSelections;
        SortStyle[] sortStyles;
        SortStyle selectedSortStyle;

        public SearchEditorTabState() {
            searchEditorSelections = new SearchEditorSelections();
        }
    }

    /**
     * Both gateway calls use the fixed state code "US". When no down payment has been entered,
     * 10,000 is used as the default.
     */
    private class AffordabilityFilterCallback implements IAffordabilityFilterCallback {
        private final static String DEFAULT_STATE = "US";
        private final static int DEFAULT_DOWN = 10000;

        @Override
        public void getMaxPriceByMonthlyPayment(final SearchEditorSelections searchEditorSelections, final AbstractSearchEditorTabFragment.ISearchEditorTabCallback searchEditorTabCallback) {
            // The loan amount the monthly price supports, plus the down payment (0 if none),
            // becomes the new max price. Example: a loan of 300,000 with 20,000 down gives a max
            // of 320,000. Errors are only logged, leaving the selections unchanged.
            IAwsMapiGateway iAwsMapiGateway = MainApplication.getAwsMapiGateway().get();

            iAwsMapiGateway.getLoanAmountByMonthlyPayment(searchEditorSelections.mMonthlyPrice, DEFAULT_STATE)
                    .compose(RxTransformer.ioTransformer())
                    .subscribe(new Observer<LoanAmountByMonthlyPaymentResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            RealtorLog.logError(TAG, "Affordability filter response error:" + e.getMessage());
                        }

                        @Override
                        public void onNext(LoanAmountByMonthlyPaymentResponse loanAmountByMonthlyPaymentResponse) {
                            if (loanAmountByMonthlyPaymentResponse != null && loanAmountByMonthlyPaymentResponse.getResult() != null && loanAmountByMonthlyPaymentResponse.getResult().getPayload() != null) {

                                int currentPriceMax = 0;
                                if (searchEditorSelections.priceMax != null) {
                                    currentPriceMax = searchEditorSelections.priceMax;
                                }
                                searchEditorSelections.priceMax = loanAmountByMonthlyPaymentResponse.getResult().getPayload().getLoan_amount()
                                        + (searchEditorSelections.mDownPrice != null ? searchEditorSelections.mDownPrice : 0);

                                // If the new max makes the price range invalid, the earlier max is
                                // put back; a previously empty max comes back as 0, not null. The
                                // error is shown and the filter marked not applied.
                                if (searchEditorSelections.isMinMaxPriceRangeInvalid()) {
                                    searchEditorSelections.priceMax = currentPriceMax;
                                    mSearchEditorFragmentInterface.setAffordabilityFilterError(mSearchEditorFragmentInterface.getCurrentTab(), View.VISIBLE);
                                    mSearchEditorFragmentInterface.setAffordabilityFilterApplied(mSearchEditorFragmentInterface.getCurrentTab(), false);
                                } else {
                                    mSearchEditorFragmentInterface.setAffordabilityFilterError(mSearchEditorFragmentInterface.getCurrentTab(), View.GONE);
                                    mSearchEditorFragmentInterface.setAffordabilityFilterApplied(mSearchEditorFragmentInterface.getCurrentTab(), true);
                                    // On success the preview count is refreshed and the tab is
                                    // repopulated from the updated selections, so the new max
                                    // appears in the panel.
                                    searchEditorTabCallback.runPreviewSearch(searchEditorSelections);
                                    //reset the tab state with new information
                                    mSearchEditorFragmentInterface.setTabSearchEditorSelections(mSearchEditorFragmentInterface.getCurrentTab(), searchEditorSelections);
                                    mSearchEditorFragmentInterface.populateTabFragment(mSearchEditorFragmentInterface.getCurrentTab());
                                }
                            }
                        }
                    });
        }

        @Override
        public void getMonthlyPaymentByMaxPrice(SearchEditorSelections searchEditorSelections, AbstractSearchEditorTabFragment.ISearchEditorTabCallback searchEditorTabCallback) {
            // Stays false on the branches that settle the values locally, so those are pushed to
            // the tab at the end. It is set only on the branch that waits for the gateway, which
            // pushes the values from its own response handler.
            boolean isDownPaymentTooLarge = false;

            //clear out values that aren't valid
            if (searchEditorSelections.priceMax == null || searchEditorSelections.priceMax == 0) {
                // No max price means no affordability values at all, so both down and monthly
                // payment are cleared.
                searchEditorSelections.mDownPrice = null;
                searchEditorSelections.mMonthlyPrice = null;
            } else if (searchEditorSelections.mDownPrice != null && searchEditorSelections.priceMax < searchEditorSelections.mDownPrice) {
                // A down payment above the max leaves no loan, so the monthly payment is 0. A down
                // payment equal to the max still reaches the request branch with a loan of 0.
                searchEditorSelections.mMonthlyPrice = 0;
            } else if (searchEditorSelections.mDownPrice == null && searchEditorSelections.priceMax < DEFAULT_DOWN) {
                // Without a down payment the default one exceeds the max price, so no monthly payment exists
                searchEditorSelections.mDownPrice = DEFAULT_DOWN;
                searchEditorSelections.mMonthlyPrice = 0;
            } else {
                // If a down payment isn't set, use DEFAULT_DOWN
                isDownPaymentTooLarge = true;
                int downPrice = DEFAULT_DOWN;
                if (searchEditorSelections.mDownPrice != null) {
                    downPrice = searchEditorSelections.mDownPrice;
                }
                // Example: a max of 250,000 with no down payment gives a loan of 240,000; with
                // 50,000 down it gives 200,000.
                int loan_amount = searchEditorSelections.priceMax - downPrice;
                IAwsMapiGateway iAwsMapiGateway = MainApplication.getAwsMapiGateway().get();

                iAwsMapiGateway.getMonthlyPaymentByLoanAmount(loan_amount, DEFAULT_STATE)
                        .compose(RxTransformer.ioTransformer())
                        .subscribe(new Observer<MonthlyPaymentByLoanAmountResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                RealtorLog.logError(TAG, "Affordability filter response error:" + e.getMessage());
                            }

                            @Override
                            public void onNext(MonthlyPaymentByLoanAmountResponse monthlyPaymentByLoanAmountResponse) {
                                if (monthlyPaymentByLoanAmountResponse != null && monthlyPaymentByLoanAmountResponse.getResult() != null && monthlyPaymentByLoanAmountResponse.getResult().getPayload() != null) {
                                    // The returned monthly payment is stored. The default down
                                    // payment is stored only if none was set, so the panel shows
                                    // the value used to compute the loan.
                                    searchEditorSelections.mMonthlyPrice = monthlyPaymentByLoanAmountResponse.getResult().getPayload().getMonthly_payment();
                                    //If we set our own value for down payment, update the panel
                                    if (searchEditorSelections.mDownPrice == null) {
                                        searchEditorSelections.mDownPrice = DEFAULT_DOWN;
                                    }
                                    //reset the tab state with new information
                                    mSearchEditorFragmentInterface.setTabSearchEditorSelections(mSearchEditorFragmentInterface.getCurrentTab(), searchEditorSelections);
                                    mSearchEditorFragmentInterface.populateTabFragment(mSearchEditorFragmentInterface.getCurrentTab());
                                }
                            }
                        });
            }

            //do not run this code when loan calculator has to run, else it will be slow
            if (!isDownPaymentTooLarge) {
                mSearchEditorFragmentInterface.setTabSearchEditorSelections(mSearchEditorFragmentInterface.getCurrentTab(), searchEditorSelections);
                mSearchEditorFragmentInterface.populateTabFragment(mSearchEditorFragmentInterface.getCurrentTab());
            }
        }
    }

}
