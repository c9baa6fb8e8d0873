/*
 * Holds one saved property search as a record of public fields and exposes it through the ISearch
 * getters. The fields cover location, price and size ranges, listing filters and owner details.
 * Most Boolean getters turn a null field into false, while isContingent and isPending turn null
 * into true, so an unset flag reads as a default value. The run and view counters also read null
 * as zero, which lets incrementRunTimes and incrementListingsViewed start counting from an unset
 * field. Three counts, newListings, totalCount and viewCount, are private and are read back only
 * through their own accessors and toString.
 */
package com.belvelix.database.room.table;

import com.belvelix.realtor_core.javalib.model.ISearch;

import java.util.Date;

public class SearchRoomModel implements ISearch {
    /**
     * Numeric row key, kept apart from searchId: getRowId widens it to long and maps null to 0,
     * while getId returns searchId instead.
     */
    public Integer rowId;
    public String searchId;
    public Date firstRunDate;
    public Date lastRunDate;
    /**
     * Boxed so it can be unset. getRunTimes reads null as 0 and incrementRunTimes stores the
     * result back, so the first increment on a null field stores 1.
     */
    public Long runTimes;
    /**
     * Follows the same null-as-zero rule as runTimes, through getListingsViewed and
     * incrementListingsViewed.
     */
    public Long listingsViewed;
    public String memberId;
    public String searchTitle;
    public String mapiResourceType;
    public String shape;
    public String sketchPoints;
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
    public Float radius;
    public String neighborhood;
    public String searchPoints;
    /**
     * Range bounds are boxed, so null means the bound is unset. Their getters pass null through
     * unchanged rather than substituting a default.
     */
    public Integer priceMin;
    public Integer priceMax;
    public Integer bedsMin;
    public Integer bedsMax;
    public Float bathsMin;
    public Float bathsMax;
    public Integer sqftMin;
    public Integer sqftMax;
    public Integer lotSqftMin;
    public Integer lotSqftMax;
    public Integer ageMin;
    public Integer ageMax;
    public Integer daysOnMarket;
    public String mlsId;
    public String sort;
    public String features;
    public String mapiCommunityFeatures;
    /**
     * Both getPropType and getLegacyPropType return this one field, so the two values can never
     * differ.
     */
    public String propType;
    public String propSubType;
    public String propStatus;
    /**
     * Filter flags are stored as nullable Boolean, and each ISearch getter decides what null
     * means: false for most, true for pending and contingent, and null passed through for newPlan,
     * noHoaFee and catchment.
     */
    public Boolean reduced;
    public Boolean newListing;
    public Boolean newConstruction;
    public Boolean newPlan;
    public Boolean noHoaFee;
    public Double hoaMaxFee;
    public Double hoaFeeOptional;
    public Boolean recentlySold;
    public Boolean pending;
    public Boolean contingent;
    public Boolean foreclosure;
    public Boolean hideForeclosure;
    public Boolean seniorCommunity;
    public Boolean hideSeniorCommunity;
    public Boolean hasMatterport;
    public Boolean hasVirtualTours;
    public Boolean hasTour;
    public Boolean recentlyRemovedFromMls;
    public Boolean dogsAllowed;
    public Boolean catsAllowed;
    public Boolean noPetsAllowed;
    public Boolean noPetPolicy;
    public Date createdDate;
    public Date openHouseDateMin;
    public Date openHouseDateMax;
    public String schoolId;
    public String schoolDistrictId;
    public Boolean smartSearch;
    /**
     * These three counts sit outside the public criteria fields. viewCount is a primitive int, so
     * it starts at 0, while newListings and totalCount start as null.
     */
    private Integer newListings;
    private Integer totalCount;
    private int viewCount;
    public String mprId;
    public Boolean catchment;
    public String schoolName;
    public String schoolDistrictName;
    public String role;
    public String firstName;
    public String lastName;
    public String email;

    /**
     * Returns the raw value, which stays null until setNewListings is called with something else.
     */
    public Integer getNewListings() {
        return newListings;
    }

    /**
     * A null catsAllowed is reported as false, so callers always get a non-null answer.
     */
    @Override
    public java.lang.Boolean areCatsAllowed() {
        return catsAllowed != null ? catsAllowed : false;
    }

    @Override
    public java.lang.Boolean areDogsAllowed() {
        return dogsAllowed != null ? dogsAllowed : false;
    }

    /**
     * Widens the Integer key to long, so rowId 42 gives 42L. A null rowId returns 0, which makes
     * an unset key indistinguishable from a key of 0.
     */
    public long getRowId() {
        return rowId != null ? rowId.intValue() : 0;
    }

