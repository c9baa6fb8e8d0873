package com.belvelix.realtor.search.criteria;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor.R;
import com.belvelix.realtor.command.AbstractSearchRequestBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor.util.FiltersComparable;
import com.belvelix.realtor.util.QuasiComparable;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"UnusedDeclaration", "UnusedParameters", "NullableProblems"})
public abstract class AbstractSearchCriteria implements Serializable, QuasiComparable, FiltersComparable, Cloneable {
    public static final String SEARCHING_TEXT = "";
    public static final boolean USE_SUPPLIED_LOCATION_CRITERIA = false;
    static final String LOG_TAG = AbstractSearchCriteria.class.getSimpleName();
    private static final long serialVersionUID = 1L;
    public boolean isNewYorkExperience = false;
    public boolean searchBoundary = false;
    // The currently selected sort option. The constructor makes it one of mSortStyleOptions.
    protected SortStyle mSortStyle;
    // List of sort options offered for this criteria
    protected SortStyle[] mSortStyleOptions;
    // The listener and results are transient, so both are null after deserialization;
    // getSearchResults recreates the results on demand.
    private transient SearchListener mSearchListener;
    private transient SearchResults mSearchResults = new SearchResults();
    private String mSearchGuid;
    private String mDescription;
    private String mHeaderPrefix;
    private String mLoadDescription;
    private SearchStatistics mSearchStatistics;

    // Every criteria starts with all four status filters offered: for sale, for rent,
    // pending/contingent and sold/off market.
    private StatusFilterStyle[] mStatusFilterStyle = new StatusFilterStyle[]{
            StatusFilterStyle.FOR_SALE, StatusFilterStyle.FOR_RENT, StatusFilterStyle.PENDING_CONTINGENT, StatusFilterStyle.SOLD_OFF_MARKET,
    };

    /**
     * Creates a new instance of the AbstractSearchCriteria object. Config for the selected sort is done here.
     *
     * @param defaultSortStyleOptions default sort styles. This can be changed by calling setSortStyleOptions
     * @param selectedSortStyle       default sort style
     */
    public AbstractSearchCriteria(SortStyle[] defaultSortStyleOptions, SortStyle selectedSortStyle, final int headerPrefixResId, final int loadDescResId) {
        // If the requested sort is not among the offered options, the first option is used, so the
        // options array must not be empty.
        if (!selectedSortStyle.isIn(defaultSortStyleOptions)) {
            selectedSortStyle = defaultSortStyleOptions[0];
        }

        mSortStyleOptions = defaultSortStyleOptions;
        mSortStyle = selectedSortStyle;

        // Both -1 and 0 mean "no resource"; the factories below pass -1 to leave the header prefix
        // or load description null.
        if (headerPrefixResId != -1 && headerPrefixResId != 0)
            mHeaderPrefix = getAppContext().getString(headerPrefixResId);
        if (loadDescResId != -1 && loadDescResId != 0)
            mLoadDescription = getAppContext().getString(loadDescResId);
    }

    public static IdSearchCriteria forFavoriteListings(Set<PropertyIndex> savedListingsIdList) {
        return new FavoriteListingsSearchCriteria(AbstractSortStyleOptions.getSavedListingsSortOptions(),
                SortStyle.SAVE_DATE_DESC, savedListingsIdList);
    }

    public static IdSearchCriteria forContactedListings(Set<PropertyIndex> contactedListingIdList) {
        return new ContactedListingsSearchCriteria(AbstractSortStyleOptions.getContactedListingsSortOptions(),
                SortStyle.CONTACTED_DATE_DESC, contactedListingIdList);
    }

