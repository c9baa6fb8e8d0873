/*
 * Holds one property search's criteria as a value object: location text and place parts, price,
 * bed and bath ranges, boolean feature flags, enum size and age bounds, dates, and paging values.
 * A package-private constructor takes a SearchFilterBuilder plus every value, assigns them to
 * final fields, and keeps a deep clone of that builder. getBuilderCopy clones that snapshot again,
 * so a caller can edit and rebuild without touching this filter. Query methods work from the
 * fields alone: validity, viewport or polygon use, buy or rent status, whether any refinement is
 * set, and a display string chosen by location precedence. equals, hashCode and toString cover
 * most fields, and toSearchPath hands the whole filter to SearchFilterQueryStringGenerator.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.javalib.model.domain.enums.HomeAge;
import com.belvelix.javalib.model.domain.enums.LotSize;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.PropertyIndex;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Fields are read directly as public finals. final stops reassignment, but Date, List and Object
 * values are held by reference, so their contents can still change after construction.
 */
public class SearchFilter implements Serializable {
    /**
     * Fixed serial version. If it changes, deserializing filters stored under the old value fails
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -4958140898681234009L;
    /**
     * Only isValid checks this field. A filter with null location is reported invalid even when
     * city, state or postal code are set, and isFilterApplied ignores it.
     */
    public final String location;

    /**
     * Paging values are compared and hashed, but isFilterApplied and the description methods
     * ignore them.
     */
    public final Integer limit;

    public final Integer offset;

    /**
     * The only place-related field that isFilterApplied counts. It is compared with Float.equals,
     * so 0.0f and -0.0f count as different values.
     */
    public final Float radius;

    public final String postalCode;

    public final Boolean isMatterport;

    public final Boolean isPending;

    public final Boolean isContingent;


    /**
     * Untyped and left out of equals and hashCode, so two filters that differ only here compare
     * equal. It still appears in toString and, being non-transient, is serialized with the filter,
     * so its runtime type must be serializable.
     */
    public final Object source;
    public final String city;
    /**
     * When state is also set, this wins over city in toDescriptionText, and with state alone it
     * makes doesSearchWantPolygonBounds true.
     */
    public final String county;
    public final Date endDate;

    public final String ids;
    /**
     * Compared through List.equals, so element order and each PropertyIndex's own equals decide
     * equality.
     */
    public final List<PropertyIndex> idList;

    public final Long propertyId;
    public final Boolean isBuilding;
    public final Integer bathsMax;

    public final Integer bathsMin;
    public final Integer bedsMax;

    public final Integer bedsMin;
    public final Boolean allowsCats;
    public final Boolean allowsDogs;
    public final String listedDateMinUtcTimeZoneString;
    /**
     * Primitive, so it is false when unset and can never be null. Unlike most flags,
     * isFilterApplied does not count it.
     */
    public final boolean isNewYorkExperience;
    public final Integer priceMin;
    public final String propertyFeatures;
    public final String propertySubTypes;

    public final String propertyTypes;
    public final String mlsId;
    public final Boolean recentlyRemovedFromMls;
    public final Boolean excludePending;
    /**
     * toDescriptionText uses this only when both city and state are also set; otherwise it never
     * appears in the text.
     */
    public final String neighbourhood;
    public final Boolean priceReduced;

    public final Boolean newListing;
    public final Boolean excludeContingent;
    public final DaysSinceListingOnMarketFeature daysSinceListingOnMarket;

    public final Boolean notification;
    public final Integer photoCountMin;
    /**
     * isViewPortSearch needs this together with zoom. isFilterApplied does not count it.
     */
    public final String points;

    /**
     * Plain text that isBuySearch and isRentSearch test against PropertyStatus constants. A null
     * value makes both false.
     */
    public final String propStatus;
    public final Boolean noPetPolicy;
    public final Boolean isRecentlySold;

    public final String schoolDistrictId;
    public final String schoolId;
    public final Boolean noPetsAllowed;

    public final Integer priceMax;
    public final String street;
    /**
     * Every branch of toDescriptionText except the school and postal-code ones needs this, as does
     * doesSearchWantPolygonBounds.
     */
    public final String state;

    public final Date startDate;

    public final String mapiSortOrder;
    public final Boolean mapiRecentlyAdded;
    public final LotSize minimumLotSize;

    public final LotSize maximumLotSize;

    public final CustomHomeSize minimumHomeSize;

    public final CustomHomeSize maximumHomeSize;

