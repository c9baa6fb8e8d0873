/*
 * Models one autocomplete suggestion and turns it into display text. getSuggestedText picks the
 * form from area_type: schools and school districts give their name followed by city and state,
 * and any other type gives an address-style text joined from line, locality, postal code, county
 * and state. The listing-status checks look only at the first prop_status entry.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.LatLong;

import java.io.Serializable;

public class LocationSuggestion implements Serializable, Cloneable {

    /**
     * Compared case-sensitively with area_type by the is-type checks.
     */
    private final String AREA_TYPE_SCHOOL = "school";
    private final String AREA_TYPE_SCHOOL_DISTRICT = "school_district";
    private final String AREA_TYPE_ADDRESS = "address";
    /**
     * Compared case-insensitively with prop_status[0] by the status checks.
     */
    private static String PROPERTY_STATUS_FOR_SALE = "for_sale";
    private static String PROPERTY_STATUS_RECENTLY_SOLD = "recently_sold";
    private static String PROPERTY_STATUS_FOR_RENT = "for_rent";
    private static String PROPERTY_STATUS_NOT_FOR_SALE = "not_for_sale";

    private String area_type;
    private String line;
    private String city;
    private LatLong centroid;

    private Double _score;

    private String _id;
    private String county;
    private String state_code;
    private String postal_code;
    private String neighborhood;

    private String school_district;
    private String school_district_id;
    private String mpr_id;
    private String school_id;
    private boolean has_catchment;
    private String school;
    private String[] prop_status;

    public LocationSuggestion() {}

    /**
     * Widens Object.clone to public. The copy is shallow, so centroid and the prop_status array
     * are shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Joins the non-empty parts with ", ", skipping null or empty ones, and returns "" when all
     * are empty. Where the postal code goes depends on line: with no line it follows the locality,
     * and with a line it comes last. E.g. city Springfield, state IL and postal 62701 give
     * "Springfield, 62701, IL"; adding line "12 Oak St" gives "12 Oak St, Springfield, IL, 62701".
     */
    private String getPlaceSuggestionText () {
        boolean hasLine = false;
        String placeSuggestion = "";

        if (line != null && line.length() > 0) {
            hasLine = true;
            placeSuggestion = line;
        }

        String localitySuggestion = getLocality();
        if (localitySuggestion != null && localitySuggestion.length() > 0) {
            // The running text, not hasLine, decides the separator, since locality may be the
            // first part when line is empty.
            if (placeSuggestion.length() > 0) {
                placeSuggestion += ", " + localitySuggestion;
            } else {
                placeSuggestion = localitySuggestion;
            }
        }

        if (!hasLine) {
            if (postal_code != null && postal_code.length() > 0) {
                if (placeSuggestion.length() > 0) {
                    placeSuggestion += ", " + postal_code;
                } else {
                    placeSuggestion = postal_code;
                }
            }
        }

        if (county != null && county.length() > 0) {
            if (placeSuggestion.length() > 0) {
                placeSuggestion += ", " + county;
            } else {
                placeSuggestion = county;
            }
        }

        if (state_code != null && state_code.length() > 0) {
            if (placeSuggestion.length() > 0) {
                placeSuggestion += ", " + state_code;
            } else {
                placeSuggestion = state_code;
            }
        }

        if (hasLine && postal_code != null && postal_code.length() > 0) {
            if (placeSuggestion.length() > 0) {
                placeSuggestion += ", " + postal_code;
            } else {
                placeSuggestion = postal_code;
            }
        }

        return placeSuggestion;
    }

    public String getAreaType() {
        return area_type;
    }

    public LatLong getCentroid() {
        return centroid;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns null for a null areaName. Otherwise it appends city and state_code, each only when
     * non-null, so an empty one still adds a bare ", ". E.g. "Lincoln High", Springfield and IL
     * give "Lincoln High, Springfield, IL".
     */
    public String getCityStateSuggestion(String areaName) {
        String suggestionText = areaName;
        if (suggestionText == null) {
            return null;
        }

        if (city != null) {
            suggestionText += ", " + city;
        }

        if (state_code != null) {
            suggestionText += ", " + state_code;
        }

        return suggestionText;
    }

    public String getCounty() {
        return county;
    }

    public String getId() {
        return _id;
    }

    public String getLine() {
        return line;
    }

    /**
     * Returns the city alone when neighborhood is null or empty. Otherwise it returns the
     * neighborhood, followed by " - " and the city when the city is non-empty. E.g. Downtown and
     * Springfield give "Downtown - Springfield"; an empty neighborhood with a null city gives
     * null.
     */
    public String getLocality() {
        String locality = city;
        if (neighborhood != null && neighborhood.length() > 0) {
            locality = city != null && city.length() > 0 ? neighborhood + " - " + city : neighborhood;
        }
        return locality;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPostalCode() {
        return postal_code;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolDistrict() {
        return school_district;
    }

    public String getSchoolDistrictId() {
        return school_district_id;
    }

    public String getSchoolId() {
        return school_id;
    }

    public Double getScore() {return _score;}

    public String getStateCode() {
        return state_code;
    }

    /**
     * A school whose school field is null yields null, as does a school district with a null name.
     * A null or unknown area_type falls through to the place text.
     */
    public String getSuggestedText() {
        if (isSchool()) {
            return getCityStateSuggestion(school);
        } else if (isSchoolDistrict()) {
            return getCityStateSuggestion(school_district);
        }
        return getPlaceSuggestionText();
    }

    
    public boolean hasCatchment() {
        return has_catchment;
    }

    public boolean isAddress () {
        return AREA_TYPE_ADDRESS.equals(area_type);
    }

    /**
     * Only the first status counts, and a null or empty array gives false. The three checks below
     * follow the same rule.
     */
    public boolean isForRent() {
        return (prop_status != null &&  prop_status.length > 0 && PROPERTY_STATUS_FOR_RENT.equalsIgnoreCase(prop_status[0]));
    }

    public boolean isForSale() {
        return (prop_status != null &&  prop_status.length > 0 && PROPERTY_STATUS_FOR_SALE.equalsIgnoreCase(prop_status[0]));
    }

    public boolean isOffMarket() {
        return (prop_status != null &&  prop_status.length > 0 && PROPERTY_STATUS_NOT_FOR_SALE.equalsIgnoreCase(prop_status[0]));
    }

    /**
     * True for every area_type except school and school_district, including address and null.
     */
    public boolean isPlace () {
        return !(isSchool() || isSchoolDistrict());
    }

    public boolean isRecentlySold() {
        return (prop_status != null &&  prop_status.length > 0 && PROPERTY_STATUS_RECENTLY_SOLD.equalsIgnoreCase(prop_status[0]));
    }

    public boolean isSchool() {
        return AREA_TYPE_SCHOOL.equals(area_type);
    }

    public boolean isSchoolDistrict () {
        return AREA_TYPE_SCHOOL_DISTRICT.equals(area_type);
    }

    /**
     * Prints a subset: the school fields, mpr_id, has_catchment and prop_status are left out.
     */
    @Override
    public String toString() {
        return "LocationSuggestion{" +
                "_id='" + _id + '\'' +
                ", area_type='" + area_type + '\'' +
                ", line='" + line + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", state_code='" + state_code + '\'' +
                ", centroid=" + centroid +
                ", _score=" + _score +
                ", postal_code='" + postal_code + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                '}';
    }


    /**
     * Sets only line, city and state code. area_type stays null, so isPlace is true and
     * getSuggestedText gives the address form, e.g. "12 Oak St, Springfield, IL".
     */
    public LocationSuggestion(String line, String city, String stateCode) {
        this.line = line;
        this.city = city;
        this.state_code = stateCode;
    }

}