    /**
     * Returns null until setTotalCount stores a value.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Never null because the field is a primitive, and it is 0 until setViewCount changes it.
     */
    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Reads through getListingsViewed rather than the field, so a null count becomes 0 before
     * adding. For example, null becomes 1 and 5 becomes 6, with no unboxing NullPointerException
     * on an unset field.
     */
    public void incrementListingsViewed() {
        listingsViewed = getListingsViewed() + 1;
    }

    /**
     * Same pattern as incrementListingsViewed: null runTimes becomes 1, and 3 becomes 4.
     */
    public void incrementRunTimes() {
        runTimes = getRunTimes() + 1;
    }

    public void setNewListings(Integer newListings) {
        this.newListings = newListings;
    }

    /**
     * Unlike the pet, tour and foreclosure flags, this returns catchment as stored, so callers may
     * receive null.
     */
    @Override
    public java.lang.Boolean hasCatchment() {
        return catchment;
    }

    /**
     * No field backs this value, so it always returns null and a listed-date lower bound is never
     * reported from this class.
     */
    @Override
    public java.util.Date getListedDateMin() {
        return null;
    }

    @Override
    public java.lang.String getAddress() {
        return address;
    }


    @Override
    public java.lang.Integer getAgeMax() {
        return ageMax;
    }

    @Override
    public java.lang.Integer getAgeMin() {
        return ageMin;
    }

    @Override
    public java.lang.Float getBathsMax() {
        return bathsMax;
    }

    @Override
    public java.lang.Float getBathsMin() {
        return bathsMin;
    }

    @Override
    public java.lang.Integer getBedsMax() {
        return bedsMax;
    }

    @Override
    public java.lang.Integer getBedsMin() {
        return bedsMin;
    }

    @Override
    public java.lang.String getCenter() {
        return center;
    }

    @Override
    public java.lang.String getCity() {
        return city;
    }

    @Override
    public java.lang.String getCounty() {
        return county;
    }

    @Override
    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public java.lang.Integer getDaysOnMarket() {
        return daysOnMarket;
    }

    @Override
    public java.lang.String getEmail() {
        return email;
    }

    @Override
    public java.lang.String getFeatures() {
        return features;
    }

    @Override
    public java.lang.String getFirstName() {
        return firstName;
    }

    @Override
    public java.util.Date getFirstRunDate() {
        return firstRunDate;
    }

    @Override
    public java.lang.Double getHoaFeeOptional() {
        return hoaFeeOptional;
    }

    @Override
    public java.lang.Double getHoaMaxFee() {
        return hoaMaxFee;
    }

    /**
     * The ISearch identity is the string searchId, not the numeric rowId.
     */
    @Override
    public java.lang.String getId() {
        return searchId;
    }

    @Override
    public java.lang.String getLastName() {
        return lastName;
    }

    @Override
    public java.util.Date getLastRunDate() {
        return lastRunDate;
    }

    @Override
    public java.lang.String getLatSpan() {
        return latSpan;
    }

    /**
     * Returns the same propType field as getPropType.
     */
    @Override
    public java.lang.String getLegacyPropType() {
        return propType;
    }

    /**
     * The ternary mixes a Long with the int literal 0, so the result is promoted to long and
     * reboxed. A null field yields 0L, never null.
     */
    @Override
    public java.lang.Long getListingsViewed() {
        return listingsViewed != null ? listingsViewed : 0;
    }

    @Override
    public java.lang.String getLonSpan() {
        return lonSpan;
    }

    @Override
    public java.lang.Integer getLotSqftMax() {
        return lotSqftMax;
    }

    @Override
    public java.lang.Integer getLotSqftMin() {
        return lotSqftMin;
    }

    @Override
    public java.lang.String getMapiCommunityFeatures() {
        return mapiCommunityFeatures;
    }

    @Override
    public java.lang.String getMapiResourceType() {
        return mapiResourceType;
    }

    @Override
    public java.lang.String getMemberId() {
        return memberId;
    }

    @Override
    public java.lang.String getMlsId() {
        return mlsId;
    }

    @Override
    public java.lang.String getMprId() {
        return mprId;
    }

    @Override
    public java.lang.String getNeighborhood() {
        return neighborhood;
    }

    /**
     * Returned as stored, so null passes through, unlike the pet-policy getters below.
     */
    @Override
    public java.lang.Boolean getNoHoaFee() {
        return noHoaFee;
    }

