/*
 * Holds a saved listing record whose snake_case public fields mirror a serialized form, and
 * converts between those raw fields and a PropertyIndex. applyData stamps the record with a
 * resource type, a saved flag, an id and ISO 8601 UTC date strings. Between those steps it
 * round-trips the ids through toPropertyIndex and applyPropertyIndex. A plan is stored by writing
 * the same value into both listing_id and property_id, which toPropertyIndex turns back into a
 * plan id. The date getters parse the stored strings back into Date values on each call.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class FavoriteListing implements Serializable {
    public String id;
    public String created_date;
    public String updated_date;
    public String property_id;
    public String listing_id;
    public String mapi_resource_type;
    public boolean saved;
    public boolean contacted;
    public CobuyerProperty cobuyerProperty;

    public FavoriteListing applyData(String mapiResourceType, String id, Date createdDate, Date updatedDate) {
        // mapi_resource_type must be set before toPropertyIndex runs, because that call reads it
        // to pick the property status.
        this.mapi_resource_type = mapiResourceType;
        this.saved = true;
        // Rebuilds a PropertyIndex from the current ids and writes it back, so the stored ids and
        // type follow the PropertyIndex form.
        applyPropertyIndex(toPropertyIndex());
        this.id = id;

        this.created_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(createdDate);
        this.updated_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(updatedDate);

        return this;
    }

    public void applyPropertyIndex(PropertyIndex propertyIndex) {
        // A plan id wins over the listing and property ids: both fields get the plan id, which is
        // the marker toPropertyIndex later reads.
        String planId = propertyIndex.getPlanId();
        if (planId != null) {
            this.listing_id = planId;
            this.property_id = planId;
        } else {
            this.listing_id = propertyIndex.getListingId();
            this.property_id = propertyIndex.getPropertyId();
        }
        this.mapi_resource_type = propertyIndex.getMapiResourceType().toString();
    }

    public String getId() {
        return this.id;
    }

    public Date getCreatedDate() {
        return DateUtils.StringToDate.parseUtcTimeZoneDateStr(this.created_date);
    }

    public Date getUpdatedDate() {
        return DateUtils.StringToDate.parseUtcTimeZoneDateStr(this.updated_date);
    }

    public String getPropertyId() {
        return property_id;
    }

    public String getListingId() {
        return listing_id;
    }

    public MapiResourceType getMapiResourceType() {
        // The stored string must equal a MapiResourceType constant name, since it is looked up
        // with valueOf.
        return MapiResourceType.valueOf(mapi_resource_type);
    }

    public Boolean isSaved() {
        return saved;
    }

    public Boolean isContacted() {
        return contacted;
    }

    public PropertyIndex toPropertyIndex() {
        String propertyId = getPropertyId();
        String listingId = getListingId();
        String planId;
        // matching listing and property ids denote a plan
        if (listingId != null && listingId.equals(propertyId)) {
            planId = listingId;
            propertyId = null;
            listingId = null;
        } else {
            planId = null;
        }

        PropertyStatus propertyStatus;
        // Only for_sale and for_rent carry over; every other resource type maps to not_for_sale.
        if (getMapiResourceType() == MapiResourceType.for_sale) {
            propertyStatus = PropertyStatus.for_sale;
        } else if (getMapiResourceType() == MapiResourceType.for_rent) {
            propertyStatus = PropertyStatus.for_rent;
        } else {
            propertyStatus = PropertyStatus.not_for_sale;
        }
        return new PropertyIndex(propertyStatus, propertyId, listingId, planId, null, null);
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteListing that = (FavoriteListing) o;
        // cobuyerProperty is left out here and in hashCode, so the two stay consistent with each
        // other.
        return saved == that.saved &&
                contacted == that.contacted &&
                Objects.equals(getId(), that.getId()) &&
                Objects.equals(created_date, that.created_date) &&
                Objects.equals(updated_date, that.updated_date) &&
                Objects.equals(property_id, that.property_id) &&
                Objects.equals(listing_id, that.listing_id) &&
                Objects.equals(mapi_resource_type, that.mapi_resource_type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), created_date, updated_date, property_id, listing_id, mapi_resource_type, saved, contacted);
    }
}
