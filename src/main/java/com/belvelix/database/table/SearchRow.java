/*
 * Holds one search as a DBFlow model and exposes it through the ISearch interface. Public fields
 * carry the search's place, shape and filter values, and each override returns one of them. Most
 * getters pass fields through unchanged. The Boolean filter getters replace null with a default,
 * getId returns searchId rather than the int id, getListedDateMin always returns null, and
 * getLegacyPropType repeats propType. toString lists every field under snake_case labels, printing
 * the raw fields rather than the getter defaults.
 */
package com.belvelix.database.table;

import com.belvelix.javalib.model.ISearch;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class SearchRow extends BaseModel implements ISearch {

    /**
     * A package-private int that no getter returns. It appears only in toString, where a row whose
     * id was never set prints 0.
     */
    int id;

    /**
     * The ISearch id is the String searchId, so two rows with equal searchId report the same id
     * whatever their int id.
     */
    @Override
    public String getId() {
        return searchId;
    }

    public String searchId;

    /**
     * saved and recentSearch have no getter in this class; they are reached by direct field access
     * or seen in toString.
     */
    public Boolean saved;

    public Boolean recentSearch;

    /**
     * firstRunDate and lastRunDate are returned as the same Date objects the fields hold, so a
     * caller that mutates one changes this row.
     */
    public Date firstRunDate;

    public Date lastRunDate;

    /**
     * The primitive counters start at 0. getRunTimes and getListingsViewed autobox them, so those
     * Long getters never return null.
     */
    public long runTimes;

    public long listingsViewed;

    public String memberId;

    public String searchTitle;

    public String mapiResourceType;

    public String shape;

    public String sketchPoints;

    /**
     * latSpan, lonSpan and center are kept as Strings and returned unparsed.
     */
    public String latSpan;

    public String lonSpan;

    public String center;

    public String address;

    public String street;

    public String city;

    public String county;

    public String state;

    public String stateCode;

    public String zipCode;

    /**
     * A boxed Float, so a null radius passes through getRadius unchanged.
     */
    public Float radius;

    public String neighborhood;

    public String searchPoints;

    // Filters
    public Integer priceMin;

    /**
     * Each min/max bound is boxed, so either end of a range can be null; the getters return null
     * as is, with no default substituted.
     */
    public Integer priceMax;

    public Integer bedsMin;

    public Integer bedsMax;

    /**
     * The bath bounds are Float, so a fractional value such as 1.5 can be held, while the bed
     * bounds are Integer.
     */
    public Float bathsMin;

    public Float bathsMax;

    public Integer sqftMin;

    public Integer sqftMax;

    public Integer lotSqftMin;

    public Integer lotSqftMax;

    public Integer ageMin;

    public Integer ageMax;

    /**
     * daysOnMarket is a single value, not a min/max pair.
     */
    public Integer daysOnMarket;

    public String mlsId;

    public String sort;

    public String features;

    public String mapiCommunityFeatures;

    /**
     * propType is returned by both getPropType and getLegacyPropType.
     */
    public String propType;

    public String propSubType;

    public String propStatus;

    /**
     * For the Boolean filter flags from here down, each getter below decides what a null becomes.
     */
    public Boolean reduced;

    public Boolean newListing;

    public Boolean newConstruction;

    public Boolean recentlySold;

    public Boolean pending;

    public Boolean contingent;

    public Boolean foreclosure;

    public Boolean recentlyRemovedFromMls;

    public Boolean dogsAllowed;

    public Boolean catsAllowed;

    public Boolean noPetsAllowed;

    public Boolean noPetPolicy;

    /**
     * createdDate, openHouseDateMin and openHouseDateMax are returned as stored, null included.
     */
    public Date createdDate;

    public Date openHouseDateMin;

    public Date openHouseDateMax;

    public String schoolId;

    public String schoolDistrictId;

    public Boolean smartSearch;

    /**
     * Returns null on every call; no field holds a minimum listed date.
     */
    @Override
    public Date getListedDateMin() {
        return null;
    }

    @Override
    public Date getFirstRunDate() {
        return firstRunDate;
    }

    @Override
    public Date getLastRunDate() {
        return lastRunDate;
    }

    /**
     * The primitive is autoboxed, so an unset counter reports 0, not null.
     */
    @Override
    public Long getRunTimes() {
        return runTimes;
    }

    @Override
    public Long getListingsViewed() {
        return listingsViewed;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getSearchTitle() {
        return searchTitle;
    }

    @Override
    public String getMapiResourceType() {
        return mapiResourceType;
    }

    @Override
    public String getShape() {
        return shape;
    }

    @Override
    public String getSketchPoints() {
        return sketchPoints;
    }

    @Override
    public String getLatSpan() {
        return latSpan;
    }

    @Override
    public String getLonSpan() {
        return lonSpan;
    }

    @Override
    public String getCenter() {
        return center;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getCounty() {
        return county;
    }

    @Override
    public String getStateCode() {
        return stateCode;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String getSchoolId() {
        return schoolId;
    }

    @Override
    public String getSchoolDistrictId() {
        return schoolDistrictId;
    }

    @Override
    public Float getRadius() {
        return radius;
    }

    @Override
    public String getNeighborhood() {
        return neighborhood;
    }

    @Override
    public String getSearchPoints() {
        return searchPoints;
    }

    @Override
    public Integer getPriceMin() {
        return priceMin;
    }

    @Override
    public Integer getPriceMax() {
        return priceMax;
    }

    @Override
    public Integer getBedsMin() {
        return bedsMin;
    }

    @Override
    public Integer getBedsMax() {
        return bedsMax;
    }

    @Override
    public Float getBathsMin() {
        return bathsMin;
    }

    @Override
    public Float getBathsMax() {
        return bathsMax;
    }

    @Override
    public Integer getSqftMin() {
        return sqftMin;
    }

    @Override
    public Integer getSqftMax() {
        return sqftMax;
    }

    @Override
    public Integer getLotSqftMin() {
        return lotSqftMin;
    }

    @Override
    public Integer getLotSqftMax() {
        return lotSqftMax;
    }

    @Override
    public Integer getAgeMin() {
        return ageMin;
    }

    @Override
    public Integer getAgeMax() {
        return ageMax;
    }

    @Override
    public Integer getDaysOnMarket() {
        return daysOnMarket;
    }

    @Override
    public String getMlsId() {
        return mlsId;
    }

    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public String getFeatures() {
        return features;
    }

    @Override
    public String getMapiCommunityFeatures() {
        return mapiCommunityFeatures;
    }

    @Override
    public String getPropType() {
        return propType;
    }

    /**
     * Returns the same value as getPropType.
     */
    @Override
    public String getLegacyPropType() {
        return propType;
    }

    @Override
    public String getPropSubType() {
        return propSubType;
    }

    @Override
    public String getPropStatus() {
        return propStatus;
    }

    /**
     * A null flag returns false, so callers of the getter cannot tell an unset flag from an
     * explicit false; for example, reduced == null gives false.
     */
    @Override
    public Boolean isReduced() {
        return reduced == null ? false : reduced;
    }

    @Override
    public Boolean isNewListing() {
        return newListing == null ? false : newListing;
    }

    @Override
    public Boolean isNewConstruction() {
        return newConstruction == null ? false : newConstruction;
    }

    @Override
    public Boolean isRecentlySold() {
        return recentlySold == null ? false : recentlySold;
    }

    /**
     * Unlike the other flag getters, a null pending yields true.
     */
    @Override
    public Boolean isPending() {
        return pending == null ? true : pending;
    }

    /**
     * A null contingent yields true, matching isPending.
     */
    @Override
    public Boolean isContingent() {
        return contingent == null ? true : contingent;
    }

    @Override
    public Boolean isForeclosure() {
        return foreclosure == null ? false : foreclosure;
    }

    @Override
    public Boolean isRecentlyRemovedFromMls() {
        return (recentlyRemovedFromMls == null) ? false : recentlyRemovedFromMls;
    }

    @Override
    public Boolean areDogsAllowed() {
        return dogsAllowed == null ? false : dogsAllowed;
    }

    @Override
    public Boolean areCatsAllowed() {
        return catsAllowed == null ? false : catsAllowed;
    }

    /**
     * noPetsAllowed and noPetPolicy turn null into false, like the dog and cat flags.
     */
    @Override
    public Boolean getNoPetsAllowed() {
        return noPetsAllowed == null ? false : noPetsAllowed;
    }

    @Override
    public Boolean getNoPetPolicy() {
        return noPetPolicy == null ? false : noPetPolicy;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public Date getOpenHouseDateMin() {
        return openHouseDateMin;
    }

    @Override
    public Date getOpenHouseDateMax() {
        return openHouseDateMax;
    }

    /**
     * Applies the same null-to-false rule, with the operands of the conditional written the other
     * way round.
     */
    @Override
    public Boolean isSmartSearch() {
        return smartSearch != null ? smartSearch : false;
    }

    /**
     * Prints the raw fields, so an unset flag shows "null" here even where its getter returns
     * false or true. String fields are wrapped in single quotes, while numbers, Booleans and Dates
     * are not. Labels use snake_case (first_run_date for firstRunDate), and several differ from
     * the field names, such as dogs for dogsAllowed and is_new_listing for newListing.
     */
    @Override
    public String toString() {
        return "SearchRow{" + "id=" + id + ", search_id='" + searchId + '\'' + ", saved=" + saved + ", recent_search=" + recentSearch
                       + ", first_run_date=" + firstRunDate + ", last_run_date=" + lastRunDate + ", run_times=" + runTimes + ", listings_viewed=" + listingsViewed
                       + ", member_id='" + memberId + '\'' + ", search_title='" + searchTitle + '\'' + ", mapi_resource_type='" + mapiResourceType + '\'' + ", shape='" + shape + '\''
                       + ", sketch_points='" + sketchPoints + '\'' + ", lat_span='" + latSpan + '\'' + ", lon_span='" + lonSpan + '\'' + ", center='" + center + '\'' + ", address='" + address + '\''
                       + ", street='" + street + '\'' + ", city='" + city + '\'' + ", county='" + county + '\'' + ", state='" + state + '\'' + ", state_code='" + stateCode + '\''
                       + ", zip_code='" + zipCode + '\'' + ", radius=" + radius + ", neighborhood='" + neighborhood + '\'' + ", search_points='" + searchPoints + '\''
                       + ", price_min=" + priceMin + ", price_max=" + priceMax + ", beds_min=" + bedsMin + ", beds_max=" + bedsMax + ", baths_min=" + bathsMin
                       + ", baths_max=" + bathsMax + ", sqft_min=" + sqftMin + ", sqft_max=" + sqftMax + ", lot_sqft_min=" + lotSqftMin + ", lot_sqft_max=" + lotSqftMax
                       + ", age_min=" + ageMin + ", age_max=" + ageMax + ", days_on_market=" + daysOnMarket + ", mls_id='" + mlsId + '\'' + ", sort='" + sort + '\''
                       + ", features='" + features + '\'' + ", mapi_community_features='" + mapiCommunityFeatures + '\'' + ", prop_type='" + propType + '\'' + ", prop_sub_type='" + propSubType
                       + '\'' + ", prop_status='" + propStatus + '\'' + ", reduced=" + reduced + ", is_new_listing=" + newListing + ", is_new_construction=" + newConstruction + ", is_recently_sold="
                       + recentlySold + ", is_pending=" + pending + ", is_contingent=" + contingent + ", is_foreclosure=" + foreclosure + ", recently_removed_from_mls=" + recentlyRemovedFromMls
                       + ", dogs=" + dogsAllowed + ", cats=" + catsAllowed + ", no_pets_allowed=" + noPetsAllowed + ", no_pet_policy=" + noPetPolicy + ", created_date=" + createdDate
                       + ", open_house_date_min=" + openHouseDateMin + ", open_house_date_max=" + openHouseDateMax + ", school_id='" + schoolId + '\'' + ", school_district_id='"
                       + schoolDistrictId + '\'' + ", smart_search=" + smartSearch + '}';
    }
}
