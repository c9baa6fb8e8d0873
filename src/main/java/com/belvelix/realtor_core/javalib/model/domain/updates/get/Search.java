/*
 * Presents a saved search record through ISearch. Gson fills the inherited query and sketch data,
 * plus the run dates, view count, location data and viewport flag declared here. Many getters read
 * a string field of query and parse it to a number or a boolean, choosing a per-field default when
 * the string is null. Location text is built from query first, then locationData, then the search
 * title. Setters write through editableQuery and getMapInfo, which create and store missing parts,
 * whereas getQuery and getLocationData return unstored fresh objects when these are absent.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.utils.LatLngUtil;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Search extends SavedSearch implements Serializable, ISearch
{
    @SerializedName("first_ran")
    private Date firstRanDate;

    @SerializedName("last_ran")
    private Date lastRanDate;

    @SerializedName("listings_viewed")
    private Long listingsViewed;

    @SerializedName("location_data")
    private LocationData locationData;

    /**
     * Primitive, so a response without this key leaves it false.
     */
    @SerializedName("is_viewport_search")
    private boolean isViewportSearch;

    /**
     * Prefers the full address; otherwise joins city and state code with a bare comma, e.g.
     * "Austin" and "TX" give "Austin,TX", city alone gives "Austin," and neither gives "", which
     * the caller treats as the cue to use the title.
     */
    private String getFormattedLocationFromQuery(Query query)
    {
        String formattedLocation;

        if (query.address != null)
        {
            formattedLocation = query.address;
        }
        else
        {
            StringBuilder builder = new StringBuilder();

            if (query.getCity() != null)
            {
                builder.append(query.getCity());
                builder.append(",");
            }

            if (query.getStateCode() != null)
            {
                builder.append(query.getStateCode());
            }

            formattedLocation = builder.toString();
        }

        return formattedLocation;
    }

    /**
     * Creates sketch_data and its map_info when absent and stores them, so the setters using it
     * always keep their values.
     */
    private SavedSearch.SketchData.MapInfo getMapInfo()
    {
        // The parent is created before the child because map_info lives inside sketch_data.
        if (sketch_data == null) sketch_data = new SavedSearch.SketchData();
        if (sketch_data.map_info == null) sketch_data.map_info = new SavedSearch.SketchData.MapInfo();
        return sketch_data.map_info;
    }

    /**
     * Same bare-comma join as the query path, but taking the state from locationData; it returns
     * "" when both values are missing.
     */
    private String getFormattedLocationFromLocationData(LocationData locationData)
    {
        StringBuilder builder = new StringBuilder();

        if (locationData.getCity() != null)
        {
            builder.append(locationData.getCity());
            builder.append(",");
        }

        if (locationData.getState() != null)
        {
            builder.append(locationData.getState());
        }

        return builder.toString();
    }

    @Override
    public Boolean areCatsAllowed()
    {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other text,
        // such as "1" or "yes", reads as false.
        return query.allows_cats == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.allows_cats);
    }

    @Override
    public Boolean areDogsAllowed()
    {
        return query.allows_dogs == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.allows_dogs);
    }

    /*
     * Checks for equality of the search criteria fields.
     * Id is not part of the comparison.
     */
    public boolean areSearchTermsEqual(Search search)
    {
        // Starts true and ANDs each comparison, so one differing field makes the result false;
        // Objects.equals lets two nulls match.
        boolean equals = true;

        equals &= Objects.equals(member_id, search.member_id);
        equals &= Objects.equals(mapi_resource_type, search.mapi_resource_type);
        equals &= Objects.equals(query, search.query);
        equals &= Objects.equals(search_title, search.search_title);
        equals &= Objects.equals(sketch_data, search.sketch_data);
        equals &= Objects.equals(alert_frequency, search.alert_frequency);
        equals &= Objects.equals(created_date, search.created_date);
        equals &= Objects.equals(updated_date, search.updated_date);
        equals &= Objects.equals(smart_search, search.smart_search);

        return equals;
    }

    @Override
    public boolean equals(Object other)
    {
        // The SavedSearch comparison is folded in, so equality needs the parent's fields and the
        // five fields here to match.
        boolean equals = super.equals(other);

        // The same reference is equal whatever super.equals returned.
        if (this == other) return true;
        if (!(other instanceof Search)) return false;

        Search search = (Search) other;

        equals &= Objects.equals(firstRanDate, search.firstRanDate);
        equals &= Objects.equals(lastRanDate, search.lastRanDate);
        equals &= Objects.equals(listingsViewed, search.listingsViewed);
        equals &= Objects.equals(locationData, search.locationData);
        equals &= Objects.equals(isViewportSearch, search.isViewportSearch);

        return equals;
    }

    @Override
    public String getAddress() {
        return query != null
                ? query.address
                : null;
    }

    @Override
    public Integer getAgeMax()
    {
        // Integer.parseInt throws NumberFormatException on text such as "3.5"; a null string
        // passes through as null.
        return query.age_max == null
                ? null
                : Integer.parseInt(query.age_max);
    }

    @Override
    public Integer getAgeMin()
    {
        return query.age_min == null
                ? null
                : Integer.parseInt(query.age_min);
    }

    @Override
    public Float getBathsMax()
    {
        // Baths parse as Float, so "2.5" becomes 2.5.
        return query.baths_max == null
                ? null
                : Float.parseFloat(query.baths_max);
    }

    @Override
    public Float getBathsMin()
    {
        return query.baths_min == null
                ? null
                : Float.parseFloat(query.baths_min);
    }

    @Override
    public Integer getBedsMax()
    {
        return query.beds_max == null
                ? null
                : Integer.parseInt(query.beds_max);
    }

    @Override
    public Integer getBedsMin()
    {
        return query.beds_min == null
                ? null
                : Integer.parseInt(query.beds_min);
    }

    @Override
    public String getCenter() {
        // Center, lat span and lon span come from map_info only when both sketch_data and map_info
        // exist; their setters create both through getMapInfo.
        return sketch_data != null && sketch_data.map_info != null
                ? sketch_data.map_info.center
                : null;
    }

    @Override
    public String getCity() {
        return query != null
                ? query.city
                : null;
    }

    /**
     * Unlike getFormattedLocation, this puts a space after the comma: "Austin" and "TX" give
     * "Austin, TX", city only gives "Austin", state only gives "TX", and neither gives "".
     */
    public String getCityState() {
        String city = query.getCity();
        String state = query.getStateCode();

        if (Strings.isNonEmpty(city)) {
            return Strings.isNonEmpty(state) ? city + ", " + state : city;
        }

        if (Strings.isNonEmpty(state)) {
            return state;
        }

        return "";
    }

    @Override
    public String getCounty() {
        return query != null
                ? query.county
                : null;
    }

    @Override
    public Date getCreatedDate() {
        return created_date;
    }

    @Override
    public Integer getDaysOnMarket()
    {
        // A missing value yields 0 rather than null, unlike the other numeric getters.
        return query.days_on_market == null
                ? 0
                : Integer.parseInt(query.days_on_market);
    }

    @Override
    public String getFeatures() {
        return query.features;
    }

    @Override
    public Date getFirstRunDate() {
        return firstRanDate;
    }

    /*
     * Builds the location text from the query field if it is set,
     * otherwise from locationData; falls back to the search title
     * when the result is empty
     */
    public String getFormattedLocation()
    {
        // Returns null only when both sources are absent; a present query wins even when its
        // address, city and state are all null, in which case locationData is never consulted.
        if (locationData == null && query == null) {
            return null;
        }

        String formattedLocation;

        if (query != null)
        {
            formattedLocation = getFormattedLocationFromQuery(query);
        }
        else
        {
            formattedLocation = getFormattedLocationFromLocationData(locationData);
        }

        // An empty result is replaced by the title; with a null title, "" is returned.
        if (formattedLocation.equals("") && search_title != null)
        {
            formattedLocation = search_title;
        }

        return formattedLocation;
    }

    @Override
    public Double getHoaFeeOptional()
    {
        // HOA amounts parse as Double, so a fractional fee like "125.50" keeps its cents.
        return query.hoa_fee_optional == null
                ? null
                : Double.parseDouble(query.hoa_fee_optional);
    }

    @Override
    public Double getHoaMaxFee()
    {
        return query.hoa_fee_max == null
                ? null
                : Double.parseDouble(query.hoa_fee_max);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getLastRunDate() {
        return lastRanDate;
    }

    @Override
    public String getLatSpan() {
        return sketch_data != null && sketch_data.map_info != null
                ? sketch_data.map_info.lat_span
                : null;
    }

    @Override
    public String getLegacyPropType() {
        return query.mapi_property_types;
    }

    @Override
    public Date getListedDateMin() {
        return query.listed_date_min;
    }

    @Override
    public Long getListingsViewed() {
        return listingsViewed;
    }

    @Override
    public Long getRunTimes() {
        // Always returns null; the class holds no run count.
        return null;
    }

    public LocationData getLocationData()
    {
        // When absent, each call returns a new LocationData that is not stored.
        return locationData == null
                ? new LocationData()
                : locationData;
    }

    /**
     * Follows getFormattedLocation, but the query branch puts neighborhood and county, each
     * followed by a space, before the city: "Hyde Park", "Travis", "Austin", "TX" give "Hyde Park
     * Travis Austin,TX". An address still overrides all of these.
     */
    public String getLocationWithNeighbourhood()
    {
        if (locationData == null && query == null) {
            return null;
        }

        String locationWithNeighborhood;

        if (query != null)
        {
            if (query.address != null)
            {
                locationWithNeighborhood = query.address;
            }
            else
            {
                StringBuilder builder = new StringBuilder();

                if (query.neighborhood != null)
                {
                    builder.append(query.neighborhood);
                    builder.append(" ");
                }

                if (query.county != null)
                {
                    builder.append(query.county);
                    builder.append(" ");
                }

                if (query.getCity() != null)
                {
                    builder.append(query.getCity());
                    builder.append(",");
                }

                if (query.getStateCode() != null)
                {
                    builder.append(query.getStateCode());
                }

                locationWithNeighborhood = builder.toString();
            }
        }
        else
        {
            // The locationData path has no neighborhood, so it matches getFormattedLocation.
            locationWithNeighborhood = getFormattedLocationFromLocationData(locationData);
        }

        if (locationWithNeighborhood.equals("") && search_title != null)
        {
            locationWithNeighborhood = search_title;
        }

        return locationWithNeighborhood;
    }

    @Override
    public String getLonSpan() {
        return sketch_data != null && sketch_data.map_info != null
                ? sketch_data.map_info.lon_span
                : null;
    }

    @Override
    public Integer getLotSqftMax()
    {
        return query.lot_sqft_max == null
                ? null
                : Integer.parseInt(query.lot_sqft_max);
    }

    @Override
    public Integer getLotSqftMin()
    {
        return query.lot_sqft_min == null
                ? null
                : Integer.parseInt(query.lot_sqft_min);
    }

    @Override
    public String getMapiCommunityFeatures() {
        return query.mapi_community_features;
    }

    @Override
    public String getMapiResourceType() {
        return mapi_resource_type;
    }

    @Override
    public String getMemberId() {
        return member_id;
    }

    @Override
    public String getMlsId() {
        return query.mls_id;
    }

    @Override
    public String getNeighborhood() {
        return query.neighborhood;
    }

    @Override
    public Boolean getNoHoaFee()
    {
        return query.no_hoa_fee == null
                ? null
                : Boolean.parseBoolean(query.no_hoa_fee);
    }

    @Override
    public Boolean getNoPetPolicy()
    {
        return query.no_pet_policy == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.no_pet_policy);
    }

    @Override
    public Boolean getNoPetsAllowed()
    {
        return query.no_pets_allowed == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.no_pets_allowed);
    }

    @Override
    public Date getOpenHouseDateMax() {
        // Open house bounds are stored as strings and turned into Dates by the DateUtils helper,
        // unlike the other date getters, which return stored Date fields.
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_max);
    }

    @Override
    public Date getOpenHouseDateMin() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_min);
    }

    public List<GeoPolygon> getPoints() {
        // A missing query, missing points, or any exception while parsing all yield an empty list,
        // so a malformed string looks the same as no polygon.
        if (query != null && query.points != null) {
            try {
                return GeoPolygon.fromString(query.points);
            } catch (Exception exception) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public Integer getPriceMax()
    {
        return query.price_max == null
                ? null
                : Integer.parseInt(query.price_max);
    }

    @Override
    public Integer getPriceMin()
    {
        return query.price_min == null
                ? null
                : Integer.parseInt(query.price_min);
    }

    @Override
    public String getPropStatus() {
        return query.prop_status;
    }

    @Override
    public String getPropSubType() {
        return query.prop_sub_type;
    }

    @Override
    public String getPropType() {
        return query.prop_type;
    }

    public Query getQuery()
    {
        // A fresh Query returned here is not stored; setters use editableQuery so that their
        // writes stay.
        return query == null
                ? new Query()
                : query;
    }

    /**
     * Creates the query when absent and stores it, so setters that go through it keep their values.
     */
    private Query editableQuery()
    {
        if (query == null) query = new Query();
        return query;
    }

    @Override
    public Float getRadius()
    {
        return query.radius == null
                ? null
                : Float.parseFloat(query.radius);
    }

    @Override
    public String getSchoolDistrictId()
    {
        // School and point getters guard a null query, as several location getters do.
        return query == null ? null : query.school_district_id;
    }

    @Override
    public String getSchoolId()
    {
        // Only the first element is read; setSchoolId stores a one-element array, so a set
        // followed by a get returns the same id.
        return query == null ? null : query.school_id[0];
    }

    @Override
    public String getSearchPoints() {
        return query == null ? null : query.points;
    }

    @Override
    public String getSearchTitle() {
        return search_title;
    }

    @Override
    public String getShape() {
        return sketch_data != null
                ? sketch_data.shape
                : null;
    }

    @Override
    public String getSketchPoints() {
        // map_points is rendered as a string by LatLngUtil.formatPolygon; setSketchPoints fills it
        // from a string through LatLngUtil.parseCoordinateGroups.
        return sketch_data == null
                ? null
                : LatLngUtil.formatPolygon(sketch_data.map_points);
    }

    @Override
    public String getSort() {
        return query.sort;
    }

    @Override
    public Integer getSqftMax()
    {
        return query.sqft_max == null
                ? null
                : Integer.parseInt(query.sqft_max);
    }

    @Override
    public Integer getSqftMin()
    {
        return query.sqft_min == null
                ? null
                : Integer.parseInt(query.sqft_min);
    }

    @Override
    public String getState() {
        // Returns query.state_code, the same field as getStateCode, but with a null-query guard.
        return query != null
                ? query.state_code
                : null;
    }

    @Override
    public String getStateCode()
    {
        return query.state_code;
    }

    @Override
    public String getStreet()
    {
        return query != null
                ? query.address
                : null;
    }

    @Override
    public String getZipCode() {
        return query != null
                ? query.postal_code
                : null;
    }

    @Override
    public Boolean hasMatterport()
    {
        return query.is_matterports == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.is_matterports);
    }

    @Override
    public Boolean hasTour()
    {
        // Two flags are read; either one set to "true" makes the result true, e.g. has_tour null
        // and has_virtual_tour "true" give true.
        boolean hasVirtualTourOld = query.has_tour == null
                ? false
                : Boolean.parseBoolean(query.has_tour);

        boolean hasVirtualTourNew = query.has_virtual_tour == null
                ? false
                : Boolean.parseBoolean(query.has_virtual_tour);

        return hasVirtualTourOld || hasVirtualTourNew;
    }

    @Override
    public int hashCode()
    {
        // Covers only the five fields declared here; since equals also requires these to match,
        // equal objects still get equal hashes.
        int hashCode = 17;

        hashCode = 31 * hashCode + (firstRanDate == null ? 0 : firstRanDate.hashCode());
        hashCode = 31 * hashCode + (lastRanDate == null ? 0 : lastRanDate.hashCode());
        hashCode = 31 * hashCode + (listingsViewed == null ? 0 : listingsViewed.hashCode());
        hashCode = 31 * hashCode + (locationData == null ? 0 : locationData.hashCode());
        // The boolean contributes 1 or 0.
        hashCode = 31 * hashCode + (isViewportSearch ? 1 : 0);

        return hashCode;
    }

    @Override
    public Boolean hideForeclosure()
    {
        return query.hide_foreclosure == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.hide_foreclosure);
    }

    @Override
    public Boolean hideSeniorCommunity()
    {
        return query.hide_senior_community == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.hide_senior_community);
    }

    @Override
    public Boolean isContingent()
    {
        // A missing value defaults to TRUE, as it does for isPending, the opposite of the FALSE
        // default of most other flags.
        return query.is_contingent == null
                ? Boolean.TRUE
                : Boolean.parseBoolean(query.is_contingent);
    }

    @Override
    public Boolean isForeclosure()
    {
        return query.is_foreclosure == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.is_foreclosure);
    }

    @Override
    public Boolean isNewConstruction()
    {
        return query.is_new_construction == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.is_new_construction);
    }

    @Override
    public Boolean isNewListing()
    {
        // Always FALSE; no query field is read.
        return Boolean.FALSE;
    }

    @Override
    public Boolean isNewPlan()
    {
        // A missing value stays null rather than turning into false, as in getNoHoaFee.
        return query.is_new_plan == null
                ? null
                : Boolean.parseBoolean(query.is_new_plan);
    }

    @Override
    public Boolean isPending()
    {
        return query.is_pending == null
                ? Boolean.TRUE
                : Boolean.parseBoolean(query.is_pending);
    }

    @Override
    public Boolean isRecentlyRemovedFromMls()
    {
        return query.recently_removed_from_mls == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.recently_removed_from_mls);
    }

    @Override
    public Boolean isRecentlySold()
    {
        return query.is_recently_sold == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.is_recently_sold);
    }

    @Override
    public Boolean isReduced()
    {
        return query.reduced == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.reduced);
    }

    @Override
    public Boolean isSeniorCommunity()
    {
        return query.is_senior_community == null
                ? Boolean.FALSE
                : Boolean.parseBoolean(query.is_senior_community);
    }

    @Override
    public Boolean isSmartSearch() {
        // A null smart_search reads as false.
        return smart_search != null
                ? smart_search
                : false;
    }

    public boolean isViewportSearch()
    {
        return isViewportSearch;
    }

    public void setCenter(String center) {
        // getMapInfo creates and stores sketch_data and map_info first, so the value survives on a
        // fresh search.
        getMapInfo().center = center;
    }

    public Search setFirstRanDate(Date firstRanDate) {
        this.firstRanDate = firstRanDate;
        return this;
    }

    public Search setLastRanDate(Date lastRanDate) {
        this.lastRanDate = lastRanDate;
        return this;
    }

    public void setLatSpan(String latSpan) {
        getMapInfo().lat_span = latSpan;
    }

    public Search setListingsViewed(Long listingsViewed) {
        this.listingsViewed = listingsViewed;
        return this;
    }

    public Search setLocationData(LocationData locationData) {
        this.locationData = locationData;
        return this;
    }

    public void setLonSpan(String lonSpan) {
        getMapInfo().lon_span = lonSpan;
    }

    public Search setMapiResourceType(String mapiResourceType) {
        mapi_resource_type = mapiResourceType;
        return this;
    }

    public void setSchoolDistrictId(String districtId)
    {
        editableQuery().school_district_id = districtId;
    }

    public void setSchoolId(String schoolId)
    {
        editableQuery().school_id = new String[] { schoolId };
    }

    public void setSearchPoints(String points) {
        editableQuery().points = points;
    }

    public void setShape(String shape) {
        // Creates sketch_data but not map_info, since the shape sits directly on sketch_data.
        if (sketch_data == null) sketch_data = new SavedSearch.SketchData();
        sketch_data.shape = shape;
    }

    public void setSketchPoints(String polygonCoordinates) {
        // Unlike setShape, this does not create sketch_data, so it must already exist, for example
        // after setShape or setCenter.
        sketch_data.map_points = LatLngUtil.parseCoordinateGroups(polygonCoordinates);
    }

    public void setState(String state) {
        // The state goes into locationData, not query.state_code, so getState and getStateCode do
        // not return it.
        getLocationData().state = state;
    }

    public void setStreet(String street)
    {
        editableQuery().address = street;
    }

    public void setViewportSearch(boolean viewportSearch)
    {
        isViewportSearch = viewportSearch;
    }

    public void setZipCode(String zipCode) {
        editableQuery().postal_code = zipCode;
    }

    /**
     * City and state as Gson reads them from location_data; both fields are package-private and
     * are read through the getters below.
     */
    public static class LocationData implements Serializable
    {
        @SerializedName("city")
        String city;

        @SerializedName("state")
        String state;

        @Override
        public boolean equals(Object other)
        {
            if (this == other) return true;
            if (!(other instanceof LocationData)) return false;

            // Both fields are compared with Objects.equals, so two nulls match.
            boolean equals = true;

            LocationData locationData = (LocationData) other;

            equals &= Objects.equals(city, locationData.city);
            equals &= Objects.equals(state, locationData.state);

            return equals;
        }

        public String getCity()
        {
            return city;
        }

        public String getState()
        {
            return state;
        }

        @Override
        public int hashCode()
        {
            // Seed 17 with a multiplier of 31 per field; a null field contributes 0, matching
            // equals, which treats two nulls as equal.
            int hashCode = 17;

            hashCode = 31 * hashCode + (city == null ? 0 : city.hashCode());
            hashCode = 31 * hashCode + (state == null ? 0 : state.hashCode());

            return hashCode;
        }
    }
}