    public final HomeAge minimumHomeAge;

    public final HomeAge maximumHomeAge;
    /**
     * Package-private, unlike its neighbours. Here only isViewPortSearch reads it, and it is left
     * out of equals, hashCode and toString, so filters that differ only in zoom compare equal and
     * print alike.
     */
    final Integer zoom;
    /**
     * equals compares this field but hashCode does not. Equal filters still share a hash, but
     * filters that differ only here land in the same hash bucket.
     */
    public final String savedSearchId;
    public final Boolean isNewHomePlan;
    public final Boolean isNewConstruction;
    public final Date openHouseDateMin;

    public final Date openHouseDateMax;
    public final Boolean isForeclosure;
    /**
     * Private snapshot of the builder that produced this filter, reachable only through
     * getBuilderCopy. It is not transient, so serializing the filter serializes it too and its
     * type must be serializable. It takes no part in equals or hashCode.
     */
    private final SearchFilterBuilder sourceFilter;

    /**
     * Package-private, so only this package creates filters, with the builder passed first. The
     * parameters come in a different order from the field declarations and many share a type. A
     * swapped pair of Strings or Booleans still compiles and silently lands in the wrong field, so
     * match each argument by name when editing a call. Values are stored as given with no null,
     * range or min-max checks, so bedsMin above bedsMax is accepted.
     */
    SearchFilter(SearchFilterBuilder builder,
            Boolean isMatterport,
            Boolean isPending,
            Boolean isContingent,
            Integer limit,
            Integer offset,
            Float radius,
            String location,
            String postalCode,
            String neighbourhood,
            String street,
            String city,
            String state,
            String schoolId,
            String schoolDistrictId,
            Integer bedsMin,
            Integer bedsMax,
            Integer priceMin,
            Integer priceMax,
            Integer bathsMin,
            Integer bathsMax,
            Integer photoCountMin,
            String propertyTypes,
            String propertySubTypes,
            String propertyFeatures,
            String ids,
            String mlsId,
            Boolean notification,
            Date startDate,
            Date endDate,
            String mapiSortOrder,
            Boolean allowsCats,
            Boolean allowsDogs,
            Boolean noPetPolicy,
            Boolean noPetsAllowed,
            Boolean mapiRecentlyAdded,
            String points,
            Integer zoom,
            String propStatus,
            Boolean isRecentlySold,
            Boolean recentlyRemovedFromMls,
            LotSize minimumLotSize, LotSize maximumLotSize,
            CustomHomeSize minimumHomeSize, CustomHomeSize maximumHomeSize,
            HomeAge minimumHomeAge,
            HomeAge maximumHomeAge,
            Boolean priceReduced,
            Boolean excludePending,
            Boolean excludeContingent,
            Boolean isNewConstruction,
            Boolean isNewHomePlan,
            Boolean newListing,
            Boolean isForeclosure,
            Date openHouseDateMin,
            Date openHouseDateMax,
            List<PropertyIndex> idList,
            Object source,
            String county,
            DaysSinceListingOnMarketFeature daysSinceListingOnMarket,
            String listedDateMinUtcTimeZoneString,
            boolean isNewYorkExperience,
            Long propertyId,
            Boolean isBuilding,
            String savedSearchId) {

        // Runs before any field is assigned, so a null builder throws NullPointerException here
        // and no filter is created. Because a clone is kept rather than the builder itself, later
        // edits to the caller's builder stay out of getBuilderCopy, as far as deepClone copies
        // nested state.
        this.sourceFilter = builder.deepClone();

        this.isMatterport = isMatterport;
        this.isPending = isPending;
        this.isContingent = isContingent;
        this.postalCode = postalCode;
        this.limit = limit;
        this.offset = offset;
        this.neighbourhood = neighbourhood;
        this.state = state;
        this.schoolId = schoolId;
        this.schoolDistrictId = schoolDistrictId;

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
        this.openHouseDateMin = openHouseDateMin;
        this.openHouseDateMax = openHouseDateMax;
        this.propertySubTypes = propertySubTypes;
        // The caller's list is stored without copying. Later changes to it show up here and change
        // the results of equals and hashCode, including for a filter already held in a hash-based
        // collection.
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

    }

    /**
     * True when state is set together with either city or county; neighbourhood, postal code,
     * school and points play no part. Example: city "Springfield" with null state gives false,
     * while county "Kings" with state "NY" gives true.
     */
    public boolean doesSearchWantPolygonBounds() {
        return (city != null && state != null) || (county != null && state != null);
    }

