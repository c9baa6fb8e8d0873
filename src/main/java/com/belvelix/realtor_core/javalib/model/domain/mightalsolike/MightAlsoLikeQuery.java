/*
 * Holds the fields of a query (property id, postal code, lead type, price as text, coordinates,
 * subdivision id, status and Mls data) as a serializable value object. Only mls and subdivision id
 * have setters; the other fields are read through getters. equals and hashCode both cover all nine
 * fields, so equal queries always produce equal hashes.
 */
package com.belvelix.realtor_core.javalib.model.domain.mightalsolike;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import java.io.Serializable;
import java.util.Objects;

public class MightAlsoLikeQuery implements Serializable {

    private Long property_id;
    private String postal_code;
    private String lead_type;
    private String price;
    private Double lat;
    private Double lon;
    private String subdivision_id;
    private PropertyStatus prop_status;
    private MightAlsoLikeQueryMls mls;

    /**
     * Equality needs the exact same class, so a subclass instance never equals a
     * MightAlsoLikeQuery. Each field is compared with Objects.equals, so two nulls match. lat and
     * lon follow Double.equals, where NaN equals NaN but 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MightAlsoLikeQuery query = (MightAlsoLikeQuery) o;

        if (!Objects.equals(property_id, query.property_id)
                || !Objects.equals(postal_code, query.postal_code)
                || !Objects.equals(lead_type, query.lead_type)
                || !Objects.equals(price, query.price)
                || !Objects.equals(lat, query.lat)
                || !Objects.equals(lon, query.lon)
                || !Objects.equals(subdivision_id, query.subdivision_id)
                || !Objects.equals(prop_status, query.prop_status)) {
            return false;
        }
        return Objects.equals(mls, query.mls);
    }

    public Double getLat() {
        return lat;
    }

    public String getLeadType() {
        return lead_type;
    }

    public Double getLon() {
        return lon;
    }

    public MightAlsoLikeQueryMls getMls() {
        return mls;
    }

    public String getPostalCode() {
        return postal_code;
    }

    public String getPrice() {
        return price;
    }

    public PropertyStatus getPropStatus() {
        return prop_status;
    }

    public Long getPropertyId() {
        return property_id;
    }

    public String getSubdivisionId() {
        return subdivision_id;
    }

    /**
     * Folds the same nine fields as equals, in the same order, multiplying by 31 at each step and
     * counting a null as 0. A query with every field null hashes to 0, and the int arithmetic
     * wraps on overflow.
     */
    @Override
    public int hashCode() {
        int result = property_id != null ? property_id.hashCode() : 0;
        result = 31 * result + (postal_code != null ? postal_code.hashCode() : 0);
        result = 31 * result + (lead_type != null ? lead_type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lon != null ? lon.hashCode() : 0);
        result = 31 * result + (subdivision_id != null ? subdivision_id.hashCode() : 0);
        result = 31 * result + (prop_status != null ? prop_status.hashCode() : 0);
        result = 31 * result + (mls != null ? mls.hashCode() : 0);
        return result;
    }

    public void setMls(MightAlsoLikeQueryMls mls) {
        this.mls = mls;
    }

    public void setSubdivisionId(String subdivisionId) {
        this.subdivision_id = subdivisionId;
    }

    @Override
    public String toString() {
        // String fields are quoted except subdivision_id, and null values print as null.
        return "MightAlsoLikeQuery{" +
                "property_id=" + property_id +
                ", postal_code='" + postal_code + '\'' +
                ", lead_type='" + lead_type + '\'' +
                ", price='" + price + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", subdivision_id=" + subdivision_id +
                ", prop_status=" + prop_status +
                ", mls=" + mls +
                '}';
    }
}
