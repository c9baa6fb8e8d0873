/*
 * A base response extended with property type options and GeoJSON search boundaries, plus a query
 * string kept through its setter and getter. Equality, hashing and the text form use only the two
 * public fields.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.responses.BaseMapiResponse;
import com.belvelix.javalib.model.responses.GeoJsonSearchBoundaries;

import java.util.List;

public class LocationQueryResponse extends BaseMapiResponse {

    public List<SearchFilterPropertyTypeOptions> property_type;
    public GeoJsonSearchBoundaries search_boundaries;

    /**
     * Kept apart from the response fields: equals, hashCode and toString all ignore it, so two
     * responses for different queries can be equal.
     */
    private String query;

    public LocationQueryResponse() {
        super();
    }

    @Override public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LocationQueryResponse that = (LocationQueryResponse) o;

        if (property_type != null ? !property_type.equals(that.property_type) :
            that.property_type != null)
            return false;
        return !(search_boundaries != null ?
            !search_boundaries.equals(that.search_boundaries) :
            that.search_boundaries != null);
    }

    public String getQuery() {
        return query;
    }

    /**
     * Combines the two field hashes as 31 * first + second, using 0 for a null field, and hashes
     * the same fields that equals compares.
     */
    @Override public int hashCode() {
        int result = property_type != null ? property_type.hashCode() : 0;
        result = 31 * result + (search_boundaries != null ? search_boundaries.hashCode() : 0);
        return result;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override public String toString() {
        return "LocationQueryResponse{" +
            "property_type=" + property_type +
            ", search_boundaries=" + search_boundaries +
            '}';
    }
}