    /**
     * Uses getClass, so an instance of a subclass never equals a plain SearchFilter even when
     * every field matches. Each field is compared null-safely in turn, with false returned at the
     * first difference. source, zoom and sourceFilter are skipped.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // The cast cannot fail because the exact class check above has passed.
        SearchFilter that = (SearchFilter) o;

        if (location != null ? !location.equals(that.location) : that.location != null) {
            return false;
        }
        if (street != null ? !street.equals(that.street) : that.street != null) {
            return false;
        }
        if (city != null ? !city.equals(that.city) : that.city != null) {
            return false;
        }
        if (state != null ? !state.equals(that.state) : that.state != null) {
            return false;
        }
        if (schoolId != null ? !schoolId.equals(that.schoolId) : that.schoolId != null) {
            return false;
        }
        if (schoolDistrictId != null ? !schoolDistrictId.equals(that.schoolDistrictId) : that.schoolDistrictId != null) {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) {
            return false;
        }
        if (county != null ? !county.equals(that.county) : that.county != null) {
            return false;
        }
        if (neighbourhood != null ? !neighbourhood.equals(that.neighbourhood) : that.neighbourhood != null) {
            return false;
        }
        if (ids != null ? !ids.equals(that.ids) : that.ids != null) {
            return false;
        }

        if (mlsId != null ? !mlsId.equals(that.mlsId) : that.mlsId != null) {
            return false;
        }

        if (bedsMin != null ? !bedsMin.equals(that.bedsMin) : that.bedsMin != null) {
            return false;
        }
        if (bedsMax != null ? !bedsMax.equals(that.bedsMax) : that.bedsMax != null) {
            return false;
        }
        if (priceMin != null ? !priceMin.equals(that.priceMin) : that.priceMin != null) {
            return false;
        }
        if (priceMax != null ? !priceMax.equals(that.priceMax) : that.priceMax != null) {
            return false;
        }
        if (photoCountMin != null ? !photoCountMin.equals(that.photoCountMin) : that.photoCountMin != null) {
            return false;
        }
        if (bathsMin != null ? !bathsMin.equals(that.bathsMin) : that.bathsMin != null) {
            return false;
        }
        if (bathsMax != null ? !bathsMax.equals(that.bathsMax) : that.bathsMax != null) {
            return false;
        }
        if (propertySubTypes != null ? !propertySubTypes.equals(that.propertySubTypes) : that.propertySubTypes != null) {
            return false;
        }

        if (propertyTypes != null ? !propertyTypes.equals(that.propertyTypes) : that.propertyTypes != null) {
            return false;
        }
        if (mapiSortOrder != null ? !mapiSortOrder.equals(that.mapiSortOrder) : that.mapiSortOrder != null) {
            return false;
        }

        if (propertyFeatures != null ? !propertyFeatures.equals(that.propertyFeatures) : that.propertyFeatures != null) {
            return false;
        }
        if (notification != null ? !notification.equals(that.notification) : that.notification != null) {
            return false;
        }
        if (allowsCats != null ? !allowsCats.equals(that.allowsCats) : that.allowsCats != null) {
            return false;
        }
        if (allowsDogs != null ? !allowsDogs.equals(that.allowsDogs) : that.allowsDogs != null) {
            return false;
        }
        if (noPetPolicy != null ? !noPetPolicy.equals(that.noPetPolicy) : that.noPetPolicy != null) {
            return false;
        }
        if (noPetsAllowed != null ? !noPetsAllowed.equals(that.noPetsAllowed) : that.noPetsAllowed != null) {
            return false;
        }
        if (mapiRecentlyAdded != null ? !mapiRecentlyAdded.equals(that.mapiRecentlyAdded) : that.mapiRecentlyAdded
                != null) {
            return false;
        }
        if (isRecentlySold != null ? !isRecentlySold.equals(that.isRecentlySold) : that.isRecentlySold != null) {
            return false;
        }
        if (recentlyRemovedFromMls != null ? !recentlyRemovedFromMls.equals(that.recentlyRemovedFromMls) : that
                .recentlyRemovedFromMls != null) {
            return false;
        }
        if (newListing != null ? !newListing.equals(that.newListing) : that.newListing != null) {
            return false;
        }
        if (priceReduced != null ? !priceReduced.equals(that.priceReduced) : that.priceReduced != null) {
            return false;
        }
        if (excludePending != null ? !excludePending.equals(that.excludePending) : that.excludePending != null) {
            return false;
        }
        if (excludeContingent != null ? !excludeContingent.equals(that.excludeContingent) : that.excludeContingent
                != null) {
            return false;
        }
        if (isNewConstruction != null ? !isNewConstruction.equals(that.isNewConstruction) : that.isNewConstruction
                != null) {
            return false;
        }
        if (isNewHomePlan != null ? !isNewHomePlan.equals(that.isNewHomePlan) : that.isNewHomePlan != null) {
            return false;
        }
        if (isForeclosure != null ? !isForeclosure.equals(that.isForeclosure) : that.isForeclosure != null) {
            return false;
        }
        if (isMatterport != null ? !isMatterport.equals(that.isMatterport) : that.isMatterport != null) {
            return false;
        }
        if (isPending != null ? !isPending.equals(that.isPending) : that.isPending != null) {
            return false;
        }
        if (isContingent != null ? !isContingent.equals(that.isContingent) : that.isContingent != null) {
            return false;
        }
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) {
            return false;
        }
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) {
            return false;
        }
        if (points != null ? !points.equals(that.points) : that.points != null) {
            return false;
        }
        if (propStatus != null ? !propStatus.equals(that.propStatus) : that.propStatus != null) {
            return false;
        }
        if (listedDateMinUtcTimeZoneString != null ? !listedDateMinUtcTimeZoneString.equals(that
                .listedDateMinUtcTimeZoneString) : that.listedDateMinUtcTimeZoneString != null) {
            return false;
        }
        // Enum-typed fields are compared by reference, which treats two nulls as equal and needs
        // no null guard.
        if (minimumLotSize != that.minimumLotSize) {
            return false;
        }
        if (maximumLotSize != that.maximumLotSize) {
            return false;
        }
        if (minimumHomeSize != that.minimumHomeSize) {
            return false;
        }
        if (maximumHomeSize != that.maximumHomeSize) {
            return false;
        }
        if (minimumHomeAge != that.minimumHomeAge) {
            return false;
        }
        if (maximumHomeAge != that.maximumHomeAge) {
            return false;
        }
        if (daysSinceListingOnMarket != that.daysSinceListingOnMarket) {
            return false;
        }
        if (openHouseDateMin != null ? !openHouseDateMin.equals(that.openHouseDateMin) : that.openHouseDateMin != null) {
            return false;
        }
        if (idList != null ? !idList.equals(that.idList) : that.idList != null) {
            return false;
        }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) {
            return false;
        }
        if (offset != null ? !offset.equals(that.offset) : that.offset != null) {
            return false;
        }
        if (radius != null ? !radius.equals(that.radius) : that.radius != null) {
            return false;
        }
        if (openHouseDateMax != null ? !openHouseDateMax.equals(that.openHouseDateMax) : that.openHouseDateMax != null) {
            return false;
        }
        // A primitive boolean, so direct comparison is enough.
        if (isNewYorkExperience != that.isNewYorkExperience) {
            return false;
        }
        if (propertyId != null ? !propertyId.equals(that.propertyId) : that.propertyId != null) {
            return false;
        }
        if (isBuilding != null ? !isBuilding.equals(that.isBuilding) : that.isBuilding != null) {
            return false;
        }
        // The final check returns its own result instead of ending with a separate return true.
        return savedSearchId != null ? savedSearchId.equals(that.savedSearchId) : that.savedSearchId == null;
    }

    /**
     * Clones the stored snapshot again on every call, allocating a new builder each time. A caller
     * may modify the returned builder without changing this filter's snapshot or other callers'
     * copies.
     */
    public SearchFilterBuilder getBuilderCopy() {
        return sourceFilter.deepClone();
    }