    /**
     * Maps a null noPetPolicy to false.
     */
    @Override
    public java.lang.Boolean getNoPetPolicy() {
        return noPetPolicy != null ? noPetPolicy : false;
    }

    @Override
    public java.lang.Boolean getNoPetsAllowed() {
        return noPetsAllowed != null ? noPetsAllowed : false;
    }

    @Override
    public java.util.Date getOpenHouseDateMax() {
        return openHouseDateMax;
    }

    @Override
    public java.util.Date getOpenHouseDateMin() {
        return openHouseDateMin;
    }

    @Override
    public java.lang.Integer getPriceMax() {
        return priceMax;
    }

    @Override
    public java.lang.Integer getPriceMin() {
        return priceMin;
    }

    @Override
    public java.lang.String getPropStatus() {
        return propStatus;
    }

    @Override
    public java.lang.String getPropSubType() {
        return propSubType;
    }

    @Override
    public java.lang.String getPropType() {
        return propType;
    }

    @Override
    public java.lang.Float getRadius() {
        return radius;
    }

    @Override
    public java.lang.String getRole() {
        return role;
    }

    /**
     * Null maps to 0L, which is what incrementRunTimes relies on.
     */
    @Override
    public java.lang.Long getRunTimes() {
        return runTimes != null ? runTimes : 0;
    }

    @Override
    public java.lang.String getSchoolDistrictId() {
        return schoolDistrictId;
    }

    @Override
    public java.lang.String getSchoolDistrictName() {
        return schoolDistrictName;
    }

    @Override
    public java.lang.String getSchoolId() {
        return schoolId;
    }

    @Override
    public java.lang.String getSchoolName() {
        return schoolName;
    }

    @Override
    public java.lang.String getSearchPoints() {
        return searchPoints;
    }

    @Override
    public java.lang.String getSearchTitle() {
        return searchTitle;
    }

    @Override
    public java.lang.String getShape() {
        return shape;
    }

    @Override
    public java.lang.String getSketchPoints() {
        return sketchPoints;
    }

    @Override
    public java.lang.String getSort() {
        return sort;
    }

    @Override
    public java.lang.Integer getSqftMax() {
        return sqftMax;
    }

    @Override
    public java.lang.Integer getSqftMin() {
        return sqftMin;
    }

    @Override
    public java.lang.String getState() {
        return state;
    }

    @Override
    public java.lang.String getStateCode() {
        return stateCode;
    }

    @Override
    public java.lang.String getStreet() {
        return street;
    }

    @Override
    public java.lang.String getZipCode() {
        return zipCode;
    }

    @Override
    public java.lang.Boolean hasMatterport() {
        return hasMatterport != null ? hasMatterport : false;
    }

    @Override
    public java.lang.Boolean hasTour() {
        return hasTour != null ? hasTour : false;
    }

    @Override
    public java.lang.Boolean hasVirtualTours() {
        return hasVirtualTours != null ? hasVirtualTours : false;
    }

    @Override
    public java.lang.Boolean hideForeclosure() {
        return hideForeclosure != null ? hideForeclosure : false;
    }

    @Override
    public java.lang.Boolean hideSeniorCommunity() {
        return hideSeniorCommunity != null ? hideSeniorCommunity : false;
    }

    /**
     * Defaults to true when unset, the opposite of most flags here, so a search with no stored
     * contingent choice reads as having it enabled.
     */
    @Override
    public java.lang.Boolean isContingent() {
        return contingent != null ? contingent : true;
    }

    @Override
    public java.lang.Boolean isForeclosure() {
        return foreclosure != null ? foreclosure : false;
    }

    @Override
    public java.lang.Boolean isNewConstruction() {
        return newConstruction != null ? newConstruction : false;
    }

    @Override
    public java.lang.Boolean isNewListing() {
        return newListing != null ? newListing : false;
    }

    /**
     * Returns newPlan as stored with no null default, so callers may receive null.
     */
    @Override
    public java.lang.Boolean isNewPlan() {
        return newPlan;
    }

    /**
     * Like isContingent, an unset pending flag reads as true.
     */
    @Override
    public java.lang.Boolean isPending() {
        return pending != null ? pending : true;
    }

    @Override
    public java.lang.Boolean isRecentlyRemovedFromMls() {
        return recentlyRemovedFromMls != null ? recentlyRemovedFromMls : false;
    }

    @Override
    public java.lang.Boolean isRecentlySold() {
        return recentlySold != null ? recentlySold : false;
    }

    @Override
    public java.lang.Boolean isReduced() {
        return reduced != null ? reduced : false;
    }

