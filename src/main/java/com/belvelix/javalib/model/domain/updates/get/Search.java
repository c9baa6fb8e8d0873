/*
 * Represents one search together with its run history, and exposes the filter values held in the
 * inherited query and sketch data through the ISearch getters. Most query values arrive as
 * strings, and each getter converts them to booleans, numbers or dates on every call, with a
 * default chosen per getter when a value is absent. Setters either write fields directly or go
 * through editableQuery and getMapInfo, which create and store the nested objects on first use. By
 * contrast, getQuery and getLocationData return a fresh unstored object when the field is null.
 * The two formatted-location methods use the query first, then location data, then the search
 * title.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.ISearch;
import com.belvelix.javalib.model.domain.SavedSearch;
import com.belvelix.javalib.utils.LatLngUtil;
import com.belvelix.utils.DateUtils;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Search extends SavedSearch implements Serializable, ISearch {

    /**
     * Gson maps the JSON key in each SerializedName onto these fields. The three run-history
     * fields take part in equals and hashCode but not in areSearchTermsEqual.
     */
    @SerializedName("first_ran")
    private Date firstRanDate;

    @SerializedName("last_ran")
    private Date lastRanDate;

    @SerializedName("listings_viewed")
    private Long listingsViewed;

    /**
     * The primitive flag stays false when the JSON omits is_viewport_search.
     */
    public boolean isViewportSearch() {
        return isViewportSearch;
    }

    public void setViewportSearch(boolean viewportSearch) {
        isViewportSearch = viewportSearch;
    }

    @SerializedName("is_viewport_search")
    private boolean isViewportSearch;

    @SerializedName("location_data")
    private LocationData locationData;

    /**
     * Returns this so setters can be chained while building a search.
     */
    public Search setFirstRanDate(Date firstRanDate) {
        this.firstRanDate = firstRanDate;
        return this;
    }


    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getMemberId() {
        return member_id;
    }

    @Override
    public String getSearchTitle() {
        return search_title;
    }

    @Override
    public String getMapiResourceType() {
        return mapi_resource_type;
    }

    /**
     * The centre, lat span and lon span getters share one null guard, so a missing sketch_data or
     * map_info yields null rather than an exception.
     */
    @Override
    public String getCenter() {
        if (sketch_data != null && sketch_data.map_info != null) {
            return sketch_data.map_info.center;
        }
        return null;
    }

    @Override
    public Boolean isSmartSearch() {
        // An absent smart_search counts as false, so callers never receive null here.
        return (smart_search != null) ? smart_search : false;
    }

    @Override
    public String getLatSpan() {
        if (sketch_data != null && sketch_data.map_info != null) {
            return sketch_data.map_info.lat_span;
        }
        return null;
    }

    @Override
    public String getLonSpan() {
        if (sketch_data != null && sketch_data.map_info != null) {
            return sketch_data.map_info.lon_span;
        }
        return null;
    }

    @Override
    public String getShape() {
        // Shape needs only sketch_data, not map_info, which matches setShape creating sketch_data
        // alone.
        return (this.sketch_data != null) ? this.sketch_data.shape : null;
    }

    /**
     * Getters that read query without a guard require a query to be set. The county, city, zip,
     * state, address, street, school and points getters check for it and return null instead.
     */
    @Override
    public String getMapiCommunityFeatures() {
        return query.mapi_community_features;
    }

    @Override
    public String getFeatures() {
        return query.features;
    }

    @Override
    public String getSort() {
        return query.sort;
    }

    @Override
    public String getLegacyPropType() {
        return query.mapi_property_types;
    }

    @Override
    public String getPropType() {
        return query.prop_type;
    }

    @Override
    public String getPropSubType() {
        return query.prop_sub_type;
    }

    @Override
    public String getPropStatus() {
        return query.prop_status;
    }

    @Override
    public Date getCreatedDate() {
        return created_date;
    }

    @Override
    public String getNeighborhood() {
        return query.neighborhood;
    }

    @Override
    public String getCounty() {
        return (query != null) ? query.county : null;
    }

    @Override
    public String getCity() {
        return (query != null) ? query.city : null;
    }

    @Override
    public String getMlsId() {
        return query.mls_id;
    }

    @Override
    public String getZipCode() {
        return (query != null) ? query.postal_code : null;
    }

    @Override
    public String getState() {
        // getState guards against a missing query, while getStateCode reads the same state_code
        // field without that guard.
        return (query != null) ? query.state_code : null;
    }

    @Override
    public String getStateCode() {
        return query.state_code;
    }

    @Override
    public String getAddress() {
        return (query != null) ? query.address : null;
    }

    /**
     * Prefers the query over locationData. With city Austin, state TX and no address, it yields
     * "Austin,TX" with no space after the comma. An empty result falls back to search_title, and
     * null comes back only when both query and locationData are null.
     */
    public String getFormattedLocation() {
        if (locationData != null || query != null) {
            String formattedAddress;
            if (query != null) {
                // With a query present, locationData is ignored even when it is set.
                formattedAddress = getFormattedLocationFromQuery(query);
            } else {
                formattedAddress = getFormattedLocationFromLocationData(locationData);
            }
            if (formattedAddress.equals("") && search_title != null) {
                formattedAddress = search_title;
            }
            return formattedAddress;
        }
        return null;
    }

    @Override
    public Float getRadius() {
        // A radius of "2.5" parses to 2.5f. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        if (query.radius == null)
            return null;

        return Float.parseFloat(query.radius);
    }


    @Override
    public String getStreet() {
        return (query != null) ? query.address : null;
    }

    @Override
    public Date getListedDateMin() {
        return query.listed_date_min;
    }

    @Override
    public String getSchoolId() {
        return (query == null) ? null : query.school_id;
    }

    /**
     * When query is null, a new Query is created and stored on this object before the assignment.
     */
    public void setSchoolId(String schoolId) {
        editableQuery().school_id = schoolId;
    }

    @Override
    public String getSchoolDistrictId() {
        return (query == null) ? null : query.school_district_id;
    }

    /**
     * Like setSchoolId, this writes through editableQuery, so the value is kept even when no query
     * existed before.
     */
    public void setSchoolDistrictId(String districtId) {
        editableQuery().school_district_id = districtId;
    }

    @Override
    public String getSearchPoints() {
        return (query == null) ? null : query.points;
    }

    public void setSearchPoints(String searchPoints) {
        editableQuery().points = searchPoints;
    }

    /**
     * Joins with a comma and a space, unlike the formatted-location methods. Austin and TX give
     * "Austin, TX", a missing city gives "TX", and both missing give an empty string.
     * Strings.isNonEmpty decides which parts count as present.
     */
    public String getCityState() {
        String cityString = query.getCity();
        String stateString = query.getStateCode();

        if (Strings.isNonEmpty(cityString)) {
            if (Strings.isNonEmpty(stateString)) {
                return cityString + ", " + stateString;
            } else {
                return cityString;
            }
        } else {
            if (Strings.isNonEmpty(stateString)) {
                return stateString;
            } else {
                return "";
            }
        }
    }

    @Override
    public Integer getDaysOnMarket() {
        // An absent days_on_market yields 0 rather than null, unlike the range getters further
        // down; "30" parses to 30.
        return (query.days_on_market == null) ? 0 : Integer.parseInt(query.days_on_market);
    }

    @Override
    public Date getOpenHouseDateMax() {
        // The open-house bounds are stored as strings and parsed through DateUtils on every call.
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_max);
    }

    @Override
    public Date getOpenHouseDateMin() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_min);
    }

    @Override
    public Date getLastRunDate() {
        return lastRanDate;
    }

    @Override
    public Date getFirstRunDate() {
        return firstRanDate;
    }

    /**
     * This class carries no run count, so this always returns null.
     */
    @Override
    public Long getRunTimes() {
        return null;
    }

    public Search setLastRanDate(Date lastRanDate) {
        this.lastRanDate = lastRanDate;
        return this;
    }

    public Search setListingsViewed(Long listingsViewed) {
        this.listingsViewed = listingsViewed;
        return this;
    }

    @Override
    public Long getListingsViewed() {
        return listingsViewed;
    }

    /**
     * Compares the inherited search-definition fields, including the created and updated dates. It
     * ignores id, run history, locationData and the viewport flag. The non-short-circuit &=
     * evaluates every comparison, and a null argument throws NullPointerException.
     */
    public boolean areSearchTermsEqual(Search search) {
        boolean areEqual = true;

        areEqual &= Objects.equals(this.member_id, search.member_id);
        areEqual &= Objects.equals(this.mapi_resource_type, search.mapi_resource_type);
        areEqual &= Objects.equals(this.query, search.query);
        areEqual &= Objects.equals(this.search_title, search.search_title);
        areEqual &= Objects.equals(this.sketch_data, search.sketch_data);
        areEqual &= Objects.equals(this.smart_search, search.smart_search);
        areEqual &= Objects.equals(this.alert_frequency, search.alert_frequency);
        areEqual &= Objects.equals(this.created_date, search.created_date);
        areEqual &= Objects.equals(this.updated_date, search.updated_date);

        return areEqual;
    }

    @Override
    public boolean equals(Object o) {
        // Equality requires both the inherited fields, checked by super.equals, and this class's
        // five own fields to match.
        boolean superIsEqual = super.equals(o);

        if (this == o) return true;
        // Any argument that is not a Search, including null, is unequal.
        if (!(o instanceof Search)) return false;

        Search user = (Search) o;

        boolean isEqual = true;

        isEqual &= Objects.equals(this.firstRanDate, user.firstRanDate);
        isEqual &= Objects.equals(this.lastRanDate, user.lastRanDate);
        isEqual &= Objects.equals(this.listingsViewed, user.listingsViewed);
        isEqual &= Objects.equals(this.locationData, user.locationData);
        isEqual &= Objects.equals(this.isViewportSearch, user.isViewportSearch);

        return superIsEqual & isEqual;
    }

    @Override
    public int hashCode() {
        // Combines the five own fields with the usual 17 and 31 multipliers. Because equals also
        // requires these fields to match, equal objects get equal hashes.
        int result = 17;

        result = 31 * result + ((firstRanDate == null) ? 0 : firstRanDate.hashCode());
        result = 31 * result + ((lastRanDate == null) ? 0 : lastRanDate.hashCode());
        result = 31 * result + ((listingsViewed == null) ? 0 : listingsViewed.hashCode());
        result = 31 * result + ((locationData == null) ? 0 : locationData.hashCode());
        result = 31 * result + (isViewportSearch ? 1 : 0);

        return result;
    }

    @Override
    public Boolean isNewListing() {
        // Always false for this type.
        return false;
    }

    @Override
    public Boolean isPending() {
        // A missing is_pending counts as true, as does is_contingent below, while the other flag
        // getters default to false. Boolean.parseBoolean gives true only for "true" in any letter
        // case, so "yes" or "1" reads as false.
        String isPending = query.is_pending;
        if (isPending == null) {
            return true;
        } else {
            return Boolean.parseBoolean(isPending);
        }
    }

    @Override
    public Boolean isForeclosure() {
        String isForeclosure = query.is_foreclosure;
        if (isForeclosure == null) {
            return false;
        } else {
            return Boolean.parseBoolean(isForeclosure);
        }
    }

    @Override
    public Boolean isReduced() {
        String reduced = query.reduced;
        if (reduced == null) {
            return false;
        } else {
            return Boolean.parseBoolean(reduced);
        }
    }

    @Override
    public Boolean isNewConstruction() {
        String isNewConstruction = query.is_new_construction;
        if (isNewConstruction == null) {
            return false;
        } else {
            return Boolean.parseBoolean(isNewConstruction);
        }
    }

    @Override
    public Boolean isContingent() {
        String isContingent = query.is_contingent;
        if (isContingent == null) {
            return true;
        } else {
            return Boolean.parseBoolean(isContingent);
        }
    }

    @Override
    public Boolean isRecentlySold() {
        String isRecentlySold = query.is_recently_sold;
        if (isRecentlySold == null) {
            return false;
        } else {
            return Boolean.parseBoolean(isRecentlySold);
        }
    }

    @Override
    public Boolean isRecentlyRemovedFromMls() {
        String isRecentlyRemovedFromMls = query.recently_removed_from_mls;
        if (isRecentlyRemovedFromMls == null) {
            return false;
        } else {
            return Boolean.parseBoolean(isRecentlyRemovedFromMls);
        }

    }

    @Override
    public Boolean areCatsAllowed() {
        String catsAllowed = query.allows_cats;
        if (catsAllowed == null) {
            return false;
        } else {
            return Boolean.parseBoolean(catsAllowed);
        }
    }

    @Override
    public Boolean areDogsAllowed() {
        String dogsAllowed = query.allows_dogs;
        if (dogsAllowed == null) {
            return false;
        } else {
            return Boolean.parseBoolean(dogsAllowed);
        }
    }

    @Override
    public Boolean getNoPetPolicy() {
        String noPetPolicy = query.no_pet_policy;
        if (noPetPolicy == null) {
            return false;
        } else {
            return Boolean.parseBoolean(noPetPolicy);
        }
    }

    @Override
    public Boolean getNoPetsAllowed() {
        String noPetsAllowed = query.no_pets_allowed;
        if (noPetsAllowed == null) {
            return false;
        } else {
            return Boolean.parseBoolean(noPetsAllowed);
        }
    }

    @Override
    public Integer getPriceMin() {
        // Range getters return null when a bound is absent and parse it otherwise. "250000" gives
        // 250000, while "250000.5" or a value beyond the int range makes Integer.parseInt throw
        // NumberFormatException.
        String priceMin = query.price_min;
        if (priceMin == null) {
            return null;
        } else {
            return Integer.parseInt(priceMin);
        }
    }

    @Override
    public Integer getPriceMax() {
        String priceMax = query.price_max;
        if (priceMax == null) {
            return null;
        } else {
            return Integer.parseInt(priceMax);
        }
    }

    @Override
    public Integer getAgeMin() {
        String ageMin = query.age_min;
        if (ageMin == null) {
            return null;
        } else {
            return Integer.parseInt(ageMin);
        }
    }

    @Override
    public Integer getAgeMax() {
        String ageMax = query.age_max;
        if (ageMax == null) {
            return null;
        } else {
            return Integer.parseInt(ageMax);
        }
    }

    @Override
    public Integer getBedsMin() {
        String bedsMin = query.beds_min;
        if (bedsMin == null) {
            return null;
        } else {
            return Integer.parseInt(bedsMin);
        }
    }

    @Override
    public Integer getBedsMax() {
        String bedsMax = query.beds_max;
        if (bedsMax == null) {
            return null;
        } else {
            return Integer.parseInt(bedsMax);
        }
    }

    @Override
    public Float getBathsMax() {
        // Baths are parsed as Float, so a half bath such as "2.5" keeps its fraction.
        String bathsMax = query.baths_max;
        if (bathsMax == null) {
            return null;
        } else {
            return Float.parseFloat(bathsMax);
        }
    }

    @Override
    public Float getBathsMin() {
        String bathsMin = query.baths_min;
        if (bathsMin == null) {
            return null;
        } else {
            return Float.parseFloat(bathsMin);
        }
    }

    @Override
    public Integer getLotSqftMin() {
        String lotSqftMin = query.lot_sqft_min;
        if (lotSqftMin == null) {
            return null;
        } else {
            return Integer.parseInt(lotSqftMin);
        }
    }

    @Override
    public Integer getLotSqftMax() {
        String lotSqftMax = query.lot_sqft_max;
        if (lotSqftMax == null) {
            return null;
        } else {
            return Integer.parseInt(lotSqftMax);
        }
    }

    @Override
    public Integer getSqftMin() {
        String sqftMin = query.sqft_min;
        if (sqftMin == null) {
            return null;
        } else {
            return Integer.parseInt(sqftMin);
        }
    }

    @Override
    public Integer getSqftMax() {
        String sqftMax = query.sqft_max;
        if (sqftMax == null) {
            return null;
        } else {
            return Integer.parseInt(sqftMax);
        }
    }

    @Override
    public String getSketchPoints() {
        // Returns null when there is no sketch data; otherwise it passes the stored map_points to
        // LatLngUtil.c.
        return (sketch_data == null) ? null : LatLngUtil.c(sketch_data.map_points);
    }

    public void setSketchPoints(String points) {
        sketch_data.map_points = LatLngUtil.a(points);
    }

    /**
     * Returns a new empty LocationData when none is set and does not store it. Callers never get
     * null, but changes made to that instance are not kept on this object.
     */
    public LocationData getLocationData() {
        if (locationData == null) {
            return new LocationData();
        } else {
            return locationData;
        }
    }

    public Search setLocationData(LocationData locationData) {
        this.locationData = locationData;
        return this;
    }

    /**
     * Uses the same precedence and fallbacks as getFormattedLocation, but adds neighborhood and
     * county when there is no address. Downtown, Travis, Austin and TX give "Downtown Travis
     * Austin,TX".
     */
    public String getLocationWithNeighbourhood() {
        if (locationData != null || query != null) {
            String formattedAddress;
            if (query != null) {
                if (query.address != null) {
                    formattedAddress = query.address;
                } else {
                    StringBuilder sb = new StringBuilder();
                    String neighborhood = query.neighborhood;
                    if (neighborhood != null) {
                        sb.append(neighborhood).append(" ");
                    }
                    String county = query.county;
                    if (county != null) {
                        sb.append(county).append(" ");
                    }
                    if (query.getCity() != null) {
                        sb.append(query.getCity());
                        sb.append(",");
                    }
                    if (query.getStateCode() != null) {
                        sb.append(query.getStateCode());
                    }
                    formattedAddress = sb.toString();
                }
            } else {
                // Reached only when query is null, so locationData is non-null here.
                formattedAddress = getFormattedLocationFromLocationData(locationData);
            }
            if (formattedAddress.equals("") && search_title != null) {
                formattedAddress = search_title;
            }
            return formattedAddress;
        }
        return null;
    }

    /**
     * An address is returned as is. Otherwise city and state code are joined by a bare comma, so a
     * city alone leaves a trailing comma, as in "Austin,", and neither part gives an empty string.
     */
    private String getFormattedLocationFromQuery(Query query) {
        if (query.address != null) {
            return query.address;
        }
        StringBuilder sb = new StringBuilder();
        if (query.getCity() != null) {
            sb.append(query.getCity())
                    .append(",");
        }
        if (query.getStateCode() != null) {
            sb.append(query.getStateCode());
        }

        return sb.toString();
    }

    /**
     * Mirrors the query version for the locationData city and state. The caller reaches this only
     * after checking that locationData is non-null.
     */
    private String getFormattedLocationFromLocationData(LocationData locationData) {
        StringBuilder sb = new StringBuilder();
        if (locationData.getCity() != null) {
            sb.append(locationData.getCity())
                    .append(",");
        }
        if (locationData.getState() != null) {
            sb.append(locationData.getState());
        }
        return sb.toString();
    }

    /**
     * Unlike editableQuery, a missing query yields a fresh Query that is not stored. Reads are
     * null-safe, but writes to that Query are discarded.
     */
    public Query getQuery() {
        if (query != null) {
            return query;
        } else {
            return new Query();
        }
    }

    /**
     * Creates and stores a Query on first use so setters always have a target. Every query setter
     * in this class goes through here.
     */
    private Query editableQuery() {
        if (query == null) {
            query = new Query();
        }
        return query;
    }

    /**
     * Street and address share the query address field, so getStreet and getAddress return the
     * same value.
     */
    public void setStreet(String street) {
        editableQuery().address = street;
    }


    public void setZipCode(String zipCode) {
        editableQuery().postal_code = zipCode;
    }

    public void setState(String state) {
        getLocationData().state = state;
    }

    /**
     * Creates the sketch data and its map info on demand and stores them, so the setters below
     * always keep their values.
     */
    private SketchData.MapInfo getMapInfo() {
        if (sketch_data == null) {
            sketch_data = new SketchData();
        }
        if (sketch_data.map_info == null) {
            sketch_data.map_info = new SketchData.MapInfo();
        }
        return sketch_data.map_info;
    }

    /**
     * The centre and span setters go through getMapInfo, so they work even on a search that has no
     * sketch data yet.
     */
    public void setCenter(String center) {
        getMapInfo().center = center;
    }

    public void setLatSpan(String latSpan) {
        getMapInfo().lat_span = latSpan;
    }

    public void setLonSpan(String lonSpan) {
        getMapInfo().lon_span = lonSpan;
    }

    public Search setMapiResourceType(String mapiResourceType) {
        this.mapi_resource_type = mapiResourceType;
        return this;
    }

    /**
     * Creates sketch_data if needed but leaves map_info as it is, because shape sits directly on
     * the sketch data.
     */
    public void setShape(String shape) {
        if (sketch_data == null) {
            sketch_data = new SketchData();
        }
        sketch_data.shape = shape;
    }

    /**
     * Holds the city and state from the location_data JSON object, which the formatted-location
     * methods use when no query is set. Equality and the hash cover both fields.
     */
    public static class LocationData implements Serializable {
        @SerializedName("city")
        String city;

        @SerializedName("state")
        String state;

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LocationData)) return false;

            LocationData that = (LocationData) o;

            boolean isEqual = true;

            isEqual &= Objects.equals(this.city, that.city);
            isEqual &= Objects.equals(this.state, that.state);

            return isEqual;
        }

        @Override
        public int hashCode() {
            int result = 17;

            result = 31 * result + ((city == null) ? 0 : city.hashCode());
            result = 31 * result + ((state == null) ? 0 : state.hashCode());

            return result;
        }
    }

}
