/*
 * Holds one property search's criteria in final fields: location parts, numeric ranges, Boolean
 * feature flags, enum lot, size and age bounds, dates and paging values. The package-private
 * constructor stores each argument as given and keeps the result of calling deepClone on the
 * builder it was made from, so getBuilderCopy can return a builder that callers change to make a
 * new filter. Read-only helpers classify the search (valid, viewport, buy, rent, filtered, wanting
 * polygon bounds) and render it as display text or, through SearchFilterQueryStringGenerator, as a
 * search path. equals and hashCode work on field values, so two filters built from the same values
 * match even though each holds its own builder result.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.utils.StateNameUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Instances are only created through the package-private constructor, so code outside this package
 * gets a filter from the builder side and never sets fields itself; every field is final and is
 * set exactly once there.
 */
public class SearchFilter implements Serializable {

    /**
     * Fixed serial version for Java serialization; changing it makes previously serialized filters
     * fail to deserialize, because the stored and current class versions would no longer match.
     */
    private static final long serialVersionUID = -4958140898681234009L;
    public final String city;
    public final String county;
    public final String postalCode;
    /**
     * Radius is one of the values that isFilterApplied counts as a refinement, unlike the other
     * location fields around it.
     */
    public final Float radius;
    public final String location;
    public final String state;
    public final String schoolId;
    public final String schoolDistrictId;
    public final String schoolName;
    public final String schoolDistrictName;
    public final String neighbourhood;
    public final String ids;
    public final String mlsId;
    public final Integer bedsMin;
    public final Integer bedsMax;
    public final Integer priceMin;
    public final Integer priceMax;
    public final Integer photoCountMin;
    public final Integer bathsMin;
    public final Integer bathsMax;
    public final String propertySubTypes;
    public final String propertyTypes;
    public final String commuteLocation;
    public final Integer commuteTime;
    public final String mapiSortOrder;
    public final String propertyFeatures;
    public final Boolean notification;
    public final Boolean allowsCats;
    public final Boolean allowsDogs;
    public final Boolean noPetPolicy;
    public final Boolean noPetsAllowed;
    public final Boolean mapiRecentlyAdded;
    public final Boolean isRecentlySold;
    public final Boolean recentlyRemovedFromMls;
    public final Boolean newListing;
    public final Boolean priceReduced;
    public final Boolean excludePending;
    public final Boolean excludeContingent;
    public final Boolean isNewConstruction;
    public final Boolean isNewHomePlan;
    /**
     * These three HOA values are private and have no accessors here; inside this class they are
     * read only by toString, equals, hashCode and isFilterApplied.
     */
    private final Boolean noHoaFee;
    private final Double hoaFeeMax;
    private final Double hoaFeeOptional;
    public final Boolean isForeclosure;
    public final Boolean isSeniorCommunity;
    public final Boolean isMatterport;
    public final Boolean hasVirtualTour;
    public final Boolean hasTour;
    public final Boolean isPending;
    public final Boolean isContingent;
    public final Date startDate;
    public final Date endDate;
    public final String street;
    public final String points;
    public final String propStatus;
    public final LotSize minimumLotSize;
    public final LotSize maximumLotSize;
    public final CustomHomeSize minimumHomeSize;
    public final CustomHomeSize maximumHomeSize;
    public final HomeAge minimumHomeAge;
    public final HomeAge maximumHomeAge;
    public final Date openHouseDateMin;
    public final Date openHouseDateMax;
    /**
     * Holds the reference passed to the constructor; equals and hashCode use the list's own equals
     * and hashCode, so element order and element equality decide the result.
     */
    public final List<PropertyIndex> idList;
    public final Integer limit;
    public final Integer offset;
    /**
     * Typed as Object and left out of equals, hashCode and isFilterApplied, so two filters that
     * differ only in source compare equal; when the filter is serialized, whatever object sits
     * here must itself be serializable or Java serialization throws.
     */
    public final Object source;
    public final DaysSinceListingOnMarketFeature daysSinceListingOnMarket;
    public final String listedDateMinUtcTimeZoneString;
    /**
     * Primitive, so unlike the Boolean flags it can never be null; it is false unless the
     * constructor is given true, and hashCode boxes it with Boolean.valueOf to get the usual 1231
     * or 1237 hash.
     */
    public final boolean isNewYorkExperience;
    public final Long propertyId;
    public final Boolean isBuilding;
    /**
     * Package-private and left out of equals and hashCode; isViewPortSearch needs it together with
     * points, so two filters differing only in zoom are equal yet may answer isViewPortSearch
     * differently.
     */
    final Integer zoom;
    public final String savedSearchId;
    /**
     * Holds what deepClone returned at construction time instead of the caller's builder, so later
     * changes the caller makes to its own builder object do not reach this field.
     */
    private final SearchFilterBuilder sourceFilter;

