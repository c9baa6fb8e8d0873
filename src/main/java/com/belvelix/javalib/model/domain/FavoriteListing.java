/*
 * Mirrors one saved favorite, keeping identifiers and timestamps as strings. applyPropertyIndex
 * copies identifiers in from a PropertyIndex, and toPropertyIndex builds a PropertyIndex back out
 * of them. The resource type travels as a string and becomes a MapiResourceType only when read
 * through getMapiResourceType. For that read to work, the string must hold a constant's exact
 * name.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * POJO that represents a favorite listing from the favorites backend
 * Has some commonality with PropertyIndex but contains extra information needes for favorites
 */
public class FavoriteListing implements Serializable {
    public String id;
    public String created_date;
    public String updated_date;
    public String property_id;
    public String listing_id;
    /**
     * Holds the string form of a MapiResourceType, which getMapiResourceType turns back into the
     * enum with valueOf.
     */
    public String mapi_resource_type;

    public boolean contacted;
    public boolean saved;

    /**
     * Overwrites only property_id, listing_id and mapi_resource_type; id, the dates and both flags
     * keep their values.
     */
    public void applyPropertyIndex(PropertyIndex propertyIndex){
        this.property_id = propertyIndex.getPropertyId();
        this.listing_id = propertyIndex.getListingId();
        this.mapi_resource_type = propertyIndex.getMapiResourceType().toString();
    }

    /**
     * Delegates parsing of the stored UTC string to DateUtils on every call; nothing is cached.
     */
    public Date getCreatedDate(){
        Date date = DateUtils.StringToDate.parseUtcTimeZoneDateStr(created_date);
        return date;
    }

    public String getId() {
        return id;
    }

    public String getListingId() {
        return listing_id;
    }

    public MapiResourceType getMapiResourceType(){
        // Enum.valueOf throws IllegalArgumentException when the string names no constant and
        // NullPointerException when it is null.
        MapiResourceType mapiResourceType = MapiResourceType.valueOf(mapi_resource_type);
        return mapiResourceType;
    }

    public String getPropertyId() {
        return property_id;
    }

    /**
     * Boxes the primitive flag, so the result is never null; isSaved works the same way.
     */
    public Boolean isContacted(){
        return contacted;
    }

    public Boolean isSaved(){
        return saved;
    }

    public PropertyIndex toPropertyIndex() {
        String propertyId = getPropertyId();
        String listingId = getListingId();
        PropertyIndex propertyIndex;

        // Only for_sale maps to the for_sale status; every other resource type becomes for_rent,
        // and the last two constructor arguments are left null.
        if (getMapiResourceType() == MapiResourceType.for_sale) {
            propertyIndex = new PropertyIndex(PropertyStatus.for_sale,
                    propertyId, listingId, null, null);
        } else {
            propertyIndex = new PropertyIndex(PropertyStatus.for_rent,
                    propertyId, listingId, null, null);
        }
        return propertyIndex;
    }

    @Override
    public String toString() {
        return "FavoriteListing{" +
                "id='" + id + '\'' +
                ", created_date='" + created_date + '\'' +
                ", updated_date='" + updated_date + '\'' +
                ", property_id='" + property_id + '\'' +
                ", listing_id='" + listing_id + '\'' +
                ", mapi_resource_type='" + mapi_resource_type + '\'' +
                '}';
    }
}