    /**
     * Joins city, postal code and state in that order with ", ", with no null checks; string
     * concatenation renders null as the text null. Example: city "Springfield", postalCode
     * "12345", state "IL" gives "Springfield, 12345, IL", and with null postalCode it gives
     * "Springfield, null, IL".
     */
    public String getSquashedCityStateWithPostalCode() {
        return city + ", " + postalCode + ", " + state;
    }

    /**
     * Folds each field's hash as result = 31 * result + h, starting from location's hash and
     * following the same field order as equals. int overflow simply wraps. Only fields that equals
     * compares are hashed, so equal filters always get equal hashes; any field added here must
     * also be added to equals.
     */
    @Override
    public int hashCode() {
        int result = location != null ? location.hashCode() : 0;
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (schoolId != null ? schoolId.hashCode() : 0);
        result = 31 * result + (schoolDistrictId != null ? schoolDistrictId.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (county != null ? county.hashCode() : 0);
        result = 31 * result + (neighbourhood != null ? neighbourhood.hashCode() : 0);
        result = 31 * result + (ids != null ? ids.hashCode() : 0);
        result = 31 * result + (mlsId != null ? mlsId.hashCode() : 0);
        // A null bedsMin or bedsMax adds -1 here, where the other fields add 0. This shifts only
        // the hash, not equality. Example: with every earlier field null, result is 0 before this
        // step and becomes 31 * 0 + -1 = -1.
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
        result = 31 * result + (isForeclosure != null ? isForeclosure.hashCode() : 0);
        result = 31 * result + (isMatterport != null ? isMatterport.hashCode() : 0);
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
        // The primitive flag is boxed to reuse Boolean's hash, which is one fixed value for true
        // and another for false.
        result = 31 * result + Boolean.valueOf(isNewYorkExperience).hashCode();
        result = 31 * result + (propertyId != null ? propertyId.hashCode() : 0);
        result = 31 * result + (isBuilding != null ? isBuilding.hashCode() : 0);
        return result;
    }

    /**
     * Calls equals on the for_sale constant with propStatus as the argument, so a null propStatus
     * gives false without a separate null check.
     */
    public boolean isBuySearch() {
        return PropertyStatus.for_sale.equals(propStatus);
    }

    /**
     * True as soon as any refinement field is non-null. A Boolean set to false still counts,
     * because only null means unset. Place, paging and identity fields such as city, state,
     * postalCode, points, propStatus, limit, offset and isNewYorkExperience are not checked. So a
     * plain city search with nothing else gives false, while the same search with radius 5.0 gives
     * true.
     */
    public boolean isFilterApplied() {
        return bedsMin != null
                || bedsMax != null
                || priceMin != null
                || priceMax != null
                || photoCountMin != null
                || bathsMin != null
                || bathsMax != null
                || propertySubTypes != null
                || propertyTypes != null
                || propertyFeatures != null
                || notification != null
                || allowsCats != null
                || allowsDogs != null
                || noPetPolicy != null
                || noPetsAllowed != null
                || mapiRecentlyAdded != null
                || isRecentlySold != null
                || recentlyRemovedFromMls != null
                || newListing != null
                || priceReduced != null
                || excludePending != null
                || excludeContingent != null
                || isNewConstruction != null
                || isNewHomePlan != null
                || isForeclosure != null
                || isMatterport != null
                || isPending != null
                || isContingent != null
                || startDate != null
                || endDate != null
                || minimumLotSize != null
                || maximumLotSize != null
                || minimumHomeSize != null
                || maximumHomeSize != null
                || minimumHomeAge != null
                || maximumHomeAge != null
                || openHouseDateMin != null
                || openHouseDateMax != null
                || radius != null
                || daysSinceListingOnMarket != null;
    }

    /**
     * Mirrors isBuySearch with the for_rent constant; a null propStatus again gives false.
     */
    public boolean isRentSearch() {
        return PropertyStatus.for_rent.equals(propStatus);
    }

    /**
     * Depends on location alone; even an empty location string counts as valid.
     */
    public boolean isValid() {
        return location != null;
    }

    /**
     * Needs both points and zoom; points with a null zoom gives false.
     */
    public boolean isViewPortSearch() {
        return points != null && zoom != null;
    }

    /**
     * Picks the first matching location form in a fixed order: school with district, neighbourhood
     * with city and state, county with state, city with state, then postal code alone. Earlier
     * forms win: with county "Kings", city "Brooklyn" and state "NY" set and no neighbourhood, the
     * result is "Kings County, NY", not "Brooklyn, NY".
     */
    public String toDescriptionText() {
        if (schoolId != null && schoolDistrictId != null) {
            return schoolId + ", " + schoolDistrictId;
        } else if (neighbourhood != null && city != null && state != null) {
            return neighbourhood + ", " + city + ", " + state;
        } else if (county != null && state != null) {
            return county + " County, " + state;
        } else if (city != null && state != null) {
            return city + ", " + state;
        } else if (postalCode != null) {
            return postalCode;
        }
        // Reached when no form matches, including a filter with only location set, so callers get
        // an empty string rather than null.
        return "";
    }

    /**
     * Returns exactly the text of toDescriptionText, so changing those precedence rules changes
     * both.
     */
    public String toLocationText() {
        return toDescriptionText();
    }

    /**
     * The whole path is built by SearchFilterQueryStringGenerator from this filter; this method
     * adds nothing of its own.
     */
    public String toSearchPath() {
        return SearchFilterQueryStringGenerator.generate(this);
    }

    /**
     * Prints most fields in a fixed order and quotes the string-valued ones. zoom and
     * savedSearchId are omitted, and sourceFilter is printed through the builder's own toString.
     */
    @Override
    public String toString() {
        return "SearchFilter{"
                + "location='"
                + location
                + '\''
                + ", street='"
                + street
                + '\''
                + ", city='"
                + city
                + '\''
                + ", state='"
                + state
                + '\''
                + ", schoolId='"
                + schoolId
                + '\''
                + ", schoolDistrictId='"
                + schoolDistrictId
                + '\''
                + ", neighbourhood='"
                + neighbourhood
                + '\''
                + ", ids='"
                + ids
                + '\''
                + ", mlsId='"
                + mlsId
                + '\''
                + ", bedsMin="
                + bedsMin
                + ", bedsMax="
                + bedsMax
                + ", priceMin="
                + priceMin
                + ", priceMax="
                + priceMax
                + ", photoCountMin="
                + photoCountMin
                + ", bathsMin="
                + bathsMin
                + ", bathsMax="
                + bathsMax
                + ", propertySubTypes='"
                + propertySubTypes
                + '\''
                + ", propertyTypes='"
                + propertyTypes
                + '\''
                + ", mapiSortOrder='"
                + mapiSortOrder
                + '\''
                + ", propertyFeatures='"
                + propertyFeatures
                + '\''
                + ", notification="
                + notification
                + ", allowsCats="
                + allowsCats
                + ", allowsDogs="
                + allowsDogs
                + ", noPetPolicy="
                + noPetPolicy
                + ", noPetsAllowed="
                + noPetsAllowed
                + ", mapiRecentlyAdded="
                + mapiRecentlyAdded
                + ", isRecentlySold="
                + isRecentlySold
                + ", recentlyRemovedFromMls="
                + recentlyRemovedFromMls
                + ", newListing="
                + newListing
                + ", priceReduced="
                + priceReduced
                + ", excludePending="
                + excludePending
                + ", excludeContingent="
                + excludeContingent
                + ", isNewConstruction="
                + isNewConstruction
                + ", isNewHomePlan="
                + isNewHomePlan
                + ", isForeclosure="
                + isForeclosure
                + ", isMatterport="
                + isMatterport
                + ", isPending="
                + isPending
                + ", isContingent="
                + isContingent
                + ", startDate="
                + startDate
                + ", endDate="
                + endDate
                + ", points='"
                + points
                + '\''
                + ", propStatus='"
                + propStatus
                + '\''
                + ", minimumLotSize="
                + minimumLotSize
                + ", maximumLotSize="
                + maximumLotSize
                + ", minimumHomeSize="
                + minimumHomeSize
                + ", maximumHomeSize="
                + maximumHomeSize
                + ", minimumHomeAge="
                + minimumHomeAge
                + ", maximumHomeAge="
                + maximumHomeAge
                + ", openHouseDateMin="
                + openHouseDateMin
                + ", openHouseDateMax="
                + openHouseDateMax
                + ", idList="
                + idList
                + ", source="
                + source
                + ", limit="
                + limit
                + ", postalCode='"
                + postalCode
                + '\''
                + ", radius="
                + radius
                + ", offset="
                + offset
                + ", county='"
                + county
                + '\''
                + ", daysSinceListingOnMarket="
                + daysSinceListingOnMarket
                + ", listedDateMinUtcTimeZoneString='"
                + listedDateMinUtcTimeZoneString
                + '\''
                + ", propertyId='"
                + propertyId
                + ", isBuilding='"
                + isBuilding
                + ", sourceFilter="
                + sourceFilter
                + ", isNewYorkExperience="
                + isNewYorkExperience
                + '}';
    }

    /**
     * A fixed answer for this class. Neither the class nor the method is final, so a subclass can
     * return something else.
     */
    public boolean isRecentViewSavable() {
        return true;
    }

    /**
     * Always false here; subclasses may override it, just as with isRecentViewSavable.
     */
    public boolean isSavable() {
        return false;
    }
}