    /**
     * Argument order here does not follow field order, so a caller must match each positional
     * argument by name; two adjacent parameters of the same type, such as bedsMin and bedsMax, can
     * be swapped without any compile error.
     */
    SearchFilter(SearchFilterBuilder filterBuilder, Boolean hasVirtualTour, Boolean isMatterport, Boolean hasTour, Boolean isPending, Boolean isContingent, Integer limit, Integer offset, Float radius, String location, String postalCode, String neighbourhood, String street, String city, String state, String schoolId, String schoolDistrictId, String schoolName, String schoolDistrictName, Integer bedsMin, Integer bedsMax, Integer priceMin, Integer priceMax, Integer bathsMin, Integer bathsMax, Integer photoCountMin, String propertyTypes, String propertySubTypes, String propertyFeatures, String ids, String mlsId, Boolean notification, Date startDate, Date endDate, String mapiSortOrder, Boolean allowsCats, Boolean allowsDogs, Boolean noPetPolicy, Boolean noPetsAllowed, Boolean mapiRecentlyAdded, String points, Integer zoom, String propStatus, Boolean isRecentlySold, Boolean recentlyRemovedFromMls, LotSize minimumLotSize, LotSize maximumLotSize, CustomHomeSize minimumHomeSize, CustomHomeSize maximumHomeSize, HomeAge minimumHomeAge, HomeAge maximumHomeAge, Boolean priceReduced, Boolean excludePending, Boolean excludeContingent, Boolean isNewConstruction, Boolean isNewHomePlan, Boolean newListing, Boolean isForeclosure, Boolean isSeniorCommunity, Date openHouseDateMin, Date openHouseDateMax, List<PropertyIndex> idList, Object source, String county, DaysSinceListingOnMarketFeature daysSinceListingOnMarket, String listedDateMinUtcTimeZoneString, boolean isNewYorkExperience, Long propertyId, Boolean isBuilding, String savedSearchId, String commuteLocation, Integer commuteTime, Boolean noHoaFee, Double hoaFeeMax, Double hoaFeeOptional) {
        // The builder is read first, before any field is assigned; a null filterBuilder throws
        // NullPointerException here and no filter is made.
        this.sourceFilter = filterBuilder.deepClone();
        this.hasVirtualTour = hasVirtualTour;
        this.isMatterport = isMatterport;
        this.hasTour = hasTour;
        this.isPending = isPending;
        this.isContingent = isContingent;
        this.postalCode = postalCode;
        this.limit = limit;
        this.offset = offset;
        this.neighbourhood = neighbourhood;
        this.state = state;
        this.schoolId = schoolId;
        this.schoolDistrictId = schoolDistrictId;
        this.schoolName = schoolName;
        this.schoolDistrictName = schoolDistrictName;
        this.radius = radius;
        this.location = location;
        this.bedsMin = bedsMin;
        this.bedsMax = bedsMax;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.bathsMin = bathsMin;
        this.bathsMax = bathsMax;
        this.photoCountMin = photoCountMin;
        this.propertyTypes = propertyTypes;
        this.ids = ids;
        this.mlsId = mlsId;
        this.notification = notification;
        this.startDate = startDate;
        this.endDate = endDate;
        this.street = street;
        this.city = city;
        this.mapiSortOrder = mapiSortOrder;
        this.allowsCats = allowsCats;
        this.allowsDogs = allowsDogs;
        this.noPetPolicy = noPetPolicy;
        this.noPetsAllowed = noPetsAllowed;
        this.mapiRecentlyAdded = mapiRecentlyAdded;
        this.points = points;
        this.propStatus = propStatus;
        this.propertyFeatures = propertyFeatures;
        this.isRecentlySold = isRecentlySold;
        this.recentlyRemovedFromMls = recentlyRemovedFromMls;
        this.minimumLotSize = minimumLotSize;
        this.maximumLotSize = maximumLotSize;
        this.minimumHomeSize = minimumHomeSize;
        this.maximumHomeSize = maximumHomeSize;
        this.minimumHomeAge = minimumHomeAge;
        this.maximumHomeAge = maximumHomeAge;
        this.priceReduced = priceReduced;
        this.excludePending = excludePending;
        this.excludeContingent = excludeContingent;
        this.isNewConstruction = isNewConstruction;
        this.isNewHomePlan = isNewHomePlan;
        this.newListing = newListing;
        this.isForeclosure = isForeclosure;
        this.isSeniorCommunity = isSeniorCommunity;
        this.openHouseDateMin = openHouseDateMin;
        this.openHouseDateMax = openHouseDateMax;
        this.propertySubTypes = propertySubTypes;
        this.idList = idList;
        this.source = source;
        this.county = county;
        this.daysSinceListingOnMarket = daysSinceListingOnMarket;
        this.listedDateMinUtcTimeZoneString = listedDateMinUtcTimeZoneString;
        this.isNewYorkExperience = isNewYorkExperience;
        this.propertyId = propertyId;
        this.isBuilding = isBuilding;
        this.zoom = zoom;
        this.savedSearchId = savedSearchId;
        this.commuteLocation = commuteLocation;
        this.commuteTime = commuteTime;
        this.noHoaFee = noHoaFee;
        this.hoaFeeMax = hoaFeeMax;
        this.hoaFeeOptional = hoaFeeOptional;
    }