    @Override
    public java.lang.Boolean isSeniorCommunity() {
        return seniorCommunity != null ? seniorCommunity : false;
    }

    /**
     * Null reads as false.
     */
    @Override
    public java.lang.Boolean isSmartSearch() {
        return smartSearch != null ? smartSearch : false;
    }

    /**
     * Lists every field, including the three private counts, under a snake_case label. Most string
     * values are wrapped in single quotes, but those from mpr_id onward are printed bare. The
     * output also carries the owner's name and email fields.
     */
    @Override
    public java.lang.String toString() {
        return "SearchRoomModel{" +
                "id=" + rowId +
                ", search_id='" + searchId + '\'' +
                ", first_run_date=" + firstRunDate +
                ", last_run_date=" + lastRunDate +
                ", run_times=" + runTimes +
                ", listings_viewed=" + listingsViewed +
                ", member_id='" + memberId + '\'' +
                ", search_title='" + searchTitle + '\'' +
                ", mapi_resource_type='" + mapiResourceType + '\'' +
                ", shape='" + shape + '\'' +
                ", sketch_points='" + sketchPoints + '\'' +
                ", lat_span='" + latSpan + '\'' +
                ", lon_span='" + lonSpan + '\'' +
                ", center='" + center + '\'' +
                ", address='" + address + '\'' +
                ", street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", state='" + state + '\'' +
                ", state_code='" + stateCode + '\'' +
                ", zip_code='" + zipCode + '\'' +
                ", radius=" + radius +
                ", neighborhood='" + neighborhood + '\'' +
                ", search_points='" + searchPoints + '\'' +
                ", price_min=" + priceMin +
                ", price_max=" + priceMax +
                ", beds_min=" + bedsMin +
                ", beds_max=" + bedsMax +
                ", baths_min=" + bathsMin +
                ", baths_max=" + bathsMax +
                ", sqft_min=" + sqftMin +
                ", sqft_max=" + sqftMax +
                ", lot_sqft_min=" + lotSqftMin +
                ", lot_sqft_max=" + lotSqftMax +
                ", age_min=" + ageMin +
                ", age_max=" + ageMax +
                ", days_on_market=" + daysOnMarket +
                ", mls_id='" + mlsId + '\'' +
                ", sort='" + sort + '\'' +
                ", features='" + features + '\'' +
                ", mapi_community_features='" + mapiCommunityFeatures + '\'' +
                ", prop_type='" + propType + '\'' +
                ", prop_sub_type='" + propSubType + '\'' +
                ", prop_status='" + propStatus + '\'' +
                ", reduced=" + reduced +
                ", is_new_listing=" + newListing +
                ", is_new_construction=" + newConstruction +
                ", is_new_plan=" + newPlan +
                ", no_hoa_fee=" + noHoaFee +
                ", hoa_fee_max=" + hoaMaxFee +
                ", hoa_fee_optional=" + hoaFeeOptional +
                ", is_recently_sold=" + recentlySold +
                ", is_pending=" + pending +
                ", is_contingent=" + contingent +
                ", is_foreclosure=" + foreclosure +
                ", hide_foreclosure=" + hideForeclosure +
                ", is_senior_community=" + seniorCommunity +
                ", hide_senior_community=" + hideSeniorCommunity +
                ", has_matterport=" + hasMatterport +
                ", has_virtual_tour=" + hasVirtualTours +
                ", has_tour=" + hasTour +
                ", recently_removed_from_mls=" + recentlyRemovedFromMls +
                ", dogs=" + dogsAllowed +
                ", cats=" + catsAllowed +
                ", no_pets_allowed=" + noPetsAllowed +
                ", no_pet_policy=" + noPetPolicy +
                ", created_date=" + createdDate +
                ", open_house_date_min=" + openHouseDateMin +
                ", open_house_date_max=" + openHouseDateMax +
                ", school_id='" + schoolId + '\'' +
                ", school_district_id='" + schoolDistrictId + '\'' +
                ", smart_search=" + smartSearch +
                ", new_listings=" + newListings +
                ", total_count=" + totalCount +
                ", view_count=" + viewCount +
                ", mpr_id=" + mprId +
                ", has_catchment=" + catchment +
                ", school_name=" + schoolName +
                ", school_district_name=" + schoolDistrictName +
                ", role=" + role +
                ", first_name=" + firstName +
                ", last_name=" + lastName +
                ", email=" + email +
                '}';
    }

    /**
     * Stores the value as given, including null, which getTotalCount then returns unchanged.
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
