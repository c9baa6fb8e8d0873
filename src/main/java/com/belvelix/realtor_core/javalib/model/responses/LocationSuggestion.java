/*
 * Models one location autocomplete suggestion, such as an address, city, school or school
 * district, and turns it into display text. Instances come from the no-arg or short constructors,
 * or from a flat string map. The map constructor unrolls indexed keys such as address[0] or
 * counties[0].name into lists. getSuggestedText picks a school, district or place format from
 * area_type, while getFormattedAddress prefers the first full_address entry and otherwise formats
 * by getLocationType. prop_status drives the four status flags, and only its first entry counts.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.building.County;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.TypeSafeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LocationSuggestion implements Serializable, Cloneable {

    /**
     * Each constant is compared case-insensitively with prop_status[0] only.
     */
    private static String PROPERTY_STATUS_FOR_SALE = "for_sale";
    private static String PROPERTY_STATUS_RECENTLY_SOLD = "recently_sold";
    private static String PROPERTY_STATUS_FOR_RENT = "for_rent";
    private static String PROPERTY_STATUS_NOT_FOR_SALE = "not_for_sale";

    /**
     * These are instance fields, so toString prints them with every object. isSchool,
     * isSchoolDistrict and isAddress compare them case-sensitively with area_type.
     */
    private final String AREA_TYPE_SCHOOL = "school";
    private final String AREA_TYPE_SCHOOL_DISTRICT = "school_district";
    private final String AREA_TYPE_ADDRESS = "address";

    /**
     * Raw area type string. The is-methods compare it exactly, while getLocationType matches it
     * against lowercased LocationType names.
     */
    private String area_type;
    private String _id;
    private Double _score;
    private String street;
    private String suffix;
    private String city;
    private String state_code;
    private String country;
    private LatLong centroid;
    private String slug_id;
    private String city_slug_id;
    private String county;
    private String geo_id;
    private String postal_code;
    private String neighborhood;
    /**
     * Set only when at least one address[i] key exists, so it is never an empty list. This lets
     * getFormattedAddress read index 0 after its null check alone.
     */
    List<String> full_address;
    private String line;
    List<String> validation_code;
    /**
     * The map constructor always sets a list here, possibly empty; the other constructors leave it
     * null, which getPlaceSuggestionText checks.
     */
    List<County> counties;
    /**
     * When true and counties is non-empty, getPlaceSuggestionText appends the first county name
     * followed by " County".
     */
    private boolean county_needed_for_uniq;
    private String school_id;
    private String school;
    private boolean has_catchment;
    private String school_district_id;
    private String school_district;
    private String university;
    private String universityId;
    private String park;
    private String parkId;
    private String state;
    private String mpr_id;
    /**
     * Null when the map had no propStatus[0]; otherwise it holds the statuses in index order.
     */
    private String[] prop_status;

    // region Create

    public static List<LocationSuggestion> fromMapList(List<Map<String, String>> mapList) {
        // A null input gives an immutable empty list, while any other input gives a new mutable
        // list with one suggestion per map, in the same order.
        if (mapList == null) return Collections.emptyList();
        List<LocationSuggestion> list = new ArrayList<>();
        for (Map<String, String> map : mapList) {
            list.add(new LocationSuggestion(map));
        }
        return list;
    }

    public LocationSuggestion() {
    }

    public LocationSuggestion(String line, String city, String stateCode) {
        this.line = line;
        this.city = city;
        this.state_code = stateCode;
    }

    public LocationSuggestion(String mprId) {
        this.mpr_id = mprId;
    }
    // endregion

    // region Gets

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
     * Appends ", city" and then ", state_code" when each is non-null. For example, "Lincoln High"
     * with city Austin and state_code TX gives "Lincoln High, Austin, TX". Empty strings are
     * appended as they are, and a null name returns null.
     */
    public String getCityStateSuggestion(String name) {
        if (name == null) return null;

        // Adds city
        if(city != null)
            name += ", " + city;

        // Adds state
        if(state_code != null)
            name += ", " + state_code;

        return name;
    }

    public List<County> getCounties() {
        return counties;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getFormattedAddress() {

        // Only the first address line is used; when it is null, the area-type formats below
        // decide.
        if (full_address != null && full_address.get(0) != null) {
            return full_address.get(0);
        }

        // Missing parts print as "null" in these strings. A missing area type and area types with
        // no case here, including ADDRESS, use the line-based format below.
        if (area_type != null)
        switch (getLocationType()) {
            // getLocationType falls back to CITY for unmatched strings, so unknown area types also
            // get the "city, state_code" form.
            case CITY: {
                return city + ", " + state_code;
            }
            case STATE:
                return state;
            // For example, city Austin, postal_code 78701 and state_code TX give "Austin, 78701
            // TX".
            case POSTAL_CODE:
                return city + ", " + postal_code + " " + state_code;
            case COUNTY:
                return county + ", " + city + ", " + state_code;
            case STREET:
                return street + ", " + city + ", " + state_code;
            case NEIGHBORHOOD:
                return neighborhood + ", " + city + ", " + state_code;
            case SCHOOL:
                return school + ", " + city + ", " + state_code;
            case SCHOOL_DISTRICT:
                return school_district + ", " + city + ", " + state_code;
        }
        // For example, line "12 Oak St", city Austin, state_code TX and postal_code 78701 give "12
        // Oak St, Austin, TX 78701".
        return line + ", " + city + ", " + state_code + " " + postal_code;
    }

    public String getId() {
        return _id;
    }

    public String getLine() {
        return line;
    }

    /**
     * Neighborhood and city are joined as "Hyde Park - Austin". Without a neighborhood the city
     * alone comes back, which may itself be null or empty.
     */
    public String getLocality() {
        if (neighborhood != null && neighborhood.length() > 0 && city != null && city.length() > 0) {
            return neighborhood + " - " + city;
        } else if (neighborhood != null && neighborhood.length() > 0) {
            return neighborhood;
        }

        return city;
    }

    /**
     * Returns CITY when no LocationType name, lowercased, equals area_type; if several names
     * match, the last one in enum order wins. A null area_type throws NullPointerException here,
     * which is why getFormattedAddress tests it before calling.
     */
    public LocationType getLocationType() {
        LocationType locationType = LocationType.CITY;
        for (LocationType type : LocationType.values()) {
            if (area_type.equals(type.name().toLowerCase())) {
                locationType = type;
            }
        }

        return locationType;
    }

    public String getMprId() {
        return mpr_id;
    }

    /**
     * Returns the same value as getMprId.
     */
    public String getMpr_id() {
        return mpr_id;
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

    public Double getScore() {
        return _score;
    }

    public String getSlugId() {
        return slug_id;
    }

    public String getState() {
        return state;
    }

    public String getStateCode() {
        return state_code;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Schools and school districts use their own name plus city and state; every other area type,
     * including null, uses the place format.
     */
    public String getSuggestedText() {
        if (isSchool()) {
            return getCityStateSuggestion(school);
        } else if (isSchoolDistrict()) {
            return getCityStateSuggestion(school_district);
        } else {
            return getPlaceSuggestionText();
        }
    }

    /**
     * Builds the text in a fixed order: line, locality, first county when needed for uniqueness,
     * postal code if there is no line, county, state code, and postal code if there is a line. For
     * example, line "12 Oak St", city Austin, state_code TX and postal_code 78701 give "12 Oak St,
     * Austin, TX, 78701". Without the line the same data gives "Austin, 78701, TX". The result is
     * an empty string when every part is missing.
     */
    private String getPlaceSuggestionText() {

        // Getting address line and locality
        String suggestedText = "";
        // Decides whether the postal code comes right after the locality or at the very end.
        boolean hasStreet = false;

        // Adds Address Line
        if (line != null && line.length() > 0) {
            suggestedText = line;
            hasStreet = true;
        }

        // Add Neighborhood,City / City
        String locality = getLocality();
        if (locality != null && locality.length() > 0) {
            if (suggestedText.length() > 0)
                suggestedText += ", " + locality;
            else
                suggestedText = locality;
        }

        // Add County if Needed for City Uniqueness
        if (county_needed_for_uniq && counties != null && counties.size() > 0)
            suggestedText += ", " + counties.get(0).name + " County";

        // Add Zip Code if No Line Code
        if (!hasStreet && postal_code != null && postal_code.length() > 0) {
            if (suggestedText.length() > 0)
                suggestedText += ", " + postal_code;
            else
                suggestedText = postal_code;
        }

        // Add County
        if (county != null && county.length() > 0) {
            // The county field is added independently of the counties list, so both can appear in
            // the text.
            if (suggestedText.length() > 0)
                suggestedText += ", " + county;
            else
                suggestedText = county;
        }

        // Add State
        if (state_code != null && state_code.length() > 0) {
            // If nothing comes before it, the full state field is used instead of state_code, and
            // that field may be null.
            if (suggestedText.length() > 0)
                suggestedText += ", " + state_code;
            else
                suggestedText = state;
        }

        // Add Zip Code if Line Code
        if (hasStreet && postal_code != null && postal_code.length() > 0) {
            if (suggestedText.length() > 0)
                suggestedText += ", " + postal_code;
            else
                suggestedText = postal_code;
        }
        return suggestedText;
    }

    public boolean hasCatchment() {
        return has_catchment;
    }

    public boolean isAddress() {
        return AREA_TYPE_ADDRESS.equals(area_type);
    }

    public boolean isCountyNeededForUniq() {
        return county_needed_for_uniq;
    }

    public boolean isForRent() {
        return prop_status != null && prop_status.length > 0 && PROPERTY_STATUS_FOR_RENT.equalsIgnoreCase(prop_status[0]);
    }

    public boolean isForSale() {
        return prop_status != null && prop_status.length > 0 && PROPERTY_STATUS_FOR_SALE.equalsIgnoreCase(prop_status[0]);
    }

    public boolean isOffMarket() {
        return prop_status != null && prop_status.length > 0 && PROPERTY_STATUS_NOT_FOR_SALE.equalsIgnoreCase(prop_status[0]);
    }

    /**
     * True for every area type other than school and school_district, including address and null.
     */
    public boolean isPlace() {
        return !isSchool() && !isSchoolDistrict();
    }

    public boolean isRecentlySold() {
        return prop_status != null && prop_status.length > 0 && PROPERTY_STATUS_RECENTLY_SOLD.equalsIgnoreCase(prop_status[0]);
    }

    public boolean isSchool() {
        return AREA_TYPE_SCHOOL.equals(area_type);
    }

    public boolean isSchoolDistrict() {
        return AREA_TYPE_SCHOOL_DISTRICT.equals(area_type);
    }

    /**
     * Reads fixed camelCase keys, and any absent key leaves its field null. dScore,
     * countyNeededForUniq and hasCatchment are converted through TypeSafeUtil rather than stored
     * as strings.
     */
    public LocationSuggestion(Map<String, String> mapData) {
        area_type = mapData.get("areaType");
        _id = mapData.get("sid");
        _score = TypeSafeUtil.safeDouble(mapData.get("dScore"));
        street = mapData.get("street");
        suffix = mapData.get("suffix");
        city = mapData.get("city");
        state_code = mapData.get("stateCode");
        country = mapData.get("country");
        slug_id = mapData.get("slugId");
        city_slug_id = mapData.get("citySlugId");
        county = mapData.get("county");
        geo_id = mapData.get("geoId");
        postal_code = mapData.get("postalCode");
        neighborhood = mapData.get("neighborhood");
        line = mapData.get("line");
        county_needed_for_uniq = TypeSafeUtil.safeBool(mapData.get("countyNeededForUniq"));
        school_id = mapData.get("schoolId");
        school = mapData.get("school");
        has_catchment = TypeSafeUtil.safeBool(mapData.get("hasCatchment"));
        school_district_id = mapData.get("schoolDistrictId");
        school_district = mapData.get("schoolDistrict");
        university = mapData.get("university");
        universityId = mapData.get("universityId");
        park = mapData.get("park");
        parkId = mapData.get("parkId");
        state = mapData.get("state");
        mpr_id = mapData.get("mprId");

        String latStr = mapData.get("centroidLat");
        String lonStr = mapData.get("centroidLon");
        // A centroid is set only when both strings are non-empty; a non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        if (Strings.isNonEmpty(latStr) && Strings.isNonEmpty(lonStr))
            centroid = new LatLong(Double.parseDouble(latStr), Double.parseDouble(lonStr));

        // Full Address
        List<String> address = new ArrayList<>();
        // Reads address[0], address[1] and so on, stopping at the first missing index. So with
        // address[0] and address[2] but no address[1], only address[0] is kept.
        for (int index = 0; true; index++) {
            String key = "address[" + index + "]";
            String value = mapData.get(key);

            if (value == null) break;
            address.add(value);
        }
        if (address.size() > 0) full_address = address;

        // Validation Code
        List<String> codes = new ArrayList<>();
        for (int index = 0; true; index++) {
            String key = "validationCode[" + index + "]";
            String value = mapData.get(key);

            if (value == null) break;
            codes.add(value);
        }
        if (codes.size() > 0) validation_code = codes;

        // Property Status
        List<String> status = new ArrayList<>();
        // Uses the same stop-at-first-gap rule as the address lines.
        for (int index = 0; true; index++) {
            String key = "propStatus["+index+"]";
            String value = mapData.get(key);

            if (value == null) break;
            status.add(value);
        }

        if(status.size() > 0) prop_status = status.toArray(new String[0]);

        // Counties
        counties = new ArrayList<>();
        // Stops at the first index with no name key, while fips and stateCode may each be null.
        // The local county and state variables shadow the fields of the same names.
        for (int index = 0; true; index++) {
            String keyBase = "counties["+index+"].";
            String nameKey = keyBase + "name";
            String name = mapData.get(nameKey);
            if (name == null) break;

            String fipsKey = keyBase + "fips";
            String fips = mapData.get(fipsKey);

            String stateKey = keyBase + "stateCode";
            String state = mapData.get(stateKey);

            County county = new County(state, fips, name);
            counties.add(county);
        }
    }
    // endregion

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the lists, the prop_status array and centroid stay
        // shared with the original.
        return super.clone();
    }

    @Override
    public String toString() {
        return "LocationSuggestion{" +
                "area_type='" + area_type + '\'' +
                ", _id='" + _id + '\'' +
                ", _score=" + _score +
                ", street='" + street + '\'' +
                ", suffix='" + suffix + '\'' +
                ", city='" + city + '\'' +
                ", state_code='" + state_code + '\'' +
                ", country='" + country + '\'' +
                ", centroid=" + centroid +
                ", slug_id='" + slug_id + '\'' +
                ", city_slug_id='" + city_slug_id + '\'' +
                ", county='" + county + '\'' +
                ", geo_id='" + geo_id + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", full_address=" + full_address +
                ", line='" + line + '\'' +
                ", validation_code=" + validation_code +
                ", counties=" + counties +
                ", county_needed_for_uniq=" + county_needed_for_uniq +
                ", school_id='" + school_id + '\'' +
                ", school='" + school + '\'' +
                ", has_catchment=" + has_catchment +
                ", school_district_id='" + school_district_id + '\'' +
                ", school_district='" + school_district + '\'' +
                ", university='" + university + '\'' +
                ", universityId='" + universityId + '\'' +
                ", park='" + park + '\'' +
                ", parkId='" + parkId + '\'' +
                ", state='" + state + '\'' +
                ", mpr_id='" + mpr_id + '\'' +
                ", prop_status=" + Arrays.toString(prop_status) +
                ", AREA_TYPE_SCHOOL='" + AREA_TYPE_SCHOOL + '\'' +
                ", AREA_TYPE_SCHOOL_DISTRICT='" + AREA_TYPE_SCHOOL_DISTRICT + '\'' +
                ", AREA_TYPE_ADDRESS='" + AREA_TYPE_ADDRESS + '\'' +
                '}';
    }
}