    /**
     * Calls deepClone on the stored builder at each call instead of returning the field, so the
     * stored sourceFilter object itself is never handed to callers; two calls give two separate
     * deepClone results.
     */
    public SearchFilterBuilder getBuilderCopy() {
        return sourceFilter.deepClone();
    }


    /**
     * Only location decides validity; a filter with city, state and postal code but a null
     * location still reports false.
     */
    public boolean isValid(){
        return this.location != null;
    }

    /**
     * Always returns false for this class, whatever fields are set.
     */
    public boolean isSavable() {
        return false;
    }

    /**
     * Always returns true for this class, whatever fields are set.
     */
    public boolean isRecentViewSavable() {
        return true;
    }

    /**
     * Both the polygon text in points and a zoom level must be present; points alone, for example
     * after zoom was left unset, does not make it a viewport search.
     */
    public boolean isViewPortSearch(){
        return this.points != null && zoom != null;
    }

    /**
     * Same text as toDescriptionText, since it only delegates to it.
     */
    public String toLocationText() {
        return toDescriptionText();
    }

    /**
     * All of the path building happens in SearchFilterQueryStringGenerator, which receives this
     * whole filter.
     */
    public String toSearchPath() {
        return SearchFilterQueryStringGenerator.generate(this);
    }

    /**
     * Picks the first available label in a fixed priority order and returns it without combining
     * sources beyond the pairs shown, so a filter with a school name returns that name even when
     * city and state are also set.
     */
    public String toDescriptionText() {

        // School name wins over every other field, and school district name comes next.
        if (schoolName != null) {
            return schoolName;
        }
        if (schoolDistrictName != null) {
            return schoolDistrictName;
        }
        // A neighbourhood is only shown with both city and state; for example neighbourhood
        // "Midtown", city "Austin", state "TX" gives "Midtown, Austin, TX", while a neighbourhood
        // without a city falls through to the later checks.
        if (neighbourhood != null && city != null && this.state != null) {
            return this.neighbourhood + ", " + this.city + ", " + this.state;
        }
        // County is checked before city, so a filter with county "Travis", city "Austin" and state
        // "TX" but no neighbourhood gives "Travis County, TX", not the city.
        if (this.county != null && this.state != null) {
            return this.county + " County" + ", " + this.state;
        }
        // Reached only when no county is set; city "Austin" with state "TX" gives "Austin, TX",
        // and a city without a state falls through.
        if (city != null && this.state != null) {
            return this.city + ", " + this.state;
        }
        // A postal code is shown alone and only when no city, county or neighbourhood pair with a
        // state matched above.
        if (this.postalCode != null) {
            return this.postalCode;
        }
        // A lone state is turned into a full name by StateNameUtil through its Kotlin Companion
        // object instead of showing the raw abbreviation.
        if (this.state != null) {
            return StateNameUtil.Companion.getStateNameForAbbreviation(this.state);
        }
        // With none of the label fields set the result is an empty string, never null.
        return "";
    }

