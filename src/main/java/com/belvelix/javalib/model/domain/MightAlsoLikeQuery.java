/*
 * Holds the key of a related-listings query (property id, postal code, lead type, price and
 * coordinates), with getters only and value-based equality. Nothing in the class sets the private
 * fields.
 */
package com.belvelix.javalib.model.domain;

import java.io.Serializable;

public class MightAlsoLikeQuery implements Serializable {
    private Long property_id;
    private String postal_code;
    private String lead_type;
    private String price;
    private Double lat;
    private Double lon;

    /**
     * Two queries are equal only when all six fields match, with each pair either both null or
     * equal by equals, so latitude and longitude must match exactly.
     */
    @Override public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MightAlsoLikeQuery that = (MightAlsoLikeQuery) o;

        if (property_id != null ? !property_id.equals(that.property_id) :
            that.property_id != null)
            return false;
        if (postal_code != null ? !postal_code.equals(that.postal_code) :
            that.postal_code != null)
            return false;
        if (lead_type != null ? !lead_type.equals(that.lead_type) : that.lead_type != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null)
            return false;
        if (lat != null ? !lat.equals(that.lat) : that.lat != null)
            return false;
        return !(lon != null ? !lon.equals(that.lon) : that.lon != null);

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

    public String getPostalCode() {
        return postal_code;
    }

    public String getPrice() {
        return price;
    }

    public Long getPropertyId() {
        return property_id;
    }

    /**
     * Uses the same six fields as equals, folding each in as 31 * result + hash, with 0 for null.
     * Example: property_id 5 with every other field null gives 5, then 155, 4805, 148955 and
     * 4617605, and finally 143145755.
     */
    @Override public int hashCode() {
        int result = property_id != null ? property_id.hashCode() : 0;
        result = 31 * result + (postal_code != null ? postal_code.hashCode() : 0);
        result = 31 * result + (lead_type != null ? lead_type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lon != null ? lon.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "MightAlsoLikeQuery{" +
            "property_id=" + property_id +
            ", postal_code='" + postal_code + '\'' +
            ", lead_type='" + lead_type + '\'' +
            ", price='" + price + '\'' +
            ", lat=" + lat +
            ", lon=" + lon +
            '}';
    }
}
