/*
 * Holds the filter state shared by form-based property searches: price, beds, baths, square
 * footage, listing age, HOA fees and property types. It also holds a LocationSearchCriteria that
 * decides the search method and feeds the location, description and sort logic. applySavedSearch
 * rebuilds this state from a stored ISearch, and combineCriteria and combinePrices copy state from
 * another instance. The description methods turn the location and superclass description into
 * display and search strings. equals, quasiEquals and filtersEquals compare at decreasing
 * strictness, with filtersEquals looking only at filter values, and clone copies the location,
 * suggestion and type lists so a copy can be edited alone.
 */
package com.belvelix.realtor.search.criteria;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor.type.CollaboratorRoleType;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Parsers;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.util.SearchToolbarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Code common to BuySearchCriteria and RentSearchCriteria.
 */
@SuppressLint("FieldGetter")
public abstract class FormSearchCriteria extends AbstractSearchCriteria implements AbstractSearchCriteria.Paginatable, AbstractSearchCriteria.RequestBuilderProvider, Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    public static final int MAX_BEDS = 5;

    /**
     * Sentinel for an unset bed bound; it is the initial value of both bed fields and the fallback
     * passed to Parsers.toInt for them in applySavedSearch, and isAppIndexSupportedSearch reads
     * both bounds equal to it as no bed filter.
     */
    public static final int ANY_BED = -1;

    private LocationSuggestion mSelectedSuggestion;

    /**
     * Separator placed between the two bounds by getSearchBaths and getSearchBeds, giving text
     * such as "2 - 4".
     */
    private String mHyphenWithSpace = " - ";

    private int minBeds = ANY_BED;

    private int maxBeds = ANY_BED;

    private int minPrice;

    /**
     * A value of 0 means no upper price bound, as isInfiniteMaxPrice reports.
     */
    private int maxPrice;

    private int listingSquareFeetMin;

    private int listingSquareFeetMax;

    private float minBaths;

    private float maxBaths;

    private int mHiddenListingCount;

    private boolean newListing;

    /**
     * Never null, because setListedDateMin maps null to "". Otherwise it holds the date string
     * that applySavedSearch computes from daysOnMarket.
     */
    private String listedDateMin = "";

    /**
     * Zero means no listing-age filter; applySavedSearch then clears listedDateMin.
     */
    private int daysOnMarket = 0;

    /**
     * The three HOA values are nullable objects; filtersEquals compares them only for for-sale
     * searches, while equals always compares them.
     */
    private Boolean mNoHoaFee;

    private Double mHoaMaxFee;

    private Double mHoaFeeOptional;

    /**
     * A non-empty value marks the search as saved (see isSaved); clearIdAndSaveDate resets it.
     */
    private String searchId;

    /**
     * Supplies the search method, center point, MLS ID, postal code and radius; clone gives each
     * copy its own instance, while combineCriteria shares the other instance by reference.
     */
    private LocationSearchCriteria mLocationCriteria = new LocationSearchCriteria();

    private CobuyerProperty cobuyerProperty;

    private Date saveDate;

    private int pageNumber;

    /**
     * Results per page when nothing else is set; pageNumber starts at 0. Both take part in equals
     * and hashCode.
     */
    private int pageSize = 200;

    /**
     * Selected property type(s).
     */
    private List<PropertyType> mPropertyTypes = new ArrayList<>();

    // Selected property subtype(s).
    private List<PropertySubType> mPropertySubTypes = new ArrayList<>();

    /**
     * Not compared in equals or hashCode, so two criteria that differ only in this flag are equal.
     */
    private boolean mIsUserMapPanSearch = false;

    /**
     * The sort arguments go straight to the superclass; the search-specific fields keep their
     * initializer values until setters or applySavedSearch change them.
     */
    public FormSearchCriteria(final SortStyle[] styles, final SortStyle style, final int primaryValue, final int secondaryValue) {
        super(styles, style, primaryValue, secondaryValue);
    }

    /**
     * Subclasses supply their sort set. removeRadiusSortOptions falls back to it, and
     * applySavedSearch matches the saved sort parameter against it.
     */
    protected abstract SortStyle[] getDefaultSortStyles();

    public int getDaysOnMarket() {
        return daysOnMarket;
    }

    public void setDaysOnMarket(final int daysOnMarket) {
        this.daysOnMarket = daysOnMarket;
    }

    public int getHiddenListingCount() {
        return mHiddenListingCount;
    }

    public void setHiddenListingCount(final int hiddenListingCount) {
        mHiddenListingCount = hiddenListingCount;
    }


    public LatLong getLatLong() {
        return mLocationCriteria.getLatLong();
    }

    public void setLatLong(final LatLong latLong) {
        mLocationCriteria.setLatLong(latLong);
    }

    public String getListedDateMin() {
        return listedDateMin;
    }

    public int getListingSquareFeetMax() {
        return listingSquareFeetMax;
    }

    public int getListingSquareFeetMin() {
        return listingSquareFeetMin;
    }

    public LocationSearchCriteria getLocationCriteria() {
        return mLocationCriteria;
    }

    public void setLocationCriteria(final LocationSearchCriteria criteria) {
        mLocationCriteria = criteria;
    }

    public float getMaxBaths() {
        return maxBaths;
    }

    public int getMaxBeds() {
        return maxBeds;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public float getMinBaths() {
        return minBaths;
    }

    public int getMinBeds() {
        return minBeds;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getMlsId() {
        return mLocationCriteria.getMlsid();
    }

    public void setMlsId(final String mlsId) {
        mLocationCriteria.setMlsid(mlsId);
        // Rewrites the description from the new ID as well, so getDescription and
        // getSearchableDescription follow the MLS value.
        setDescription(SearchToolbarUtil.getFormattedMlsString(getAppContext().getResources(), getMlsId()));
    }

    public String getMlsPrefix() {
        return SearchToolbarUtil.getMlsPrefix(getAppContext().getResources());
    }

    /**
     * The trailing space is part of the prefix, so getSearchableDescription strips the word and
     * the space together.
     */
    public String getNearPrefix() {
        return getAppContext().getString(R.string.near_prefix) + " ";
    }

    public String getAreaForPrefix() {
        return getAppContext().getString(R.string.area_for_prefix) + " ";
    }

    public String getAreaInPrefix() {
        return getAppContext().getString(R.string.area_in_prefix) + " ";
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setPageNumber(final int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPostalCode() {
        return mLocationCriteria.getPostalCode();
    }

    public List<PropertySubType> getPropertySubTypes() {
        return mPropertySubTypes;
    }

    public void setPropertySubTypes(final List<PropertySubType> propertySubTypes) {
        mPropertySubTypes = propertySubTypes;
    }

    public List<PropertyType> getPropertyTypes() {
        return mPropertyTypes;
    }

    public void setPropertyTypes(final List<PropertyType> propertyTypes) {
        mPropertyTypes = propertyTypes;
    }

    public float getRadius() {
        return getLocationCriteria().getRadius();
    }

    public void setRadius(final float radius) {
        // setLocationCriteria can store null, so the radius is only written when location criteria
        // exist.
        if (getLocationCriteria() == null) {
            return;
        }
        getLocationCriteria().setRadius(radius);
    }

    public void setSelectedSuggestion(final LocationSuggestion suggestion) {
        mSelectedSuggestion = suggestion;
    }

    public Date getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(final Date saveDate) {
        this.saveDate = saveDate;
    }

    /**
     * Returns "min - max" when either bound is positive, else null; for min 1.5 and max 0 it gives
     * "1.5 - 0.0", since floats print with a decimal.
     */
    public String getSearchBaths() {

        if (getMinBaths() > 0 || getMaxBaths() > 0) {

            return getMinBaths() + mHyphenWithSpace + getMaxBaths();
        }

        return null;
    }

    /**
     * Returns null when neither bound is positive, which includes both bounds at ANY_BED; for min
     * 2 and max 4 it gives "2 - 4".
     */
    public String getSearchBeds() {

        if (getMinBeds() > 0 || getMaxBeds() > 0) {

            return getMinBeds() + mHyphenWithSpace + getMaxBeds();
        }

        return null;
    }

    @Override
    public LatLong getSearchCenter() {
        return getLatLong();
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(final String searchId) {
        this.searchId = searchId;
    }

    /**
     * Clearing the ID makes isSaved return false, so the criteria can be stored again as a new
     * search.
     */
    public void clearIdAndSaveDate() {
        setSearchId(null);
        setSaveDate(null);
    }

    @Override
    public String getSearchFormattedAddress() {
        return mLocationCriteria.getFormattedAddress();
    }

    /**
     * Recreates empty location criteria when the field is null, so callers of this method always
     * get a method from a non-null object, and later location calls see that object.
     */
    public SearchMethod getSearchMethod() {
        if (mLocationCriteria == null) {
            mLocationCriteria = new LocationSearchCriteria();
        }
        return mLocationCriteria.getSearchMethod();
    }

    public LocationSuggestion getSelectedSuggestion() {
        return mSelectedSuggestion;
    }

    /**
     * A zero maximum stands for no price cap; negative values are not treated as infinite here.
     */
    public boolean isInfiniteMaxPrice() {
        return maxPrice == 0;
    }

    public boolean isNewListing() {
        return newListing;
    }

    public void setNewListing(boolean newListing) {
        this.newListing = newListing;
    }

    @Override
    public boolean isSaved() {
        return !Strings.isEmpty(searchId);
    }

    @Override
    public boolean isFilterableSearch() {
        return false;
    }

    @Override
    public boolean isIdSearch() {
        return false;
    }

    /**
     * The location criteria must allow app indexing first. After that, any set price, bed, bath or
     * minimum-area filter, or a partial type selection, disqualifies the search. The types are
     * judged by list size against PropertyType.propertyTypeValues.
     */
    @Override
    public boolean isAppIndexSupportedSearch() {
        if (!mLocationCriteria.isAppIndexSupportedSearch()) {
            return false;
        }

        // Supported only when no price, bed, bath or square-footage filter is set
        // and every property type is selected.
        if (minPrice <= 0
                && maxPrice <= 0
                && minBeds == ANY_BED
                && maxBeds == ANY_BED
                && !(minBaths > 0)
                && !(maxBaths > 0)
                && (mPropertyTypes != null && mPropertyTypes.size() == PropertyType.propertyTypeValues.length)
                && listingSquareFeetMin <= 0) {
            return true;
        }
        return false;

    }

    @Override
    public boolean shouldSaveAsRecent() {
        return true;
    }

    /**
     * Turns an empty or null description into "", so callers can concatenate without a null check.
     */
    @Override
    public String getFormattedDescription() {

        String s = getDescription();
        if (Strings.isEmpty(s)) {
            s = "";
        }

        return s;
    }

    /**
     * A commute search with a commute place shows that place's address; every other case uses the
     * superclass description.
     */
    @Override
    public String getDescription() {

        final LocationSearchCriteria lc = getLocationCriteria();
        if (lc != null && lc.getSearchMethod() == SearchMethod.COMMUTE && lc.getCommutePlace() != null) {
            return lc.getCommutePlace().getAddress();
        }

        return super.getDescription();
    }

    /**
     * Adds debug detail. A radius search appends the center point, and an MLS search replaces the
     * text with the MLS ID. Every path then appends the lower-cased method name, using Locale.US
     * so the text does not depend on the device locale. A radius description "Near Main St" with a
     * center gives "Near Main St (<latLong>) (radius)".
     */
    @Override
    public String getDetailedDescription() {

        String desc = Strings.emptyIfNull(getDescription());
        final SearchMethod searchMethod = getSearchMethod();
        if (searchMethod == null) {
            return desc;
        }

        switch (searchMethod) {
            case RADIUS:
                if (getLatLong() != null) {
                    desc = desc + " (" + getLatLong() + ")";
                }
                break;
            case MLSID:
                desc = getMlsId();
                break;
            default:
                break;
        }

        return (desc + " (" + searchMethod.name().toLowerCase(Locale.US) + ")").trim();
    }

    /**
     * Joins the description and short criteria and turns every " |" separator into a comma;
     * "Austin" with "3 beds | 2 baths" becomes "Austin, 3 beds, 2 baths".
     */
    @Override
    public String getFormattedDescriptionWithShortCriteria() {

        final String desc = getFormattedDescription();
        final String shortCriteria = getShortFormattedCriteria();

        if (!TextUtils.isEmpty(shortCriteria)) {
            return (desc + ", " + shortCriteria).replace(" |", ",");
        }

        return desc;
    }

    /**
     * Recovers the bare place text from the description. At most one prefix is removed, checked in
     * the order near, area-in, area-for, MLS. Any trailing parenthesized suffix is then cut at the
     * last "(". "Near Main St (radius)" becomes "Main St ", keeping the space before the bracket.
     */
    @Override
    public String getSearchableDescription() {

        String desc = getDescription();
        if (Strings.isEmpty(desc)) {
            return desc;
        }

        if (desc.startsWith(getNearPrefix())) {
            desc = desc.substring(getNearPrefix().length());
        }
        else if (desc.startsWith(getAreaInPrefix())) {
            desc = desc.substring(getAreaInPrefix().length());
        }
        else if (desc.startsWith(getAreaForPrefix())) {
            desc = desc.substring(getAreaForPrefix().length());
        }
        else if (desc.startsWith(getMlsPrefix())) {
            desc = desc.substring(getMlsPrefix().length());
        }

        if (desc.endsWith(")")) {
            final int idx = desc.lastIndexOf("(");
            if (idx != -1) {
                desc = desc.substring(0, idx);
            }
        }

        return desc;
    }

    /**
     * super.clone copies fields shallowly, so the location criteria and suggestion are cloned and
     * both type lists are rebuilt as new ArrayLists. Edits to a copy's lists or location then
     * leave the source unchanged; the enum elements themselves are shared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final FormSearchCriteria c = (FormSearchCriteria) super.clone();
        if (mLocationCriteria != null) {
            c.mLocationCriteria = (LocationSearchCriteria) mLocationCriteria.clone();
        }
        if (mSelectedSuggestion != null) {
            c.mSelectedSuggestion = (LocationSuggestion) mSelectedSuggestion.clone();
        }
        if (mPropertyTypes != null) {
            c.mPropertyTypes = new ArrayList<PropertyType>();
            for (PropertyType pt : mPropertyTypes) {
                c.mPropertyTypes.add(pt);
            }
        }
        if (mPropertySubTypes != null) {
            c.mPropertySubTypes = new ArrayList<PropertySubType>();
            for (PropertySubType pt : mPropertySubTypes) {
                c.mPropertySubTypes.add(pt);
            }
        }
        return c;
    }

    /**
     * Logs the parse failure together with the saved search ID, so the stored search that failed
     * can be identified.
     */
    private void onRecoverableException(final Exception e) {

        final String msg = "14" + ":" + "saved search ID:" + searchId;
        RealtorLog.logErrorWithThrowable(LOG_TAG, msg, e);
    }

    /**
     * Has a side effect: before returning, a non-radius search may drop the radius sort set and
     * change the selected sort.
     */
    @Override
    public SortStyle[] getSortStyleOptions() {

        if (getSearchMethod() != SearchMethod.RADIUS) {
            removeRadiusSortOptions();
        }

        return super.getSortStyleOptions();
    }

    /**
     * Acts only when the current options exactly match the radius set for the subclass; other
     * subclasses and other option sets are left as they are. A selected CLOSE_TO_ORIGIN_ASC is
     * replaced by RELEVANCE for buy searches and by PRICE_DESC for rent searches.
     */
    private void removeRadiusSortOptions() {

        if (this instanceof BuySearchCriteria
                && Arrays.equals(mSortStyleOptions, AbstractSortStyleOptions.getRadiusSortOptions())) {
            setSortStyleOptions(getDefaultSortStyles());
            if (getSelectedSortStyle().equals(SortStyle.CLOSE_TO_ORIGIN_ASC)) {
                setSortStyle(SortStyle.RELEVANCE);
            }
        }
        else if (this instanceof RentSearchCriteria
                && Arrays.equals(mSortStyleOptions, AbstractSortStyleOptions.getRentalRadiusSortOptions())) {
            setSortStyleOptions(getDefaultSortStyles());
            if (getSelectedSortStyle().equals(SortStyle.CLOSE_TO_ORIGIN_ASC)) {
                setSortStyle(SortStyle.PRICE_DESC);
            }
        }
    }

    /**
     * Overwrites the state from a stored search. Statistics come first, with null counts read as
     * 0. The location criteria are rebuilt from scratch rather than merged, and
     * isNewYorkExperience is derived from the new city, county, state and postal code.
     * cobuyerProperty is always replaced, and only its non-empty fields are copied.
     */
    public void applySavedSearch(final ISearch search) {

        final long runTimes = (search.getRunTimes() != null) ? search.getRunTimes().longValue() : 0;
        final long listingsViewed = (search.getListingsViewed() != null) ? search.getListingsViewed().longValue() : 0;
        setSearchStatistics(new SearchStatistics(search.getFirstRunDate(), search.getLastRunDate(), runTimes, listingsViewed));

        searchId = search.getId();
        setDescription(search.getSearchTitle());

        mLocationCriteria = new LocationSearchCriteria();
        mLocationCriteria.applySavedSearch(search);

        isNewYorkExperience = NYCLocationChecker.isNewYorkExperience(mLocationCriteria.getCity(), mLocationCriteria.getCounty(), mLocationCriteria.getState(), mLocationCriteria.getPostalCode());

        newListing = search.isNewListing();

        cobuyerProperty = new CobuyerProperty();
        if (Strings.isNonEmpty(search.getRole())) {
            cobuyerProperty.setRole(search.getRole());
        }
        if (Strings.isNonEmpty(search.getFirstName())) {
            cobuyerProperty.setFirstName(search.getFirstName());
        }
        if (Strings.isNonEmpty(search.getLastName())) {
            cobuyerProperty.setLastName(search.getLastName());
        }
        if (Strings.isNonEmpty(search.getEmail())) {
            cobuyerProperty.setEmail(search.getEmail());
        }

        if (Strings.isNonEmpty(search.getMprId())) {
            mSelectedSuggestion = new LocationSuggestion(search.getMprId());
        }

        // An IllegalArgumentException while parsing is logged and swallowed. Fields assigned
        // before the failure keep their new values, later fields in the block keep their old ones,
        // and the method goes on to the save date and sort.
        try {
            this.minPrice = Parsers.toInt(search.getPriceMin(), 0);
            this.maxPrice = Parsers.toInt(search.getPriceMax(), 0);

            this.minBeds = Parsers.toInt(search.getBedsMin(), ANY_BED);
            this.maxBeds = Parsers.toInt(search.getBedsMax(), ANY_BED);

            this.minBaths = Parsers.toFloat(search.getBathsMin(), 0);
            this.maxBaths = Parsers.toFloat(search.getBathsMax(), 0);
            this.daysOnMarket = Parsers.toInt(search.getDaysOnMarket(), 0);

            this.mNoHoaFee = search.getNoHoaFee();
            this.mHoaMaxFee = search.getHoaMaxFee();
            this.mHoaFeeOptional = search.getHoaFeeOptional();

            // Use new listing >> 14 days listing age if daysOnMarket isn't specified
            if (daysOnMarket == 0 && newListing) {
                daysOnMarket = DaysSinceListingOnMarketFeature.days_14.getDays();
            }

            // The listing-date floor is now minus daysOnMarket days, formatted as a UTC-midnight
            // ISO-8601 date string. For 7 days that is 7*24*60*60 = 604800 seconds, times 1000L =
            // 604,800,000 ms. The long factor keeps the millisecond product from overflowing int,
            // which would happen past about 24.8 days.
            if (daysOnMarket != 0) {

                final long mils = System.currentTimeMillis()
                        - (daysOnMarket * 24 * 60 * 60 * 1000L);
                final Date d = new Date(mils);

                setListedDateMin(DateUtils.DateToString.getIso8601UtcTimezoneMidnightDateStr(d));
            }
            else {
                setListedDateMin("");
            }

            this.listingSquareFeetMin = Parsers.toInt(search.getSqftMin(), 0);
            this.listingSquareFeetMax = Parsers.toInt(search.getSqftMax(), 0);

        }
        catch (final IllegalArgumentException e) {
            onRecoverableException(e);
        }

        saveDate = search.getCreatedDate();

        // A saved sort is applied only when its text matches a default sort parameter, ignoring
        // case. The options are reset to the defaults only on a match; otherwise sorting is left
        // as it was.
        final SortStyle[] defaultSortStyles = getDefaultSortStyles();
        if (Strings.isNonEmpty(search.getSort())) {
            for (final SortStyle sortStyle : defaultSortStyles) {
                if (search.getSort().equalsIgnoreCase(sortStyle.getParamValue())) {
                    setSortStyleOptions(defaultSortStyles);
                    setSortStyle(sortStyle);
                    break;
                }
            }
        }

    }

    /**
     * Each step must pass before the next runs: superclass check, location quasiEquals, then both
     * type lists, then filtersEquals. List.equals is order-sensitive, so the same types in a
     * different order do not match.
     */
    @Override
    public boolean quasiEquals(final Object obj) {

        boolean isEquals = super.quasiEquals(obj);
        if (!isEquals) {
            return false;
        }

        final FormSearchCriteria other = (FormSearchCriteria) obj;
        if (mLocationCriteria != null) {
            if (!mLocationCriteria.quasiEquals(other.mLocationCriteria)) {
                return false;
            }
        }
        else if (other.mLocationCriteria != null) {
            return false;
        }

        if (mPropertyTypes == null) {
            if (other.mPropertyTypes != null) {
                return false;
            }
        }
        else if (!mPropertyTypes.equals(other.mPropertyTypes)) {
            return false;
        }

        if (mPropertySubTypes == null) {
            if (other.mPropertySubTypes != null) {
                return false;
            }
        }
        else if (!mPropertySubTypes.equals(other.mPropertySubTypes)) {
            return false;
        }

        return filtersEquals(obj);
    }

    /**
     * Compares only filter values, leaving out ID, save date and paging. Location filters are
     * compared only when both sides have location criteria, so a null on either side skips that
     * check. HOA values count only for for-sale searches.
     */
    @Override
    public boolean filtersEquals(final Object obj) {

        boolean isEquals = super.filtersEquals(obj);
        if (!isEquals) {
            return false;
        }

        final FormSearchCriteria other = (FormSearchCriteria) obj;
        if (listingSquareFeetMin != other.listingSquareFeetMin) {
            return false;
        }

        if (maxPrice != other.maxPrice) {
            return false;
        }

        if (minPrice != other.minPrice) {
            return false;
        }

        if (Float.compare(other.minBaths, minBaths) != 0) {
            return false;
        }

        if (Float.compare(other.maxBaths, maxBaths) != 0) {
            return false;
        }

        if (minBeds != other.minBeds) {
            return false;
        }

        if (maxBeds != other.maxBeds) {
            return false;
        }

        if (newListing != other.newListing) {
            return false;
        }

        if (daysOnMarket != other.daysOnMarket) {
            return false;
        }

        if (mPropertyTypes == null) {
            if (other.mPropertyTypes != null) {
                return false;
            }
        }
        else if (!mPropertyTypes.equals(other.mPropertyTypes)) {
            return false;
        }

        if (mPropertySubTypes == null) {
            if (other.mPropertySubTypes != null) {
                return false;
            }
        }
        else if (!mPropertySubTypes.equals(other.mPropertySubTypes)) {
            return false;
        }

        final LocationSearchCriteria thisLocationCriteria = getLocationCriteria();
        final LocationSearchCriteria otherLocationCriteria = other.getLocationCriteria();

        if (thisLocationCriteria != null && otherLocationCriteria != null) {
            if (!thisLocationCriteria.filtersEquals(otherLocationCriteria)) {
                return false;
            }
        }

        if (isForSaleSearch()) {
            if (mNoHoaFee != other.mNoHoaFee
                    || ((mHoaMaxFee != null) && !mHoaMaxFee.equals(other.mHoaMaxFee))
                    || ((mHoaFeeOptional != null) && !mHoaFeeOptional.equals(other.mHoaFeeOptional))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies description, location and non-price filters but not prices, ID or sort; use
     * combinePrices for prices. The location criteria and type lists are assigned by reference, so
     * later edits through either object show in both.
     */
    public void combineCriteria(final FormSearchCriteria criteria) {
        setDescription(criteria.getDescription());
        setLocationCriteria(criteria.getLocationCriteria());
        setMinBeds(criteria.getMinBeds());
        setMaxBeds(criteria.getMaxBeds());
        setMinBaths(criteria.getMinBaths());
        setMaxBaths(criteria.getMaxBaths());
        setPropertyTypes(criteria.getPropertyTypes());
        setPropertySubTypes(criteria.getPropertySubTypes());
        setDaysOnMarket(criteria.getDaysOnMarket());
        setListingSquareFeetMin(criteria.getListingSquareFeetMin());
        setListingSquareFeetMax(criteria.getListingSquareFeetMax());
        setHoaMaxFee(criteria.getHoaMaxFee());
        setHoaFeeOptional(criteria.getHoaFeeOptional());
        setNoHoaFee(criteria.getNoHoaFee());
    }

    public void combinePrices(final FormSearchCriteria criteria) {
        setMinPrice(criteria.getMinPrice());
        setMaxPrice(criteria.getMaxPrice());
    }

    /**
     * Co-buyer searches are never savable; MLS ID and school district searches never are either.
     * State searches need the caller's permission. Current-location searches need a location
     * string, and commute searches need a commute place.
     */
    @Override
    public boolean isSavable(final Boolean canStateSearchBeSaved) {

        final SearchMethod searchMethod = getSearchMethod();
        // A co-buyer search is recognized by comparing the stored role string with the COBUYER
        // enum name.
        if (cobuyerProperty != null && cobuyerProperty.getRole() != null && cobuyerProperty.getRole().equals(CollaboratorRoleType.COBUYER.name())) {
            return false;
        }

        return !isMlsIdSearch()
                && searchMethod != SearchMethod.SCHOOL_DISTRICT
                && ((canStateSearchBeSaved) || (searchMethod != SearchMethod.STATE))
                && (searchMethod != SearchMethod.CURRENT_LOCATION || !(TextUtils.isEmpty(SearchMethod.CURRENT_LOCATION.getLocString(mLocationCriteria))))
                && (searchMethod != SearchMethod.COMMUTE || mLocationCriteria.getCommutePlace() != null);
    }

    /**
     * A null search method counts as not map-compatible; otherwise the method decides.
     */
    @Override
    public boolean isMapViewSearchCompatible() {
        final SearchMethod searchMethod = getSearchMethod();
        return (searchMethod != null) && searchMethod.isMapViewSearchCompatible();
    }

    @Override
    public boolean isMlsIdSearch() {
        return SearchMethod.MLSID.equals(getSearchMethod());
    }

    public void setListingSquareFeetMax(final int listingSquareFeetMax) {
        this.listingSquareFeetMax = listingSquareFeetMax;
    }

    public void setListingSquareFeetMin(final int listingSquareFeetMin) {
        this.listingSquareFeetMin = listingSquareFeetMin;
    }

    /**
     * Normalizes null to "", which keeps listedDateMin non-null.
     */
    public void setListedDateMin(final String days) {
        listedDateMin = days == null ? "" : days;
    }

    public void setMaxBaths(final float maxBaths) {
        this.maxBaths = maxBaths;
    }

    public void setMaxBeds(final int maxBeds) {
        this.maxBeds = maxBeds;
    }

    public void setMaxPrice(final int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinBaths(final float minBaths) {
        this.minBaths = minBaths;
    }

    public void setMinBeds(final int minBeds) {
        this.minBeds = minBeds;
    }

    public void setMinPrice(final int minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Every field hashed here is also compared in equals, so equal criteria produce equal hashes
     * for this class's fields. The HOA values take part only in equals. 1231 and 1237 are the same
     * constants Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode(); // hashCode of stuff in AbstractSearchCriteria
        result = prime * result + ((searchId == null) ? 0 : searchId.hashCode());
        result = prime * result + (newListing ? 1231 : 1237);
        result = prime * result + listingSquareFeetMin;
        result = prime * result
                + ((mLocationCriteria == null) ? 0 : mLocationCriteria.hashCode());
        result = prime * result + maxPrice;
        result = prime * result + minPrice;
        result = prime * result + Float.floatToIntBits(minBaths);
        result = prime * result + Float.floatToIntBits(maxBaths);
        result = prime * result + minBeds;
        result = prime * result + maxBeds;
        result = prime * result + pageNumber;
        result = prime * result + pageSize;
        result = prime * result + ((saveDate == null) ? 0 : saveDate.hashCode());
        result = prime * result + ((mPropertyTypes == null) ? 0 : mPropertyTypes.hashCode());
        result = prime * result + ((mPropertySubTypes == null) ? 0 : mPropertySubTypes.hashCode());
        result = prime * result + daysOnMarket;
        return result;
    }

    /**
     * Requires the exact same runtime class, so criteria of two different subclasses never compare
     * equal. Unlike filtersEquals, it also compares search ID, save date, paging and the HOA
     * values whatever the search type.
     */
    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FormSearchCriteria other = (FormSearchCriteria) obj;
        if (searchId == null) {
            if (other.searchId != null) {
                return false;
            }
        }
        else if (!searchId.equals(other.searchId)) {
            return false;
        }
        if (newListing != other.newListing) {
            return false;
        }
        if (daysOnMarket != other.daysOnMarket) {
            return false;
        }
        if (listingSquareFeetMin != other.listingSquareFeetMin) {
            return false;
        }
        if (mLocationCriteria == null) {
            if (other.mLocationCriteria != null) {
                return false;
            }
        }
        else if (!mLocationCriteria.equals(other.mLocationCriteria)) {
            return false;
        }
        if (maxPrice != other.maxPrice) {
            return false;
        }
        if (minPrice != other.minPrice) {
            return false;
        }
        if (Float.floatToIntBits(minBaths) != Float.floatToIntBits(other.minBaths)) {
            return false;
        }
        if (Float.floatToIntBits(maxBaths) != Float.floatToIntBits(other.maxBaths)) {
            return false;
        }
        if (minBeds != other.minBeds) {
            return false;
        }
        if (maxBeds != other.maxBeds) {
            return false;
        }

        if (mNoHoaFee != other.mNoHoaFee) {
            return false;
        }
        if (!Objects.equals(mHoaMaxFee, other.mHoaMaxFee)) {
            return false;
        }
        if (!Objects.equals(mHoaFeeOptional, other.mHoaFeeOptional)) {
            return false;

        }

        if (pageNumber != other.pageNumber) {
            return false;
        }
        if (pageSize != other.pageSize) {
            return false;
        }
        if (saveDate == null) {
            if (other.saveDate != null) {
                return false;
            }
        }
        else if (!saveDate.equals(other.saveDate)) {
            return false;
        }
        if (mPropertyTypes == null) {
            if (other.mPropertyTypes != null) {
                return false;
            }
        }
        else if (!mPropertyTypes.equals(other.mPropertyTypes)) {
            return false;
        }
        if (mPropertySubTypes == null) {
            if (other.mPropertySubTypes != null) {
                return false;
            }
        }
        else if (!mPropertySubTypes.equals(other.mPropertySubTypes)) {
            return false;
        }
        return true;
    }

    /**
     * Form searches always report viewport search support, whatever their search method.
     */
    @Override
    public boolean getSupportViewportSearch() {
        return true;
    }

    public boolean isUserMapPanSearch() {
        return mIsUserMapPanSearch;
    }

    public void setUserMapPanSearch(final boolean isUserMapPanSearch) {
        mIsUserMapPanSearch = isUserMapPanSearch;
    }

    /**
     * isSavable reads this value's role to refuse saving co-buyer searches.
     */
    public CobuyerProperty getCobuyerProperty() {
        return cobuyerProperty;
    }

    public void setCobuyerProperty(final CobuyerProperty cobuyerProperty) {
        this.cobuyerProperty = cobuyerProperty;
    }

    /**
     * These nullable values feed filtersEquals and equals; combineCriteria copies them from
     * another instance.
     */
    public void setNoHoaFee(final Boolean noHoaFee) {
        mNoHoaFee = noHoaFee;
    }

    public void setHoaMaxFee(final Double hoaMaxFee) {
        mHoaMaxFee = hoaMaxFee;
    }

    public void setHoaFeeOptional(final Double hoaFeeOptional) {
        mHoaFeeOptional = hoaFeeOptional;
    }
}