    @Override
    public String toString() {
        // Fields are printed in a fixed order with null values shown as the text null; some
        // fields, such as hasVirtualTour, zoom and savedSearchId, are not printed, and
        // sourceFilter is printed through its own toString.
        return "SearchFilter{" +
                "location='" + location + '\'' +
                ", street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", schoolDistrictId='" + schoolDistrictId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", schoolDistrictName='" + schoolDistrictName + '\'' +
                ", neighbourhood='" + neighbourhood + '\'' +
                ", ids='" + ids + '\'' +
                ", mlsId='" + mlsId + '\'' +
                ", bedsMin=" + bedsMin +
                ", bedsMax=" + bedsMax +
                ", priceMin=" + priceMin +
                ", priceMax=" + priceMax +
                ", photoCountMin=" + photoCountMin +
                ", bathsMin=" + bathsMin +
                ", bathsMax=" + bathsMax +
                ", propertySubTypes='" + propertySubTypes + '\'' +
                ", propertyTypes='" + propertyTypes + '\'' +
                ", commuteLocation'" + commuteLocation + '\'' +
                ", commuteTime=" + commuteTime +
                ", mapiSortOrder='" + mapiSortOrder + '\'' +
                ", propertyFeatures='" + propertyFeatures + '\'' +
                ", notification=" + notification +
                ", allowsCats=" + allowsCats +
                ", allowsDogs=" + allowsDogs +
                ", noPetPolicy=" + noPetPolicy +
                ", noPetsAllowed=" + noPetsAllowed +
                ", mapiRecentlyAdded=" + mapiRecentlyAdded +
                ", isRecentlySold=" + isRecentlySold +
                ", recentlyRemovedFromMls=" + recentlyRemovedFromMls +
                ", newListing=" + newListing +
                ", priceReduced=" + priceReduced +
                ", excludePending=" + excludePending +
                ", excludeContingent=" + excludeContingent +
                ", isNewConstruction=" + isNewConstruction +
                ", isNewHomePlan=" + isNewHomePlan +
                ", noHoaFee=" + noHoaFee +
                ", hoaFeeMax=" + hoaFeeMax +
                ", hoaFeeOptional=" + hoaFeeOptional +
                ", isForeclosure=" + isForeclosure +
                ", isSeniorCommunity=" + isSeniorCommunity +
                ", isMatterport=" + isMatterport +
                ", hasTour=" + hasTour +
                ", isPending=" + isPending +
                ", isContingent=" + isContingent +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", points='" + points + '\'' +
                ", propStatus='" + propStatus + '\'' +
                ", minimumLotSize=" + minimumLotSize +
                ", maximumLotSize=" + maximumLotSize +
                ", minimumHomeSize=" + minimumHomeSize +
                ", maximumHomeSize=" + maximumHomeSize +
                ", minimumHomeAge=" + minimumHomeAge +
                ", maximumHomeAge=" + maximumHomeAge +
                ", openHouseDateMin=" + openHouseDateMin +
                ", openHouseDateMax=" + openHouseDateMax +
                ", idList=" + idList +
                ", source=" + source +
                ", limit=" + limit +
                ", postalCode='" + postalCode + '\'' +
                ", radius=" + radius +
                ", offset=" + offset +
                ", county='" + county + '\'' +
                ", daysSinceListingOnMarket=" + daysSinceListingOnMarket +
                ", listedDateMinUtcTimeZoneString='" + listedDateMinUtcTimeZoneString + '\'' +
                ", propertyId='" + propertyId +
                ", isBuilding='" + isBuilding +
                ", sourceFilter=" + sourceFilter +
                ", isNewYorkExperience=" + isNewYorkExperience +
                '}';
    }

