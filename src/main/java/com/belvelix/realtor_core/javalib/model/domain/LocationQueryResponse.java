/*
 * Response model that adds property-type options, search boundaries and the query text to the base
 * response, with value equality over the first two fields only.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;
import com.belvelix.realtor_core.javalib.model.responses.GeoJsonSearchBoundaries;

import java.util.List;

public class LocationQueryResponse extends BaseMapiResponse {
    public List<SearchFilterPropertyTypeOptions> property_type;

    public GeoJsonSearchBoundaries               search_boundaries;

    /**
     * query is left out of equals, hashCode and toString, so responses to different queries with
     * the same options and boundaries compare equal.
     */
    private String                               query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LocationQueryResponse response = (LocationQueryResponse) o;

        if (property_type != null ? !property_type.equals(response.property_type) : response.property_type != null)
            return false;
        return search_boundaries != null ? search_boundaries.equals(response.search_boundaries)
                : response.search_boundaries == null;
    }

    @Override
    public int hashCode() {
        // Combines the two compared fields with the usual 31 multiplier, counting null as 0. For
        // example, hashes 5 and 7 give 31*5+7 = 162, which stays consistent with equals.
        int result = property_type != null ? property_type.hashCode() : 0;
        result = 31 * result + (search_boundaries != null ? search_boundaries.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocationQueryResponse{" +
                "property_type=" + property_type +
                ", search_boundaries=" + search_boundaries +
                '}';
    }
}