    public static RentSearchCriteria forDefaultRentalSearch() {
        return new RentSearchCriteria(AbstractSortStyleOptions.getRentalSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.BEST_MATCH_DESC), -1, -1);
    }

    public static BuySearchCriteria forDefaultSaleSearch() {
        return new BuySearchCriteria(AbstractSortStyleOptions.getForSaleSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.RELEVANCE), -1, -1);
    }

    public static IdSearchCriteria forFavoriteListings(Set<PropertyIndex> savedListingsIdList, SortStyle sortStyle) {
        return new FavoriteListingsSearchCriteria(AbstractSortStyleOptions.getSavedListingsSortOptions(), sortStyle, savedListingsIdList);
    }

    /**
     * Returns a clone of the given criteria if it is a FormSearchCriteria, otherwise the flavor's default search.
     *
     * @return form search criteria
     */
    public static FormSearchCriteria forFormSearchWithSeed(AbstractSearchCriteria otherCriteria) {

        // If cloning fails, baseCriteria stays null and the flavor default search is returned
        // instead.
        AbstractSearchCriteria baseCriteria = null;
        try {
            baseCriteria = (AbstractSearchCriteria) otherCriteria.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // A non-form criteria, such as an id list, is never used as a seed; the flavor default
        // form search replaces it.
        if (!(baseCriteria instanceof FormSearchCriteria)) {
            baseCriteria = AbstractFlavorSearchCriteria.forDefaultSearch();
        }
        return (FormSearchCriteria) baseCriteria;
    }

    /**
     * Creates a new BuySearchCriteria based on a geo intent.
     * Format example: geo:47.6,-122.3?q=47.6,-122.3(Seattle+WA)
     *
     * @param intent The intent in geo
     * @return BuySearchCriteria
     */
    public static BuySearchCriteria forGeoIntent(final Intent intent) {
        // The description is set to the unknown-address text whatever forGeoUri found.
        final BuySearchCriteria buyCriteria = forGeoUri(intent.getData());
        buyCriteria.setDescription(buyCriteria.getUnknownAddressText());
        return buyCriteria;
    }

    /**
     * Get the search criteria based on a uri
     * Format example: geo:47.6,-122.3?q=47.6,-122.3(Seattle+WA)
     */
    public static BuySearchCriteria forGeoUri(final Uri uri) {
        // The scheme-specific part of "geo:47.6,-122.3?q=47.6,-122.3(Seattle+WA)" is
        // "47.6,-122.3?q=47.6,-122.3(Seattle+WA)"; the text before '?' gives latitude 47.6 and
        // longitude -122.3.
        final String schemeSpecificPart = uri.getSchemeSpecificPart();
        final String substring = schemeSpecificPart.split("\\?")[0];
        String[] split = null;
        // Both coordinates start at the fallback center so that any failed parse still yields a
        // usable search point.
        Double latitude = LatLongUtils.GEOGRAPHIC_CENTER_USA.getLatitude();
        Double longitude = LatLongUtils.GEOGRAPHIC_CENTER_USA.getLongitude();
        RuntimeException nfe = null;
        try {
            split = substring.split(",");
            // The latitude is held in a local until the longitude also parses, so a half-parsed
            // pair never mixes a parsed latitude with the default longitude.
            final double parsedLatitude = Double.parseDouble(split[0]);
            longitude = Double.parseDouble(split[1]);
            latitude = parsedLatitude;
        } catch (final NumberFormatException | ArrayIndexOutOfBoundsException notLatLong) {
            nfe = notLatLong;
        }

        /** We failed to retrieve the search criteria from the uri, so try again */
        if (nfe != null) {
            // The retry reads the query after "?q=" and expects latitude and longitude separated
            // by a space. If there are fewer than two tokens, the earlier failure is kept and
            // logged.
            split = schemeSpecificPart.split("\\?q=");
            if (split.length > 1) {
                final String[] split1 = split[1].split(" ");
                if (split1.length > 1) {
                    // The error is cleared before parsing, so only a failure of this second
                    // attempt is logged.
                    nfe = null;
                    try {
                        final double parsedLatitude = Double.parseDouble(split1[0]);
                        longitude = Double.parseDouble(split1[1]);
                        latitude = parsedLatitude;
                    } catch (NumberFormatException notLatLong) {
                        nfe = notLatLong;
                    }
                }
            }
        }

        // if bad criteria, log the failure
        if (nfe != null) {
            final String msg = "11:Failed to parse lat/lon from [" + uri + "]";
            RealtorLog.logErrorWithThrowable(LOG_TAG, msg, nfe);
        }

        /** If we could not get the lat/long but we could get an address, search that address */
        if (0 == latitude && 0 == longitude && Strings.isNonEmpty(schemeSpecificPart)) {
            String address = "";
            split = schemeSpecificPart.split("\\?q=");
            if (split.length > 1) {
                if (Strings.isNonEmpty(split[1])) {
                    address = split[1];
                }
            }
            return (BuySearchCriteria) forAddress(address, false);
        }

        // Otherwise a "near" radius for-sale search is centered on the parsed point, or on the
        // fallback center when both parses failed.
        return (BuySearchCriteria) forLatLong(new LatLong(latitude, longitude), false);
    }

    public static IdSearchCriteria forIdListings(SortStyle[] sortStyleOptions, SortStyle defaultSortStyle, List<PropertyIndex> listingIdList, final String formattedDescription) {
        // The anonymous subclass returns the caller's text for both formatted descriptions instead
        // of building them from the criteria.
        IdSearchCriteria idSearchCriteria = new IdSearchCriteria(sortStyleOptions, defaultSortStyle, -1, listingIdList) {
            private static final long serialVersionUID = 1L;

            @Override
            public String getFormattedDescription() {
                return formattedDescription;
            }

            @Override
            public String getFormattedDescriptionWithShortCriteria() {
                return formattedDescription;
            }
        };
        return idSearchCriteria;
    }

    // Rental and sale radius searches use different sort option sets and default sorts; the
    // session sort is used when it has one.
    private static FormSearchCriteria forLatLong(LatLong latLong, boolean isRental) {
        FormSearchCriteria newCriteria;
        if (isRental) {
            newCriteria = new RentSearchCriteria(AbstractSortStyleOptions.getRentalRadiusSortOptions(), AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_DESC), R.string.near_prefix, -1);
        } else {
            newCriteria = new BuySearchCriteria(AbstractSortStyleOptions.getRadiusSortOptions(), AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_ASC), R.string.near_prefix, -1);
        }

        // A null point leaves the criteria with whatever location it was constructed with.
        if (latLong != null) {
            LocationSearchCriteria locCriteria = LocationSearchCriteria.fromLatLong(latLong);
            newCriteria.setLocationCriteria(locCriteria);
        }
        return newCriteria;
    }

    public static BuySearchCriteria forMlsid(String mlsId) {
        BuySearchCriteria criteria = new BuySearchCriteria(
                AbstractSortStyleOptions.getMlsIdSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_DESC), R.string.mlsid_prefix, -1);

        criteria.setMlsId(mlsId);
        return criteria;
    }

    /**
     * Static factory method to return criteria in map view when none are passed in.
     *
     * @return criteria with appropriate map view description
     */
    public static BuySearchCriteria forNearbyHomesMapView() {

        BuySearchCriteria criteria = new BuySearchCriteria(
                AbstractSortStyleOptions.getForSaleSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.RELEVANCE), R.string.near_prefix,
                R.string.load_desc_nearby_homes_for_sale);

        criteria.getLocationCriteria().setSearchMethod(SearchMethod.CURRENT_LOCATION);

        return criteria;
    }

    /**
     * Static factory method to return criteria in radius search resultView when none are passed in.
     *
     * @return criteria with appropriate radius search description
     */
    public static BuySearchCriteria forNearbyHomesRadius() {

        BuySearchCriteria criteria = new BuySearchCriteria(
                AbstractSortStyleOptions.getRadiusSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.CLOSE_TO_ORIGIN_ASC), R.string.near_prefix,
                R.string.load_desc_nearby_homes_for_sale);

        criteria.getLocationCriteria().setSearchMethod(SearchMethod.RADIUS);

        return criteria;
    }

    /**
     * Static factory method to return criteria for open houses in map view when none are passed in.
     * criteria with appropriate map view description
     */
    public static BuySearchCriteria forNearbyOpenHouseMapView() {
        BuySearchCriteria criteria = new BuySearchCriteria(
                AbstractSortStyleOptions.getForSaleSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.RELEVANCE), R.string.near_prefix,
                R.string.load_desc_nearby_homes_for_sale);
        criteria.setIsOpenHouseSearch(true);
        criteria.getLocationCriteria().setSearchMethod(SearchMethod.CURRENT_LOCATION);
        return criteria;
    }

    /**
     * Static factory method to return rental criteria around the current location when none are passed in.
     *
     * @return criteria with appropriate nearby rentals description
     */
    public static RentSearchCriteria forNearbyRentals() {

        RentSearchCriteria criteria = new RentSearchCriteria(
                AbstractSortStyleOptions.getRentalSortOptions(),
                AbstractSortStyleOptions.getSessionSortStyle(SortStyle.BEST_MATCH_DESC), R.string.near_prefix,
                R.string.load_desc_nearby_rentals);

        criteria.getLocationCriteria().setSearchMethod(SearchMethod.CURRENT_LOCATION);

        return criteria;
    }

    /**
     * Static factory method to return criteria for nearby sold homes.
     * Uses forNearbyHomesMapView and switches it to the sold sort options.
     */
    public static BuySearchCriteria forNearbySoldHomes() {
        BuySearchCriteria criteria = AbstractSearchCriteria.forNearbyHomesMapView();
        // The options are replaced after construction, so the session sort is checked again
        // against the sold options and falls back to their first entry.
        criteria.mSortStyleOptions = AbstractSortStyleOptions.getSoldSortOptions();
        SortStyle selectedSortStyle = AbstractSortStyleOptions.getSessionSortStyle(criteria.mSortStyleOptions[0]);
        if (!selectedSortStyle.isIn(criteria.mSortStyleOptions)) {
            selectedSortStyle = criteria.mSortStyleOptions[0];
        }
        criteria.setSortStyle(selectedSortStyle);
        criteria.setSoldSearch(true);
        // This overrides the nearby-homes load description set by forNearbyHomesMapView.
        criteria.setLoadDescription(criteria.getString(R.string.load_desc_nearby_sold));
        return criteria;
    }

    public static RentSearchCriteria forNewRentalSearch() {
        RentSearchCriteria criteria = forDefaultRentalSearch();

        // A radius of zero is set on every "new" criteria built from the defaults.
        criteria.setRadius(0F);

        return criteria;
    }

    public static BuySearchCriteria forNewSaleCreteriaWithSort(SortStyle sortStyleOption) {
        BuySearchCriteria criteria = new BuySearchCriteria(AbstractSortStyleOptions.getForSaleSortOptions(), AbstractSortStyleOptions.getSessionSortStyle(sortStyleOption), -1, -1);
        criteria.setRadius(0F);
        return criteria;
    }

    public static BuySearchCriteria forNewSaleSearch() {
        BuySearchCriteria criteria = forDefaultSaleSearch();

        criteria.setRadius(0F);

        return criteria;
    }

    public static BuySearchCriteria forNewSoldSearch() {
        BuySearchCriteria criteria = (BuySearchCriteria) AbstractSearchCriteria.forNewSaleSearch();
        criteria.mSortStyleOptions = AbstractSortStyleOptions.getSoldSortOptions();
        // Unlike forNearbySoldHomes, the session sort is ignored here and the first sold option is
        // always selected.
        criteria.setSortStyle(AbstractSortStyleOptions.getSoldSortOptions()[0]);
        criteria.setSoldSearch(true);
        return criteria;
    }

    public static NotificationsSearchCriteria forNotificationsSearch(Collection<PropertyIndex> lids) {
        return new NotificationsSearchCriteria(AbstractSortStyleOptions.getForSaleSortOptions(), SortStyle.PRICE_DESC, lids);
    }

    public static AbstractSearchCriteria forRealtorIntent(Intent intent) {
        // Returns null when the intent has no "searchCriteria" extra, and throws a
        // ClassCastException if the extra is a different Serializable.
        AbstractSearchCriteria criteria = (AbstractSearchCriteria) intent.getSerializableExtra("searchCriteria");

        return criteria;
    }

    public static IdSearchCriteria forRecentListings(Set<PropertyIndex> recentListingIdList) {
        return new RecentlyViewedSearchCriteria(AbstractSortStyleOptions.getRecentListingsSortOptions(),
                SortStyle.VIEW_DATE_DESC, recentListingIdList);
    }

    public static FormSearchCriteria forRecentSearch(boolean isRentalSearchCriteria) {

        if (isRentalSearchCriteria) {
            return forDefaultRentalSearch();
        } else {
            return forDefaultSaleSearch();
        }
    }

    /**
     * Creates a new instance of the AbstractSearchCriteria object representing searching notification center for a single
     * rental property.
     *
     * @param propertyId        single property id
     * @param recipients        notification recipients
     * @param formattedCriteria formatted description to show
     * @param title             title to show
     */
    public static AbstractNotificationSearchCriteria forRentAlertedListing(String propertyId, Collection<String> recipients,
                                                                           String formattedCriteria, String title) {
        AbstractNotificationSearchCriteria criteria = new RentNotificationSearchCriteria(AbstractSortStyleOptions.getRentalSortOptions(),
                SortStyle.BEST_MATCH_DESC, -1, propertyId, recipients);
        criteria.setFormattedDescription(formattedCriteria);
        criteria.setTitle(title);
        return criteria;
    }

    public static AbstractNotificationSearchCriteria forSaleAlertedListing(final String propertyId, final Collection<String> recipients, final String formattedCriteria, final String title) {
        AbstractNotificationSearchCriteria criteria = new SaleNotificationSearchCriteria(AbstractSortStyleOptions.getForSaleSortOptions(), SortStyle.PRICE_DESC, -1, propertyId, recipients);
        criteria.setFormattedDescription(formattedCriteria);
        criteria.setTitle(title);
        return criteria;
    }

    public static FormSearchCriteria forSavedSearch(boolean isRentalSearchCriteria) {
        return forRecentSearch(isRentalSearchCriteria);
    }

    // Clears the per-run and display state so a cloned criteria can be reused for another view
    // while its filters are kept.
    public static void reset(FormSearchCriteria criteria) {
        if (criteria == null) return;
        //null out id and saved date
        criteria.clearIdAndSaveDate();
        //remove the loading text
        criteria.setLoadDescription(null);
        //null out the header text
        criteria.setHeaderPrefix(null);
        //reset the page info when toggling search views
        criteria.setPageNumber(0);
        //reset viewport search
        criteria.setUserMapPanSearch(false);
        //clear the description
        criteria.setDescription(null);
    }

    // Form criteria are cloned and reset, then switched to a viewport search. Any other criteria,
    // or a failed clone, is replaced by the flavor nearby map view.
    public static FormSearchCriteria toMapViewCriteria(AbstractSearchCriteria mCriteria) {
        FormSearchCriteria criteria = null;
        if (mCriteria instanceof FormSearchCriteria) {
            try {
                criteria = (FormSearchCriteria) ((FormSearchCriteria) mCriteria).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (criteria == null) {
            criteria = AbstractFlavorSearchCriteria.forNearbyMapView();
        } else {
            AbstractSearchCriteria.reset(criteria);

            //search by the map viewport
            LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria().setSearchMethod(SearchMethod.VIEWPORT);
            criteria.setLocationCriteria(locationSearchCriteria);
        }
        return criteria;
    }

    // Same as toMapViewCriteria except the clone searches around the current location.
    public static FormSearchCriteria toNearbyMapViewCriteria(AbstractSearchCriteria mCriteria) {
        FormSearchCriteria criteria = null;
        if (mCriteria instanceof FormSearchCriteria) {
            try {
                criteria = (FormSearchCriteria) ((FormSearchCriteria) mCriteria).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (criteria == null) {
            criteria = AbstractFlavorSearchCriteria.forNearbyMapView();
        } else {
            AbstractSearchCriteria.reset(criteria);
            //update location criteria to use the current location
            LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria().setSearchMethod(SearchMethod.CURRENT_LOCATION);
            criteria.setLocationCriteria(locationSearchCriteria);
        }
        return criteria;
    }

    private static FormSearchCriteria forAddress(String address, boolean isRental) {
        FormSearchCriteria newCriteria;
        if (isRental) {
            newCriteria = new RentSearchCriteria(AbstractSortStyleOptions.getRentalRadiusSortOptions(), AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_DESC), R.string.near_prefix, -1);
        } else {
            newCriteria = new BuySearchCriteria(AbstractSortStyleOptions.getRadiusSortOptions(), AbstractSortStyleOptions.getSessionSortStyle(SortStyle.PRICE_ASC), R.string.near_prefix, -1);
        }
        // Null or empty addresses leave the location unset rather than searching for an empty
        // string.
        if (address != null && !address.isEmpty()) {
            LocationSearchCriteria locCriteria = LocationSearchCriteria.fromAddress(address);
            newCriteria.setLocationCriteria(locCriteria);
        }
        return newCriteria;
    }

    /**
     * Verifies that the passed in criteria container matches the search type specified by the criteria
     *
     * @param criteria a criteria container
     */
    public static void validateSortSetting(FormSearchCriteria criteria) {
        SortStyle[] sortOptions = criteria.getSortStyleOptions();

        // Sold is checked first, so a sold search is never re-sorted as a for-sale search.
        if (criteria.isSoldSearch()) { // sold
            boolean isSold = Arrays.equals(sortOptions, AbstractSortStyleOptions.getSoldRadiusSortOptions());
            boolean isMap = Arrays.equals(sortOptions, AbstractSortStyleOptions.getSoldSortOptions());

            if (!isSold && !isMap) {
                criteria.setSortStyleOptions(AbstractSortStyleOptions.getSoldSortOptions());
                criteria.setSortStyle(SortStyle.PRICE_DESC);
            }

        } else if (criteria.isForSaleSearch()) { // for sale
            boolean isRadius = Arrays.equals(sortOptions, AbstractSortStyleOptions.getRadiusSortOptions());
            boolean isMap = Arrays.equals(sortOptions, AbstractSortStyleOptions.getForSaleSortOptions());

            if (!isRadius && !isMap) {
                AbstractSearchCriteria defaultCriteria = AbstractSearchCriteria.forDefaultSaleSearch();
                criteria.setSortStyleOptions(defaultCriteria.getSortStyleOptions());
                criteria.setSortStyle(defaultCriteria.getSelectedSortStyle());
            }
        } else if (criteria.isRentalSearch()) { // rentals
            boolean isRadius = Arrays.equals(sortOptions, AbstractSortStyleOptions.getRentalRadiusSortOptions());
            boolean isMap = Arrays.equals(sortOptions, AbstractSortStyleOptions.getRentalSortOptions());

            // A rental sorted by CLOSE_TO_ORIGIN_ASC keeps its options even when they match
            // neither rental set.
            if (criteria.mSortStyle != SortStyle.CLOSE_TO_ORIGIN_ASC && !isRadius && !isMap) {
                AbstractSearchCriteria defaultCriteria = AbstractSearchCriteria.forDefaultRentalSearch();
                criteria.setSortStyleOptions(defaultCriteria.getSortStyleOptions());
                criteria.setSortStyle(defaultCriteria.getSelectedSortStyle());
            }
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone is shallow: the sort options array and the other reference fields are shared
        // with the original. Only the statistics are copied.
        AbstractSearchCriteria cloned = (AbstractSearchCriteria) super.clone();
        cloned.setSortStyle(this.getSelectedSortStyle());
        cloned.setSortStyleOptions(this.getSortStyleOptions());
        // The statistics are cloned so that later changes to the copy's run dates do not reach the
        // original.
        if (cloned.getSearchStatistics() != null)
            cloned.setSearchStatistics((AbstractSearchCriteria.SearchStatistics) cloned.getSearchStatistics().clone());
        return cloned;
    }

    /**
     * Compares like equals and also compares the search results.
     */
    public boolean deepEquals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final AbstractSearchCriteria other = (AbstractSearchCriteria) obj;
        if (!equals(obj))
            return false;
        if (!Objects.equals(this.mSearchResults, other.mSearchResults))
            return false;
        return true;
    }

    /**
     * AbstractSearchCriteria comparison performed off description, header prefix and sort styles.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AbstractSearchCriteria other = (AbstractSearchCriteria) obj;

        if (mDescription == null) {
            if (other.mDescription != null)
                return false;
        } else if (!mDescription.equals(other.mDescription))
            return false;

        if (mHeaderPrefix == null) {
            if (other.mHeaderPrefix != null)
                return false;
        } else if (!mHeaderPrefix.equals(other.mHeaderPrefix))
            return false;
        if (mSortStyle == null) {
            if (other.mSortStyle != null)
                return false;
        } else if (!mSortStyle.equals(other.mSortStyle))
            return false;
        // Arrays.equals compares the options element by element and in order, so the same styles
        // in a different order are not equal.
        if (!Arrays.equals(mSortStyleOptions, other.mSortStyleOptions))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDescription == null) ? 0 : mDescription.hashCode());
        result = prime * result + ((mHeaderPrefix == null) ? 0 : mHeaderPrefix.hashCode());
        result = prime * result + ((mSortStyle == null) ? 0 : mSortStyle.hashCode());
        result = prime * result + Arrays.hashCode(mSortStyleOptions);
        return result;
    }

    // Matches are collected first and removed afterwards, because removing while iterating the
    // results would break the loop.
    public void filterUnknowns() {
        if (mSearchResults == null) return;
        List<RealtyEntity> unknowns = new ArrayList<>();
        for (RealtyEntity r : mSearchResults) {
            if (r.prop_status == PropertyStatus.unknown) {
                unknowns.add(r);
            }
        }
        mSearchResults.removeAll(unknowns);
    }

    @Override
    public boolean filtersEquals(Object other) {
        // Filters count as equal for any two criteria of the same class; subclasses refine this.
        // quasiEquals relies on it.
        if (this == other)
            return true;
        return other != null && getClass() == other.getClass();
    }

    /**
     * Get Application context (to keep this class outside the context)
     *
     * @return actual application context
     */
    public Context getAppContext() {
        return MainApplication.getInstance();
    }

    public String getDescription() {
        return mDescription;
    }

    public String getHeaderPrefix() {
        return mHeaderPrefix;
    }

    public String getLoadDescription() {
        return mLoadDescription;
    }

    public abstract LatLong getSearchCenter();

    public PropertyStatus getPropertyStatus() {
        // Sold and off-market are checked before rental and sale, so a sold search reports
        // not_for_sale even if it is also a for-sale search.
        if (isSoldSearch() || isOffmarketSearch()) {
            return PropertyStatus.not_for_sale;
        } else if (isRentalSearch()) {
            return PropertyStatus.for_rent;
        } else if (isForSaleSearch()) {
            return PropertyStatus.for_sale;
        }
        // Null when the criteria is none of sold, off-market, rental or for sale.
        return null;
    }

    /**
     * @return search guid used for keeping track of multiple calls when needed
     */
    public String getSearchGuid() {
        return mSearchGuid;
    }

    public SearchListener getSearchListener() {
        return mSearchListener;
    }

    public SearchResults getSearchResults() {
        // The results are recreated here because the transient field is null after deserialization
        // or after setSearchResults(null).
        if (mSearchResults == null) {
            mSearchResults = new SearchResults();
        }
        return mSearchResults;
    }

    public void setSearchResults(SearchResults searchResults) {
        mSearchResults = searchResults;
    }

    public SearchStatistics getSearchStatistics() {
        return mSearchStatistics;
    }

    public void setSearchStatistics(SearchStatistics searchStatistics) {
        mSearchStatistics = searchStatistics;
    }

    public String getSearchableDescription() {
        return getDescription();
    }

    public SortStyle getSelectedSortStyle() {
        return mSortStyle;
    }

    public SortStyle[] getSortStyleOptions() {
        return mSortStyleOptions;
    }

    // The selected sort is not checked against the new options; callers set both.
    protected void setSortStyleOptions(SortStyle[] sortOptions) {
        mSortStyleOptions = sortOptions;
    }

    public StatusFilterStyle[] getStatusFilterStyle() {
        return mStatusFilterStyle;
    }

    public void setStatusFilterStyle(StatusFilterStyle[] filterStyles) {
        this.mStatusFilterStyle = filterStyles;
    }

    protected String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public abstract boolean isSavable(Boolean ignoreGeoBounds);

    public abstract boolean isSaved();

    public abstract boolean isIdSearch();

    public abstract boolean isMlsIdSearch();

    public abstract boolean isFilterableSearch();

    public abstract String getDetailedDescription();

    public abstract String getFormattedCriteria();

    public abstract String getFormattedDescription();

    public abstract String getFormattedDescriptionWithShortCriteria();

    public abstract String getFormattedResultDescription(int resultCount);

    public abstract String getShortFormattedCriteria();

    public abstract String getSearchFormattedAddress();

    public abstract boolean isForSaleSearch();

    public abstract boolean isRentalSearch();

    public abstract Boolean isNewHomePlanSearch();

    public abstract boolean isSoldSearch();

    public abstract boolean isOffmarketSearch();

    /**
     * Set the search results, listener and guid.
     *
     * @param searchResults  search results
     * @param searchListener search result listener
     * @param searchGuid     search guid
     */
    public void initializeSearch(SearchResults searchResults, SearchListener searchListener, String searchGuid) {
        // This must be called before the notify methods, which use the listener without a null
        // check.
        mSearchResults = searchResults;
        mSearchListener = searchListener;
        mSearchGuid = searchGuid;
    }

    /**
     * Notifies the search listener that another search is about to run
     */
    public void notifyAboutToRunAnotherSearch() {
        getSearchListener().onAboutToRunAnotherSearch(mSearchGuid, this);
    }

    /**
     * Notifies the search listener that the reverse geocode is done
     */
    public void notifyAfterReverseGeocode() {
        getSearchListener().afterReverseGeocode(mSearchGuid);
    }

    @Override
    public boolean quasiEquals(Object other) {
        return filtersEquals(other);
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setHeaderPrefix(String headerPrefix) {
        mHeaderPrefix = headerPrefix;
    }

    public void setLoadDescription(String loadDescription) {
        mLoadDescription = loadDescription;
    }

    public void setSortStyle(SortStyle sortStyle) {
        mSortStyle = sortStyle;
    }

    public String getUnknownAddressText() {
        return getString(R.string.criteria_unknown_address);
    }

    /**
     * Some value objects have an option.  In this case, we want to make sure
     * we keep the same structure all the way up, even if no value is supplied
     * But the corresponding value is empty
     */
    public Boolean getNoHoaFee() {
        return null;
    }

    /**
     * Some value objects have an option.  In this case, we want to make sure
     * we keep the same structure all the way up, even if no value is supplied
     * But the corresponding value is empty
     */
    public Double getHoaMaxFee() {
        return null;
    }

    /**
     * Some value objects have an option.  In this case, we want to make sure
     * we keep the same structure all the way up, even if no value is supplied
     * But the corresponding value is empty
     */
    public Double getHoaFeeOptional() {
        return null;
    }

    public boolean getSupportViewportSearch() {
        return false;
    }

    public boolean isAppIndexSupportedSearch() {
        return false;
    }

    public boolean isMapViewSearchCompatible() {
        return false;
    }

    /**
     * Prime a new search criteria when an existing one is being switched out
     */
    public AbstractSearchCriteria switchSearchType(PropertyStatus listingCategory) {
        // Only form criteria change type; any other criteria is returned unchanged.
        if (!(this instanceof FormSearchCriteria)) {
            return this;
        }
        FormSearchCriteria newCriteria = null;
        final FormSearchCriteria oldCriteria = (FormSearchCriteria) this;
        switch (listingCategory) {
            case for_rent:
                newCriteria = forNewRentalSearch();
                break;
            case for_sale:
                newCriteria = forNewSaleSearch();
                break;
            // Any status other than for_rent or for_sale gives a nearby sold search.
            default: //includes PropertyStatus.not_for_sale
                newCriteria = forNearbySoldHomes();
                break;
        }
        // The filters and then the prices from the old criteria are copied into the new type's
        // defaults.
        newCriteria.combineCriteria(oldCriteria);
        newCriteria.combinePrices(oldCriteria);
        return newCriteria;
    }

    @Override
    public String toString() {
        return "AbstractSearchCriteria{" +
                "mSearchListener=" + mSearchListener +
                ", mSearchResults=" + mSearchResults +
                ", mSortStyle=" + mSortStyle +
                ", mSortStyleOptions=" + Arrays.toString(mSortStyleOptions) +
                ", mSearchGuid='" + mSearchGuid + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mHeaderPrefix='" + mHeaderPrefix + '\'' +
                ", mLoadDescription='" + mLoadDescription + '\'' +
                ", isNewYorkExperience=" + isNewYorkExperience +
                ", mSearchStatistics=" + mSearchStatistics +
                '}';
    }

    /**
     * Should this search be stored as a recent search in it's corresponding criteria
     *
     * @return stored has recent
     */
    public boolean shouldSaveAsRecent() {
        return false;
    }

    // Run counts and view totals for a criteria. clone copies both dates so clones never share a
    // mutable Date.
    public static class SearchStatistics implements Serializable, Cloneable {
        private Date mFirstRunDate;
        private Date mLastRunDate;
        private long mRunTimes;
        private long mListingsViewed;

        public SearchStatistics(Date firstRunDate, Date lastRunDate, long runTimes, long listingsViewed) {
            mFirstRunDate = firstRunDate;
            mLastRunDate = lastRunDate;
            mRunTimes = runTimes;
            mListingsViewed = listingsViewed;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            SearchStatistics clone = (SearchStatistics) super.clone();
            if (mFirstRunDate != null)
                clone.mFirstRunDate = new Date(mFirstRunDate.getTime());
            if (mLastRunDate != null)
                clone.mLastRunDate = new Date(mLastRunDate.getTime());
            return clone;
        }

        public Date getFirstRunDate() {
            return mFirstRunDate;
        }

        public Date getLastRunDate() {
            return mLastRunDate;
        }

        public long getListingsViewed() {
            return mListingsViewed;
        }

        public long getRunTimes() {
            return mRunTimes;
        }
    }

    public interface RequestBuilderProvider {

        AbstractSearchRequestBuilder getRequestBuilder();
    }

    public interface Paginatable {

        public int getPageNumber();

        public int getPageSize();

        public void setPageNumber(int pageNumber);

        public void setPageSize(int pageSize);
    }

    /**
     * Callback after search results are found.
     *
     */
    public interface SearchListener {

        /**
         * Called after everything (including reverse geocode) is all done in {@link AbstractSearchCriteria}.
         *
         * @param searchGuid search guid
         */
        void afterReverseGeocode(String searchGuid);

        /**
         * Called after all search results are parsed.
         *
         * @param searchGuid search guid
         * @param isSuccess  whether the search was successful
         */
        void afterSearch(String searchGuid, boolean isSuccess);

        /**
         * Called before doing any search related parsing or processing in {@link AbstractSearchCriteria}.
         *
         * @param searchGuid   search guid
         * @param requestSent whether the search request has been sent
         */
        void beforeSearch(String searchGuid, boolean requestSent);

        /**
         * Called when {@link AbstractSearchCriteria} is processing current search request but is about to process {@code criteria}.
         * @param searchGuid search guid
         * @param criteria criteria to be processed
         */
        void onAboutToRunAnotherSearch(String searchGuid, AbstractSearchCriteria criteria);

        void onExpiredFavoriteListingsFound(List<RealtyEntity> expiredPropertyIds);

        /**
         * Called when an error occured during search phase.
         * @param searchGuid search guid
         * @param errorCode error code
         */
        void onFailure(String searchGuid, SearchResults.SearchErrorCode errorCode);

        /**
         * Called when search results are parsed
         * @param searchGuid search guid
         * @param doNotZoomToExtents whether we should zoom to the extents of the result set. Returns true if paging.
         * @param criteria criteria which parser has been working on, just in case we changed something in {@link AbstractSearchCriteria}.
         * @param searchResults search results
         */
        void onSearchResults(String searchGuid, boolean doNotZoomToExtents, AbstractSearchCriteria criteria, SearchResults searchResults);

        boolean shouldSaveAsRecent(String searchGuid);
    }
}