    /**
     * The fields hashed here are all compared in equals too, so filters that are equal always hash
     * alike; any field added here must also be compared in equals.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash; for example
        // a null location gives 0, then street "a" gives 31 * 0 + 97 = 97, and int overflow simply
        // wraps around.
        int result = location != null ? location.hashCode() : 0;
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (schoolId != null ? schoolId.hashCode() : 0);
        result = 31 * result + (schoolDistrictId != null ? schoolDistrictId.hashCode() : 0);
        result = 31 * result + (schoolName != null ? schoolName.hashCode() : 0);
        result = 31 * result + (schoolDistrictName != null ? schoolDistrictName.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (county != null ? county.hashCode() : 0);
        result = 31 * result + (neighbourhood != null ? neighbourhood.hashCode() : 0);
        result = 31 * result + (ids != null ? ids.hashCode() : 0);
        result = 31 * result + (mlsId != null ? mlsId.hashCode() : 0);
        // A null bedsMin or bedsMax adds -1 instead of 0, while every other null field adds 0;
        // this only changes hash values, not which filters are equal.
        result = 31 * result + (bedsMin != null ? bedsMin.hashCode() : -1);
        result = 31 * result + (bedsMax != null ? bedsMax.hashCode() : -1);
        result = 31 * result + (priceMin != null ? priceMin.hashCode() : 0);
        result = 31 * result + (priceMax != null ? priceMax.hashCode() : 0);
        result = 31 * result + (photoCountMin != null ? photoCountMin.hashCode() : 0);
        result = 31 * result + (bathsMin != null ? bathsMin.hashCode() : 0);
        result = 31 * result + (bathsMax != null ? bathsMax.hashCode() : 0);
        result = 31 * result + (propertySubTypes != null ? propertySubTypes.hashCode() : 0);
        result = 31 * result + (propertyTypes != null ? propertyTypes.hashCode() : 0);
        result = 31 * result + (mapiSortOrder != null ? mapiSortOrder.hashCode() : 0);
        result = 31 * result + (propertyFeatures != null ? propertyFeatures.hashCode() : 0);
        result = 31 * result + (notification != null ? notification.hashCode() : 0);
        result = 31 * result + (allowsCats != null ? allowsCats.hashCode() : 0);
        result = 31 * result + (allowsDogs != null ? allowsDogs.hashCode() : 0);
        result = 31 * result + (noPetPolicy != null ? noPetPolicy.hashCode() : 0);
        result = 31 * result + (noPetsAllowed != null ? noPetsAllowed.hashCode() : 0);
        result = 31 * result + (mapiRecentlyAdded != null ? mapiRecentlyAdded.hashCode() : 0);
        result = 31 * result + (isRecentlySold != null ? isRecentlySold.hashCode() : 0);
        result = 31 * result + (recentlyRemovedFromMls != null ? recentlyRemovedFromMls.hashCode() : 0);
        result = 31 * result + (newListing != null ? newListing.hashCode() : 0);
        result = 31 * result + (priceReduced != null ? priceReduced.hashCode() : 0);
        result = 31 * result + (excludePending != null ? excludePending.hashCode() : 0);
        result = 31 * result + (excludeContingent != null ? excludeContingent.hashCode() : 0);
        result = 31 * result + (isNewConstruction != null ? isNewConstruction.hashCode() : 0);
        result = 31 * result + (isNewHomePlan != null ? isNewHomePlan.hashCode() : 0);
        result = 31 * result + (noHoaFee != null ? noHoaFee.hashCode() : 0);
        result = 31 * result + (hoaFeeMax != null ? hoaFeeMax.hashCode() : 0);
        result = 31 * result + (hoaFeeOptional != null ? hoaFeeOptional.hashCode() : 0);
        result = 31 * result + (isForeclosure != null ? isForeclosure.hashCode() : 0);
        result = 31 * result + (isSeniorCommunity != null ? isSeniorCommunity.hashCode() : 0);
        result = 31 * result + (isMatterport != null ? isMatterport.hashCode() : 0);
        result = 31 * result + (hasTour != null ? hasTour.hashCode() : 0);
        result = 31 * result + (isPending != null ? isPending.hashCode() : 0);
        result = 31 * result + (isContingent != null ? isContingent.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (propStatus != null ? propStatus.hashCode() : 0);
        result = 31 * result + (listedDateMinUtcTimeZoneString != null ? listedDateMinUtcTimeZoneString.hashCode() : 0);
        result = 31 * result + (minimumLotSize != null ? minimumLotSize.hashCode() : 0);
        result = 31 * result + (maximumLotSize != null ? maximumLotSize.hashCode() : 0);
        result = 31 * result + (minimumHomeSize != null ? minimumHomeSize.hashCode() : 0);
        result = 31 * result + (maximumHomeSize != null ? maximumHomeSize.hashCode() : 0);
        result = 31 * result + (minimumHomeAge != null ? minimumHomeAge.hashCode() : 0);
        result = 31 * result + (maximumHomeAge != null ? maximumHomeAge.hashCode() : 0);
        result = 31 * result + (daysSinceListingOnMarket != null ? daysSinceListingOnMarket.hashCode() : 0);
        result = 31 * result + (openHouseDateMin != null ? openHouseDateMin.hashCode() : 0);
        result = 31 * result + (idList != null ? idList.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (openHouseDateMax != null ? openHouseDateMax.hashCode() : 0);
        // Boxing the primitive gives 1231 for true and 1237 for false, the standard Boolean hash
        // values.
        result = 31 * result + Boolean.valueOf(isNewYorkExperience).hashCode();
        result = 31 * result + (propertyId != null ? propertyId.hashCode() : 0);
        result = 31 * result + (isBuilding != null ? isBuilding.hashCode() : 0);
        result = 31 * result + (commuteLocation != null ? commuteLocation.hashCode() : 0);
        result = 31 * result + (commuteTime != null ? commuteTime.hashCode() : 0);
        // Not hashed: source, zoom, sourceFilter, hasVirtualTour and savedSearchId, so filters
        // differing only in those fields get the same hash.
        return result;
    }

    /**
     * Compares the same value fields that hashCode uses, plus hasVirtualTour and savedSearchId;
     * source, zoom and sourceFilter are ignored, so two filters built separately from equal values
     * are equal.
     */
    @Override
    public boolean equals(Object o) {

        // The same instance is equal at once, without comparing any of the fields.
        if (this == o) return true;

        // Uses getClass instead of instanceof, so a subclass instance never equals a plain
        // SearchFilter even when all compared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        SearchFilter filter = (SearchFilter) o;

        // Each nullable field is equal when both sides are null or when equals on the non-null
        // side returns true; the first mismatch returns false without checking the fields after
        // it.
        if (location != null ? !location.equals(filter.location) : filter.location != null) return false;
        if (street != null ? !street.equals(filter.street) : filter.street != null) return false;
        if (city != null ? !city.equals(filter.city) : filter.city != null) return false;
        if (state != null ? !state.equals(filter.state) : filter.state != null) return false;
        if (schoolId != null ? !schoolId.equals(filter.schoolId) : filter.schoolId != null) return false;
        if (schoolDistrictId != null ? !schoolDistrictId.equals(filter.schoolDistrictId) : filter.schoolDistrictId != null) return false;
        if (schoolName != null ? !schoolName.equals(filter.schoolName) : filter.schoolName != null) return false;
        if (schoolDistrictName != null ? !schoolDistrictName.equals(filter.schoolDistrictName) : filter.schoolDistrictName != null) return false;
        if (postalCode != null ? !postalCode.equals(filter.postalCode) : filter.postalCode != null) return false;
        if (county != null ? !county.equals(filter.county) : filter.county != null) return false;
        if (neighbourhood != null ? !neighbourhood.equals(filter.neighbourhood) : filter.neighbourhood != null) return false;
        if (ids != null ? !ids.equals(filter.ids) : filter.ids != null) return false;
        if (mlsId != null ? !mlsId.equals(filter.mlsId) : filter.mlsId != null) return false;
        if (bedsMin != null ? !bedsMin.equals(filter.bedsMin) : filter.bedsMin != null) return false;
        if (bedsMax != null ? !bedsMax.equals(filter.bedsMax) : filter.bedsMax != null) return false;
        if (priceMin != null ? !priceMin.equals(filter.priceMin) : filter.priceMin != null) return false;
        if (priceMax != null ? !priceMax.equals(filter.priceMax) : filter.priceMax != null) return false;
        if (photoCountMin != null ? !photoCountMin.equals(filter.photoCountMin) : filter.photoCountMin != null) return false;
        if (bathsMin != null ? !bathsMin.equals(filter.bathsMin) : filter.bathsMin != null) return false;
        if (bathsMax != null ? !bathsMax.equals(filter.bathsMax) : filter.bathsMax != null) return false;
        if (propertySubTypes != null ? !propertySubTypes.equals(filter.propertySubTypes) : filter.propertySubTypes != null) return false;
        if (propertyTypes != null ? !propertyTypes.equals(filter.propertyTypes) : filter.propertyTypes != null) return false;
        if (mapiSortOrder != null ? !mapiSortOrder.equals(filter.mapiSortOrder) : filter.mapiSortOrder != null) return false;
        if (propertyFeatures != null ? !propertyFeatures.equals(filter.propertyFeatures) : filter.propertyFeatures != null) return false;
        if (notification != null ? !notification.equals(filter.notification) : filter.notification != null) return false;
        if (allowsCats != null ? !allowsCats.equals(filter.allowsCats) : filter.allowsCats != null) return false;
        if (allowsDogs != null ? !allowsDogs.equals(filter.allowsDogs) : filter.allowsDogs != null) return false;
        if (noPetPolicy != null ? !noPetPolicy.equals(filter.noPetPolicy) : filter.noPetPolicy != null) return false;
        if (noPetsAllowed != null ? !noPetsAllowed.equals(filter.noPetsAllowed) : filter.noPetsAllowed != null) return false;
        if (mapiRecentlyAdded != null ? !mapiRecentlyAdded.equals(filter.mapiRecentlyAdded) : filter.mapiRecentlyAdded != null) return false;
        if (isRecentlySold != null ? !isRecentlySold.equals(filter.isRecentlySold) : filter.isRecentlySold != null) return false;
        if (recentlyRemovedFromMls != null ? !recentlyRemovedFromMls.equals(filter.recentlyRemovedFromMls) : filter.recentlyRemovedFromMls != null) return false;
        if (newListing != null ? !newListing.equals(filter.newListing) : filter.newListing != null) return false;
        if (priceReduced != null ? !priceReduced.equals(filter.priceReduced) : filter.priceReduced != null) return false;
        if (excludePending != null ? !excludePending.equals(filter.excludePending) : filter.excludePending != null) return false;
        if (excludeContingent != null ? !excludeContingent.equals(filter.excludeContingent) : filter.excludeContingent != null) return false;
        if (isNewConstruction != null ? !isNewConstruction.equals(filter.isNewConstruction) : filter.isNewConstruction != null) return false;
        if (isNewHomePlan != null ? !isNewHomePlan.equals(filter.isNewHomePlan) : filter.isNewHomePlan != null) return false;
        if (noHoaFee != null ? !noHoaFee.equals(filter.noHoaFee) : filter.noHoaFee != null) return false;
        if (hoaFeeMax != null ? !hoaFeeMax.equals(filter.hoaFeeMax) : filter.hoaFeeMax != null) return false;
        if (hoaFeeOptional != null ? !hoaFeeOptional.equals(filter.hoaFeeOptional) : filter.hoaFeeOptional != null) return false;
        if (isForeclosure != null ? !isForeclosure.equals(filter.isForeclosure) : filter.isForeclosure != null) return false;
        if (isSeniorCommunity != null ? !isSeniorCommunity.equals(filter.isSeniorCommunity) : filter.isSeniorCommunity != null) return false;
        if (isMatterport != null ? !isMatterport.equals(filter.isMatterport) : filter.isMatterport != null) return false;
        if (hasVirtualTour != null ? !hasVirtualTour.equals(filter.hasVirtualTour) : filter.hasVirtualTour != null) return false;
        if (hasTour != null ? !hasTour.equals(filter.hasTour) : filter.hasTour != null) return false;
        if (isPending != null ? !isPending.equals(filter.isPending) : filter.isPending != null) return false;
        if (isContingent != null ? !isContingent.equals(filter.isContingent) : filter.isContingent != null) return false;
        if (startDate != null ? !startDate.equals(filter.startDate) : filter.startDate != null) return false;
        if (endDate != null ? !endDate.equals(filter.endDate) : filter.endDate != null) return false;
        if (points != null ? !points.equals(filter.points) : filter.points != null) return false;
        if (propStatus != null ? !propStatus.equals(filter.propStatus) : filter.propStatus != null) return false;
        if (listedDateMinUtcTimeZoneString != null ? !listedDateMinUtcTimeZoneString.equals(filter.listedDateMinUtcTimeZoneString) : filter.listedDateMinUtcTimeZoneString != null) return false;
        // Enum bounds are compared by reference, which for enum constants matches value equality
        // and also treats two nulls as equal.
        if (minimumLotSize != filter.minimumLotSize) return false;
        if (maximumLotSize != filter.maximumLotSize) return false;
        if (minimumHomeSize != filter.minimumHomeSize) return false;
        if (maximumHomeSize != filter.maximumHomeSize) return false;
        if (minimumHomeAge != filter.minimumHomeAge) return false;
        if (maximumHomeAge != filter.maximumHomeAge) return false;
        if (daysSinceListingOnMarket != filter.daysSinceListingOnMarket) return false;
        if (openHouseDateMin != null ? !openHouseDateMin.equals(filter.openHouseDateMin) : filter.openHouseDateMin != null) return false;
        if (idList != null ? !idList.equals(filter.idList) : filter.idList != null) return false;
        if (limit != null ? !limit.equals(filter.limit) : filter.limit != null) return false;
        if (offset != null ? !offset.equals(filter.offset) : filter.offset != null) return false;
        if (radius != null ? !radius.equals(filter.radius) : filter.radius != null) return false;
        if (openHouseDateMax != null ? !openHouseDateMax.equals(filter.openHouseDateMax) : filter.openHouseDateMax != null) return false;
        // Primitive flag, compared directly with no null check.
        if (isNewYorkExperience != filter.isNewYorkExperience) return false;
        if (propertyId != null ? !propertyId.equals(filter.propertyId) : filter.propertyId != null) return false;
        if (isBuilding != null ? !isBuilding.equals(filter.isBuilding) : filter.isBuilding != null) return false;
        if (savedSearchId != null ? !savedSearchId.equals(filter.savedSearchId) : filter.savedSearchId != null) return false;
        if (commuteLocation != null ? !commuteLocation.equals(filter.commuteLocation) : filter.commuteLocation!= null) return false;

        // The last field decides the result, so reaching here means every earlier field matched.
        return commuteTime != null ? commuteTime.equals(filter.commuteTime) : filter.commuteTime == null;

    }

    /**
     * True when any refinement value is set, even a Boolean set to false; location fields such as
     * city, state, postal code, points and school, and paging or sort values such as limit, offset
     * and mapiSortOrder, are not counted. For example a filter with only city and state returns
     * false, and adding priceMax returns true.
     */
    public boolean isFilterApplied() {
        return bedsMin != null ||
                bedsMax != null ||
                priceMin != null ||
                priceMax != null ||
                photoCountMin != null ||
                bathsMin != null ||
                bathsMax != null ||
                propertySubTypes != null ||
                propertyTypes != null ||
                propertyFeatures != null ||
                notification != null ||
                allowsCats != null ||
                allowsDogs != null ||
                noPetPolicy != null ||
                noPetsAllowed != null ||
                mapiRecentlyAdded != null ||
                isRecentlySold != null ||
                recentlyRemovedFromMls != null ||
                newListing != null ||
                priceReduced != null ||
                excludePending != null ||
                excludeContingent != null ||
                isNewConstruction != null ||
                isNewHomePlan != null ||
                isForeclosure != null ||
                isSeniorCommunity != null ||
                isMatterport != null ||
                hasVirtualTour != null ||
                hasTour != null ||
                isPending != null ||
                isContingent != null ||
                startDate != null ||
                endDate != null ||
                minimumLotSize != null ||
                maximumLotSize != null ||
                minimumHomeSize != null ||
                maximumHomeSize != null ||
                minimumHomeAge != null ||
                maximumHomeAge != null ||
                openHouseDateMin != null ||
                openHouseDateMax != null ||
                radius != null ||
                daysSinceListingOnMarket != null ||
                commuteLocation != null ||
                commuteTime != null ||
                noHoaFee != null ||
                hoaFeeMax != null ||
                hoaFeeOptional != null;
    }

    /**
     * The constant is the receiver of equals, so a null propStatus gives false instead of
     * throwing.
     */
    public boolean isBuySearch() {
        return PropertyStatus.for_sale.equals(propStatus);
    }

    /**
     * As with isBuySearch, a null propStatus gives false, and the check only ever matches the
     * for_rent constant.
     */
    public boolean isRentSearch() {
        return PropertyStatus.for_rent.equals(propStatus);
    }

    /**
     * Needs a state paired with either a city or a county; a postal code or neighbourhood alone
     * gives false.
     */
    public boolean doesSearchWantPolygonBounds() {
        return (city != null && state != null) || (county != null && state != null);
    }

    /**
     * Joins in the order city, postal code, state, so city "Austin", postal code "78701" and state
     * "TX" give "Austin, 78701, TX"; string concatenation turns any null part into the text null
     * rather than skipping it.
     */
    public String getSquashedCityStateWithPostalCode() {
        return this.city + ", " + this.postalCode + ", " + this.state;
    }
}
