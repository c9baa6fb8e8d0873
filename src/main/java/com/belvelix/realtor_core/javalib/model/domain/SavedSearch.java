/*
 * Holds one saved property search as a serializable bean and exposes it through the ISearch
 * interface. Filter values live as strings in the nested Query, geometry drawn on a map lives in
 * SketchData, and the outer object keeps owner, title, alert and timestamp fields. The ISearch
 * getters convert those strings on every read: numbers through Integer, Float or Double parsing,
 * and flags through Boolean.parseBoolean with a default chosen per getter when the value is
 * absent. The fluent setters write plain strings back, creating the Query on first use and
 * returning this so calls chain. Equality compares field by field across all three classes, so two
 * searches are equal only when their nested Query and SketchData are equal too.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.utils.LatLngUtil;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Getters fall into two groups. Some check query (or sketch_data) for null and return null. The
 * rest read query directly and need a Query to be present. Every setter that writes a filter value
 * creates the Query when it is missing, so an instance built through those setters satisfies both
 * groups.
 */
public class SavedSearch implements Serializable, ISearch {
    /**
     * Upper cap applied by getBedsMin and getBedsMax when they read bed counts. A stored "8" comes
     * back as 5, while values at or below 5, negatives included, pass through unchanged.
     */
    private static final int MAX_BEDS = 5;
    /**
     * Legacy lot-feature token that getFeatures rewrites to the current enum name on read. It is
     * transient, so it is not written when the object is serialized, and equals and hashCode never
     * read it.
     */
    private final transient String OLD_GOLF_LOT_COURSE_STRING = "golf_course_lot";

    /**
     * Reads query.allows_cats without a null check on query, so a Query must exist. A missing
     * value gives false. Otherwise parseBoolean returns true for "true" in any letter case and
     * false for every other string, including "yes" or "1".
     */
    @Override
    public Boolean areCatsAllowed() {
        String pets_cat = query.allows_cats;
        if(pets_cat == null){
            return false;
        }
        return Boolean.parseBoolean(pets_cat);
    }

    /**
     * Applies the areCatsAllowed rule to allows_dogs: null gives false, "TRUE" gives true and "y"
     * gives false.
     */
    @Override
    public Boolean areDogsAllowed() {
        String pets_dog = query.allows_dogs;
        if(pets_dog == null){
            return false;
        }
        return Boolean.parseBoolean(pets_dog);
    }

    /**
     * Geometry of a search drawn on a map: the viewport in map_info, a shape name, and the drawn
     * vertices as strings in map_points. The outer getters getCenter, getLatSpan, getLonSpan,
     * getShape and getSketchPoints read it and return null when it, or map_info where they need
     * it, is missing.
     */
    public static class SketchData implements Serializable {
        public MapInfo map_info;
        public String shape;
        public List<String> map_points;

        /**
         * Uses the non-short-circuit & so all three comparisons run even after a mismatch; the
         * result matches what && would give. Each comparison is null-safe through Objects.equals,
         * and map_points is compared as a List, so the order of points matters.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SketchData)) return false;
            SketchData that = (SketchData) o;
            return
                  Objects.equals(this.map_info, that.map_info) &
                  Objects.equals(this.shape, that.shape) &
                  Objects.equals(this.map_points, that.map_points);
        }

        /**
         * Standard 17/31 fold over the three fields that equals compares, with null adding 0, so
         * equal values hash alike. With all fields null the result is ((17*31)*31)*31 = 506447.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (this.map_info == null ? 0 : this.map_info.hashCode());
            result = 31 * result + (this.shape == null ? 0 : this.shape.hashCode());
            result = 31 * result + (this.map_points == null ? 0 : this.map_points.hashCode());
            return result;
        }

        /**
         * Nests MapInfo.toString, so the output reads like SketchData{map_info=MapInfo
         * [lat_span=..., ...], shape='...', map_points=[...]}.
         */
        @Override
        public String toString() {
            return "SketchData{" +
                  "map_info=" + map_info +
                  ", shape='" + shape + '\'' +
                  ", map_points=" + map_points +
                  '}';
        }

        /**
         * Viewport of the map when the search was drawn. All three values are strings, and
         * getCenter, getLatSpan and getLonSpan return them without parsing.
         */
        public static class MapInfo implements Serializable {
            public String lat_span;
            public String lon_span;
            public String center;

            /**
             * Null-safe comparison of the three strings; the & chain evaluates all of them.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof MapInfo)) return false;
                MapInfo mapInfo = (MapInfo) o;
                return
                      Objects.equals(this.lat_span, mapInfo.lat_span) &
                      Objects.equals(this.lon_span, mapInfo.lon_span) &
                      Objects.equals(this.center, mapInfo.center);
            }

            /**
             * Uses the same fold as SketchData.hashCode. SketchData hashes map_info through this
             * method, so changing it also changes SketchData hashes.
             */
            @Override
            public int hashCode() {
                int result = 17;
                result = 31 * result + (this.lat_span == null ? 0 : this.lat_span.hashCode());
                result = 31 * result + (this.lon_span == null ? 0 : this.lon_span.hashCode());
                result = 31 * result + (this.center == null ? 0 : this.center.hashCode());
                return result;
            }

            @Override
            public String toString() {
                return "MapInfo [lat_span=" + lat_span + ", lon_span=" + lon_span + ", center="
                      + center + "]";
            }
        }

    }

    /**
     * Filter payload of a search. Numbers, flags and most dates are held as raw strings, school_id
     * is an array and listed_date_min is a Date. The outer class parses these on read, so a value
     * that cannot be parsed fails only when its getter is called, not when it is set.
     */
    public static class Query implements Serializable {
        public String address;
        public String radius;
        public String city;
        public String county;
        public String neighborhood;
        public String state_code;
        public String postal_code;
        /**
         * Stored as one string, separate from SketchData.map_points; getSearchPoints returns it.
         */
        public String points;
        public String loc;
        public String mls_id;
        public String sort;
        /**
         * setSchool_id stores a one-element array here and getSchoolId reads index 0, so any
         * further elements put in directly are compared and hashed but never returned.
         */
        public String[] school_id;
        public String school_district_id;
        public String school_name;
        public String school_district_name;
        public String price_min;
        public String price_max;
        public String beds_min;
        public String beds_max;
        public String baths_min;
        public String baths_max;
        public String sqft_min;
        public String sqft_max;
        public String lot_sqft_min;
        public String lot_sqft_max;
        public String age_min;
        public String age_max;
        public String prop_type;
        public String prop_sub_type;
        /**
         * Read back by getLegacyPropType, not by getPropType, which reads prop_type.
         */
        public String mapi_property_types;
        public String prop_status;
        public String reduced;
        public String is_new_construction;
        public String is_new_plan;
        public String no_hoa_fee;
        /**
         * Parsed as Double by getHoaMaxFee, and hoa_fee_optional below by getHoaFeeOptional. Both
         * getters return null for empty text.
         */
        public String hoa_fee_max;
        public String hoa_fee_optional;
        public String is_recently_sold;
        public String is_pending;
        public String is_contingent;
        public String is_foreclosure;
        public String hide_foreclosure;
        public String is_senior_community;
        public String hide_senior_community;
        public String is_matterports;
        public String has_virtual_tour;
        public String has_tour;
        public String recently_removed_from_mls;
        /**
         * The only Date-typed filter. Equality uses Date.equals, which compares the millisecond
         * instant, and getListedDateMin returns the object itself.
         */
        public Date listed_date_min;
        public String days_on_market;
        public String features;
        public String mapi_community_features;
        /**
         * Kept as text and turned into a Date by DateUtils each time getOpenHouseDateMin or
         * getOpenHouseDateMax is called.
         */
        public String open_house_date_min;
        public String open_house_date_max;
        public String has_open_house;
        public String allows_dogs;
        public String allows_cats;
        public String no_pets_allowed;
        public String no_pet_policy;
        public String mpr_id;
        public String has_catchment;
        public String role;
        public String first_name;
        public String last_name;
        public String email;

        /**
         * Compares every declared field, each null-safe, and the & chain evaluates all of them
         * instead of stopping at the first difference. Strings are compared exactly, so "true" and
         * "TRUE", or "3" and "03", make two queries unequal even though the getters read them
         * alike.
         */
        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(!(o instanceof Query)) return false;

            Query query = (Query) o;

            // Arrays are compared with Arrays.equals, which compares contents rather than
            // references.
            return Objects.equals(this.address, query.address) &
                  Objects.equals(this.radius, query.radius) &
                  Objects.equals(this.city, query.city) &
                  Objects.equals(this.county, query.county) &
                  Objects.equals(this.neighborhood, query.neighborhood) &
                  Objects.equals(this.state_code, query.state_code) &
                  Objects.equals(this.postal_code, query.postal_code) &
                  Objects.equals(this.points, query.points) &
                  Objects.equals(this.loc, query.loc) &
                  Objects.equals(this.mls_id, query.mls_id) &
                  Objects.equals(this.sort, query.sort) &
                  Arrays.equals(this.school_id, query.school_id) &
                  Objects.equals(this.school_district_id, query.school_district_id) &
                  Objects.equals(this.school_name, query.school_name) &
                  Objects.equals(this.school_district_name, query.school_district_name) &
                  Objects.equals(this.price_min, query.price_min) &
                  Objects.equals(this.price_max, query.price_max) &
                  Objects.equals(this.beds_min, query.beds_min) &
                  Objects.equals(this.beds_max, query.beds_max) &
                  Objects.equals(this.baths_min, query.baths_min) &
                  Objects.equals(this.baths_max, query.baths_max) &
                  Objects.equals(this.sqft_min, query.sqft_min) &
                  Objects.equals(this.sqft_max, query.sqft_max) &
                  Objects.equals(this.lot_sqft_min, query.lot_sqft_min) &
                  Objects.equals(this.lot_sqft_max, query.lot_sqft_max) &
                  Objects.equals(this.age_min, query.age_min) &
                  Objects.equals(this.age_max, query.age_max) &
                  Objects.equals(this.prop_type, query.prop_type) &
                  Objects.equals(this.prop_sub_type, query.prop_sub_type) &
                  Objects.equals(this.mapi_property_types, query.mapi_property_types) &
                  Objects.equals(this.prop_status, query.prop_status) &
                  Objects.equals(this.reduced, query.reduced) &
                  Objects.equals(this.is_new_construction, query.is_new_construction) &
                  Objects.equals(this.is_new_plan, query.is_new_plan) &
                  Objects.equals(this.no_hoa_fee, query.no_hoa_fee) &
                  Objects.equals(this.hoa_fee_max, query.hoa_fee_max) &
                  Objects.equals(this.hoa_fee_optional, query.hoa_fee_optional) &
                  Objects.equals(this.is_recently_sold, query.is_recently_sold) &
                  Objects.equals(this.is_pending, query.is_pending) &
                  Objects.equals(this.is_contingent, query.is_contingent) &
                  Objects.equals(this.is_foreclosure, query.is_foreclosure) &
                  Objects.equals(this.hide_foreclosure, query.hide_foreclosure) &
                  Objects.equals(this.is_senior_community, query.is_senior_community) &
                  Objects.equals(this.hide_senior_community, query.hide_senior_community) &
                  Objects.equals(this.is_matterports, query.is_matterports) &
                  Objects.equals(this.has_virtual_tour, query.has_virtual_tour) &
                  Objects.equals(this.has_tour, query.has_tour) &
                  Objects.equals(this.recently_removed_from_mls, query.recently_removed_from_mls) &
                  Objects.equals(this.listed_date_min, query.listed_date_min) &
                  Objects.equals(this.days_on_market, query.days_on_market) &
                  Objects.equals(this.features, query.features) &
                  Objects.equals(this.mapi_community_features, query.mapi_community_features) &
                  Objects.equals(this.open_house_date_min, query.open_house_date_min) &
                  Objects.equals(this.open_house_date_max, query.open_house_date_max) &
                  Objects.equals(this.has_open_house, query.has_open_house) &
                  Objects.equals(this.allows_dogs, query.allows_dogs) &
                  Objects.equals(this.allows_cats, query.allows_cats) &
                  Objects.equals(this.no_pets_allowed, query.no_pets_allowed) &
                  Objects.equals(this.no_pet_policy, query.no_pet_policy) &
                  Objects.equals(this.mpr_id, query.mpr_id) &
                  Objects.equals(this.has_catchment, query.has_catchment) &
                  Objects.equals(this.role, query.role) &
                  Objects.equals(this.first_name, query.first_name) &
                  Objects.equals(this.last_name, query.last_name) &
                  Objects.equals(this.email, query.email);
        }

        /**
         * Folds field hashes in declaration order with 31 as multiplier. school_id goes through
         * Arrays.hashCode, so the array's contents count and a null array adds 0. has_virtual_tour
         * is not folded in, so queries that differ only there hash alike but still compare
         * unequal.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (this.address == null ? 0 : this.address.hashCode());
            result = 31 * result + (this.radius == null ? 0 : this.radius.hashCode());
            result = 31 * result + (this.city == null ? 0 : this.city.hashCode());
            result = 31 * result + (this.county == null ? 0 : this.county.hashCode());
            result = 31 * result + (this.neighborhood == null ? 0 : this.neighborhood.hashCode());
            result = 31 * result + (this.state_code == null ? 0 : this.state_code.hashCode());
            result = 31 * result + (this.postal_code == null ? 0 : this.postal_code.hashCode());
            result = 31 * result + (this.points == null ? 0 : this.points.hashCode());
            result = 31 * result + (this.loc == null ? 0 : this.loc.hashCode());
            result = 31 * result + (this.mls_id == null ? 0 : this.mls_id.hashCode());
            result = 31 * result + (this.sort == null ? 0 : this.sort.hashCode());
            result = 31 * result + Arrays.hashCode(this.school_id);
            result = 31 * result + (this.school_district_id == null ? 0 : this.school_district_id.hashCode());
            result = 31 * result + (this.school_name == null ? 0 : this.school_name.hashCode());
            result = 31 * result + (this.school_district_name == null ? 0 : this.school_district_name.hashCode());
            result = 31 * result + (this.price_min == null ? 0 : this.price_min.hashCode());
            result = 31 * result + (this.price_max == null ? 0 : this.price_max.hashCode());
            result = 31 * result + (this.beds_min == null ? 0 : this.beds_min.hashCode());
            result = 31 * result + (this.beds_max == null ? 0 : this.beds_max.hashCode());
            result = 31 * result + (this.baths_min == null ? 0 : this.baths_min.hashCode());
            result = 31 * result + (this.baths_max == null ? 0 : this.baths_max.hashCode());
            result = 31 * result + (this.sqft_min == null ? 0 : this.sqft_min.hashCode());
            result = 31 * result + (this.sqft_max == null ? 0 : this.sqft_max.hashCode());
            result = 31 * result + (this.lot_sqft_min == null ? 0 : this.lot_sqft_min.hashCode());
            result = 31 * result + (this.lot_sqft_max == null ? 0 : this.lot_sqft_max.hashCode());
            result = 31 * result + (this.age_min == null ? 0 : this.age_min.hashCode());
            result = 31 * result + (this.age_max == null ? 0 : this.age_max.hashCode());
            result = 31 * result + (this.prop_type == null ? 0 : this.prop_type.hashCode());
            result = 31 * result + (this.prop_sub_type == null ? 0 : this.prop_sub_type.hashCode());
            result = 31 * result + (this.mapi_property_types == null ? 0 : this.mapi_property_types.hashCode());
            result = 31 * result + (this.prop_status == null ? 0 : this.prop_status.hashCode());
            result = 31 * result + (this.reduced == null ? 0 : this.reduced.hashCode());
            result = 31 * result + (this.is_new_construction == null ? 0 : this.is_new_construction.hashCode());
            result = 31 * result + (this.is_new_plan == null ? 0 : this.is_new_plan.hashCode());
            result = 31 * result + (this.no_hoa_fee == null ? 0 : this.no_hoa_fee.hashCode());
            result = 31 * result + (this.hoa_fee_max == null ? 0 : this.hoa_fee_max.hashCode());
            result = 31 * result + (this.hoa_fee_optional == null ? 0 : this.hoa_fee_optional.hashCode());
            result = 31 * result + (this.is_recently_sold == null ? 0 : this.is_recently_sold.hashCode());
            result = 31 * result + (this.is_pending == null ? 0 : this.is_pending.hashCode());
            result = 31 * result + (this.is_contingent == null ? 0 : this.is_contingent.hashCode());
            result = 31 * result + (this.is_foreclosure == null ? 0 : this.is_foreclosure.hashCode());
            result = 31 * result + (this.hide_foreclosure == null ? 0 : this.hide_foreclosure.hashCode());
            result = 31 * result + (this.is_senior_community == null ? 0 : this.is_senior_community.hashCode());
            result = 31 * result + (this.hide_senior_community == null ? 0 : this.hide_senior_community.hashCode());
            result = 31 * result + (this.is_matterports == null ? 0 : this.is_matterports.hashCode());
            result = 31 * result + (this.has_tour == null ? 0 : this.has_tour.hashCode());
            result = 31 * result + (this.recently_removed_from_mls == null ? 0 : this.recently_removed_from_mls.hashCode());
            result = 31 * result + (this.listed_date_min == null ? 0 : this.listed_date_min.hashCode());
            result = 31 * result + (this.days_on_market == null ? 0 : this.days_on_market.hashCode());
            result = 31 * result + (this.features == null ? 0 : this.features.hashCode());
            result = 31 * result + (this.mapi_community_features == null ? 0 : this.mapi_community_features.hashCode());
            result = 31 * result + (this.open_house_date_min == null ? 0 : this.open_house_date_min.hashCode());
            result = 31 * result + (this.open_house_date_max == null ? 0 : this.open_house_date_max.hashCode());
            result = 31 * result + (this.has_open_house == null ? 0 : this.has_open_house.hashCode());
            result = 31 * result + (this.allows_dogs == null ? 0 : this.allows_dogs.hashCode());
            result = 31 * result + (this.allows_cats == null ? 0 : this.allows_cats.hashCode());
            result = 31 * result + (this.no_pets_allowed == null ? 0 : this.no_pets_allowed.hashCode());
            result = 31 * result + (this.no_pet_policy == null ? 0 : this.no_pet_policy.hashCode());
            result = 31 * result + (this.mpr_id == null ? 0 : this.mpr_id.hashCode());
            result = 31 * result + (this.has_catchment == null ? 0 : this.has_catchment.hashCode());
            result = 31 * result + (this.role == null ? 0 : this.role.hashCode());
            result = 31 * result + (this.first_name == null ? 0 : this.first_name.hashCode());
            result = 31 * result + (this.last_name == null ? 0 : this.last_name.hashCode());
            result = 31 * result + (this.email == null ? 0 : this.email.hashCode());

            return result;
        }

        /**
         * Prints is_matterports under the key has_matterport, and lists the HOA fields near the
         * end rather than in declaration order.
         */
        @Override
        public String toString() {
            return "Query{" +
                  "address='" + address + '\'' +
                  ", radius='" + radius + '\'' +
                  ", city='" + city + '\'' +
                  ", county='" + county + '\'' +
                  ", neighborhood='" + neighborhood + '\'' +
                  ", state_code='" + state_code + '\'' +
                  ", postal_code='" + postal_code + '\'' +
                  ", points='" + points + '\'' +
                  ", loc='" + loc + '\'' +
                  ", mls_id='" + mls_id + '\'' +
                  ", sort='" + sort + '\'' +
                  ", school_id='" + school_id + '\'' +
                  ", school_district_id='" + school_district_id + '\'' +
                  ", school_name='" + school_name + '\'' +
                  ", school_district_name='" + school_district_name + '\'' +
                  ", price_min='" + price_min + '\'' +
                  ", price_max='" + price_max + '\'' +
                  ", beds_min='" + beds_min + '\'' +
                  ", beds_max='" + beds_max + '\'' +
                  ", baths_min='" + baths_min + '\'' +
                  ", baths_max='" + baths_max + '\'' +
                  ", sqft_min='" + sqft_min + '\'' +
                  ", sqft_max='" + sqft_max + '\'' +
                  ", lot_sqft_min='" + lot_sqft_min + '\'' +
                  ", lot_sqft_max='" + lot_sqft_max + '\'' +
                  ", age_min='" + age_min + '\'' +
                  ", age_max='" + age_max + '\'' +
                  ", prop_type='" + prop_type + '\'' +
                  ", prop_sub_type='" + prop_sub_type + '\'' +
                  ", mapi_property_types='" + mapi_property_types + '\'' +
                  ", prop_status='" + prop_status + '\'' +
                  ", reduced='" + reduced + '\'' +
                  ", is_new_construction='" + is_new_construction + '\'' +
                  ", is_new_plan='" + is_new_plan + '\'' +
                  ", is_recently_sold='" + is_recently_sold + '\'' +
                  ", is_pending='" + is_pending + '\'' +
                  ", is_contingent='" + is_contingent + '\'' +
                  ", is_foreclosure='" + is_foreclosure + '\'' +
                  ", hide_foreclosure='" + hide_foreclosure + '\'' +
                  ", is_senior_community='" + is_senior_community + '\'' +
                  ", hide_senior_community='" + hide_senior_community + '\'' +
                  ", has_matterport='" + is_matterports + '\'' +
                  ", has_virtual_tour='" + has_virtual_tour + '\'' +
                  ", has_tour='" + has_tour + '\'' +
                  ", recently_removed_from_mls='" + recently_removed_from_mls + '\'' +
                  ", listed_date_min=" + listed_date_min +
                  ", days_on_market='" + days_on_market + '\'' +
                  ", features='" + features + '\'' +
                  ", mapi_community_features='" + mapi_community_features + '\'' +
                  ", open_house_date_min='" + open_house_date_min + '\'' +
                  ", open_house_date_max='" + open_house_date_max + '\'' +
                  ", has_open_house='" + has_open_house + '\'' +
                  ", allows_dogs='" + allows_dogs + '\'' +
                  ", allows_cats='" + allows_cats + '\'' +
                  ", no_pets_allowed='" + no_pets_allowed + '\'' +
                  ", no_pet_policy='" + no_pet_policy + '\'' +
                  ", no_hoa_fee='" + no_hoa_fee + '\'' +
                  ", hoa_fee_max='" + hoa_fee_max + '\'' +
                  ", hoa_fee_optional='" + hoa_fee_optional + '\'' +
                  ", mpr_id='" + mpr_id + '\'' +
                  ", has_catchment='" + has_catchment + '\'' +
                  ", role='" + role + '\'' +
                  ", first_name='" + first_name + '\'' +
                  ", last_name='" + last_name + '\'' +
                  ", email='" + email + '\'' +
                  '}';
        }

        /**
         * Raw-string accessors for callers that hold a Query directly. Unlike the outer ISearch
         * getters, they never parse or substitute defaults.
         */
        public String getSort() {
            return sort;
        }

        public String getPropSubType() {
            return prop_sub_type;
        }

        public String propType() {
            return prop_type;
        }

        public String getReduced() {
            return reduced;
        }

        public String getCity() {
            return city;
        }

        public String getStateCode() {
            return state_code;
        }
    }

    /**
     * Top-level fields describe the saved search itself rather than its filters. Their setters
     * write here directly and never create a Query.
     */
    public String member_id;
    public String mapi_resource_type;
    /**
     * Null on a fresh object until a query-writing setter or setQuery supplies one. Getters that
     * read it without a guard need it present.
     */
    public Query query;
    public String id;
    public String search_title;
    public SketchData sketch_data;
    public String alert_frequency;
    public Date created_date;
    public Date updated_date;
    /**
     * Boxed, so it can be null; isSmartSearch maps null to false.
     */
    public Boolean smart_search;

    /**
     * Transient, so it is dropped on serialization and comes back null. Neither equals nor
     * hashCode uses it.
     */
    public transient Integer db_id;

    /**
     * Compares the ten non-transient fields and recurses into Query.equals and SketchData.equals.
     * Two instances that differ only in db_id are equal. Dates are compared by instant.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof SavedSearch)) return false;
        SavedSearch that = (SavedSearch) o;
        return
              Objects.equals(this.member_id, that.member_id) &
              Objects.equals(this.mapi_resource_type, that.mapi_resource_type) &
              Objects.equals(this.query, that.query) &
              Objects.equals(this.id, that.id) &
              Objects.equals(this.search_title, that.search_title) &
              Objects.equals(this.sketch_data, that.sketch_data) &
              Objects.equals(this.alert_frequency, that.alert_frequency) &
              Objects.equals(this.created_date, that.created_date) &
              Objects.equals(this.updated_date, that.updated_date) &
              Objects.equals(this.smart_search, that.smart_search);
    }

    /**
     * Uses the same 17/31 fold over the ten fields that equals uses, delegating to Query.hashCode
     * and SketchData.hashCode for the nested objects.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (this.member_id == null ? 0 : this.member_id.hashCode());
        result = 31 * result + (this.mapi_resource_type == null ? 0 : this.mapi_resource_type.hashCode());
        result = 31 * result + (this.query == null ? 0 : this.query.hashCode());
        result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
        result = 31 * result + (this.search_title == null ? 0 : this.search_title.hashCode());
        result = 31 * result + (this.sketch_data == null ? 0 : this.sketch_data.hashCode());
        result = 31 * result + (this.alert_frequency == null ? 0 : this.alert_frequency.hashCode());
        result = 31 * result + (this.created_date == null ? 0 : this.created_date.hashCode());
        result = 31 * result + (this.updated_date == null ? 0 : this.updated_date.hashCode());
        result = 31 * result + (this.smart_search == null ? 0 : this.smart_search.hashCode());

        return result;
    }

    /**
     * Null-safe on query; returns the same value as getStreet.
     */
    @Override
    public String getAddress() {
        if(query != null) return query.address;
        return null;
    }

    /**
     * Null means the value is unset and returns null. Any other text goes to Integer.parseInt, so
     * "" or "10.5" throws NumberFormatException here. Reads query without a guard.
     */
    @Override
    public Integer getAgeMax() {
        String age_max = query.age_max;
        if (age_max == null) {
            return null;
        }
        return Integer.parseInt(query.age_max);
    }

    /**
     * Converts age_min the same way getAgeMax converts age_max: "0" gives 0 and null gives null.
     */
    @Override
    public Integer getAgeMin() {
        String age_min = query.age_min;
        if (age_min == null) {
            return null;
        }
        return Integer.parseInt(query.age_min);
    }

    /**
     * Uses Float.parseFloat so half baths survive: "2.5" gives 2.5f, null gives null, and
     * non-numeric text throws NumberFormatException.
     */
    @Override
    public Float getBathsMax() {
        String baths_max = query.baths_max;
        if (baths_max == null) {
            return null;
        }
        return Float.parseFloat(query.baths_max);
    }

    /**
     * Same conversion as getBathsMax, applied to baths_min.
     */
    @Override
    public Float getBathsMin() {
        String baths_min = query.baths_min;
        if (baths_min == null) {
            return null;
        }
        return Float.parseFloat(query.baths_min);
    }

    /**
     * Parses beds_max twice, once to test it against MAX_BEDS and once to return it, and caps the
     * result at MAX_BEDS: "7" gives 5 and "4" gives 4. Null gives null, and unparsable text throws
     * NumberFormatException.
     */
    @Override
    public Integer getBedsMax() {
        String beds_max = query.beds_max;
        if (beds_max == null) {
            return null;
        }
        return Integer.parseInt(query.beds_max) > MAX_BEDS ? MAX_BEDS : Integer.parseInt(query.beds_max);
    }

    /**
     * Applies the same cap to beds_min, so a stored minimum of "6" reads as 5.
     */
    @Override
    public Integer getBedsMin() {
        String beds_min = query.beds_min;
        if (beds_min == null) {
            return null;
        }
        return Integer.parseInt(query.beds_min) > MAX_BEDS ? MAX_BEDS : Integer.parseInt(query.beds_min);
    }

    /**
     * Checks both sketch_data and map_info, returning null if either is missing. The center string
     * is returned without parsing.
     */
    @Override
    public String getCenter() {
        if(sketch_data != null && sketch_data.map_info != null) return sketch_data.map_info.center;
        return null;
    }


    /**
     * Guarded against a null query, as are getCounty, getState, getStreet and getZipCode.
     */
    @Override
    public String getCity() {
        if(query != null) return query.city;
        return null;
    }

    @Override
    public String getCounty() {
        if(query != null) return query.county;
        return null;
    }

    @Override
    public Date getCreatedDate() {
        return created_date;
    }

    /**
     * Unlike the other numeric getters, a missing value gives 0 rather than null, so through this
     * method an unset value looks the same as "0". Non-numeric text throws NumberFormatException.
     */
    @Override
    public Integer getDaysOnMarket() {
        String days_on_market = query.days_on_market;
        if (days_on_market == null) {
            return 0;
        }
        return Integer.parseInt(query.days_on_market);
    }

    /**
     * Not part of ISearch; pairs with setDbId.
     */
    public Integer getDbId() {
        return db_id;
    }

    /**
     * Contact fields are stored inside Query next to the filters. getEmail, getFirstName and
     * getLastName therefore need a Query, and they return its raw strings.
     */
    @Override
    public String getEmail() {
        return query.email;
    }

    /**
     * Works on a local copy of the reference, so reassigning it leaves query.features as it was. A
     * null query throws before any check runs.
     */
    @Override
    public String getFeatures() {
        String features = query.features;
        // Replaces every whole old token with LotFeature.golf_course_lot_or_frontage's
        // name, so a stored "a,golf_course_lot" comes back under the current name. Null and empty
        // strings are returned unchanged. The stored query is not modified.
        if(Strings.isNonEmpty(features) && features.contains(OLD_GOLF_LOT_COURSE_STRING)) {
            // For example, "pool,golf_course_lot" becomes "pool,golf_course_lot_or_frontage". A
            // value already written as "golf_course_lot_or_frontage" is left alone, because the
            // lookahead sees the underscore that follows the token and rejects the match. Only the
            // character after the token is checked.
            features = features.replaceAll(Pattern.quote(OLD_GOLF_LOT_COURSE_STRING) + "(?![A-Za-z0-9_])", LotFeature.golf_course_lot_or_frontage.name());
        }
        return features;
    }

    /**
     * Always null, because no field here records runs. getLastRunDate, getRunTimes,
     * getListingsViewed and isNewListing likewise return fixed values.
     */
    @Override
    public Date getFirstRunDate() {
        return null;
    }

    @Override
    public String getFirstName() {
        return query.first_name;
    }

    /**
     * Empty and null text both give null, and "150.5" gives 150.5. The parse sits in a try whose
     * catch takes any Exception, so malformed text such as "abc", and even a null query, print a
     * stack trace and return null instead of throwing.
     */
    @Override
    public Double getHoaFeeOptional() {
        Double fee = null;
        try {

            if(query.hoa_fee_optional != null && !query.hoa_fee_optional.isEmpty()) {
                fee = Double.parseDouble(query.hoa_fee_optional);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return fee;
    }

    /**
     * Same handling as getHoaFeeOptional, applied to hoa_fee_max.
     */
    @Override
    public Double getHoaMaxFee() {
        Double fee = null;
        try {

            if(query.hoa_fee_max != null && !query.hoa_fee_max.isEmpty()) {
                fee = Double.parseDouble(query.hoa_fee_max);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return fee;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLastName() {
        return query.last_name;
    }

    @Override
    public Date getLastRunDate() {
        return null;
    }

    /**
     * Null-safe on both sketch_data and map_info, like getCenter.
     */
    @Override
    public String getLatSpan() {
        if(sketch_data != null && sketch_data.map_info != null) return sketch_data.map_info.lat_span;
        return null;
    }

    /**
     * Returns mapi_property_types, not prop_type; getPropType reads the other field.
     */
    @Override
    public String getLegacyPropType() {
        return query.mapi_property_types;
    }

    /**
     * Returns the Date object held by Query. Date is mutable, so changing the returned object
     * changes the stored filter.
     */
    @Override
    public Date getListedDateMin() {
        return query.listed_date_min;
    }

    @Override
    public Long getListingsViewed() {
        return 0l;
    }

    /**
     * A null smart_search counts as false.
     */
    @Override
    public Boolean isSmartSearch() {
        return (smart_search != null) ? smart_search : false;
    }

    @Override
    public Boolean isNewListing() {
        return false;
    }

    /**
     * Same guards as getLatSpan.
     */
    @Override
    public String getLonSpan() {
        if(sketch_data != null && sketch_data.map_info != null) return sketch_data.map_info.lon_span;
        return null;
    }

    /**
     * Parses as an int, so values above Integer.MAX_VALUE (2147483647) throw NumberFormatException
     * instead of overflowing. Null gives null.
     */
    @Override
    public Integer getLotSqftMax() {
        String lot_sqft_max = query.lot_sqft_max;
        if (lot_sqft_max == null) {
            return null;
        }
        return Integer.parseInt(query.lot_sqft_max);
    }

    /**
     * Same conversion as getLotSqftMax, applied to lot_sqft_min.
     */
    @Override
    public Integer getLotSqftMin() {
        String lot_sqft_min = query.lot_sqft_min;
        if (lot_sqft_min == null) {
            return null;
        }
        return Integer.parseInt(query.lot_sqft_min);
    }

    @Override
    public String getMapiCommunityFeatures() {
        return query.mapi_community_features;
    }

    @Override
    public String getMapiResourceType() {
        return mapi_resource_type;
    }

    @Override
    public String getMemberId() {
        return member_id;
    }

    @Override
    public String getMlsId() {
        return query.mls_id;
    }

    @Override
    public String getMprId() {
        return query.mpr_id;
    }

    /**
     * Reads query without a guard, unlike getCity and getCounty.
     */
    @Override
    public String getNeighborhood() {
        return query.neighborhood;
    }

    /**
     * Gives three states: null when unset, otherwise the parseBoolean result, so callers can tell
     * "not chosen" from "false". Most other flag getters here turn null into false.
     */
    @Override
    public Boolean getNoHoaFee() {
        String no_hoa_fee = query.no_hoa_fee;
        if (no_hoa_fee == null) {
            return null;
        }
        return Boolean.parseBoolean(query.no_hoa_fee);
    }

    /**
     * A null value gives false. getNoPetsAllowed below follows the same rule for no_pets_allowed.
     */
    @Override
    public Boolean getNoPetPolicy() {
        String no_pet_policy = query.no_pet_policy;
        if(no_pet_policy == null){
            return false;
        }
        return Boolean.parseBoolean(no_pet_policy);
    }

    @Override
    public Boolean getNoPetsAllowed() {
        String no_pets = query.no_pets_allowed;
        if(no_pets == null){
            return false;
        }
        return Boolean.parseBoolean(no_pets);
    }

    /**
     * Delegates to DateUtils on every call, so the stored string is never replaced by the parsed
     * Date. The result and the handling of null come from DateUtils.
     */
    @Override
    public Date getOpenHouseDateMax() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_max);
    }

    @Override
    public Date getOpenHouseDateMin() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_min);
    }

    /**
     * Parses as an int, so prices must be whole numbers within int range: "450000" works, while
     * "450000.00" and "3000000000" throw NumberFormatException.
     */
    @Override
    public Integer getPriceMax() {
        String price_max = query.price_max;
        if (price_max == null) {
            return null;
        }
        return Integer.parseInt(query.price_max);
    }

    /**
     * Same conversion as getPriceMax, applied to price_min.
     */
    @Override
    public Integer getPriceMin() {
        String price_min = query.price_min;
        if (price_min == null) {
            return null;
        }
        return Integer.parseInt(query.price_min);
    }

    @Override
    public String getPropStatus() {
        return query.prop_status;
    }

    @Override
    public String getPropSubType() {
        return query.prop_sub_type;
    }

    @Override
    public String getPropType() {
        return query.prop_type;
    }

    /**
     * Parses as a float, so a fractional radius such as "0.5" is kept; null gives null.
     */
    @Override
    public Float getRadius() {
        String radius = query.radius;
        if (radius == null) {
            return null;
        }
        return Float.parseFloat(query.radius);
    }

    @Override
    public String getRole() {
        return query.role;
    }

    @Override
    public Long getRunTimes() {
        return 0l;
    }

    /**
     * Null-safe on query, whereas getSchoolDistrictName and getSchoolName are not.
     */
    @Override
    public String getSchoolDistrictId() {
        return query == null ? null : query.school_district_id;
    }

    @Override
    public String getSchoolDistrictName() {
        return query.school_district_name;
    }

    /**
     * Returns only index 0. setSchool_id stores a one-element array, so a value set through it
     * comes back here. A null query or null array gives null.
     */
    @Override
    public String getSchoolId() {
        return query !=null && query.school_id != null ? query.school_id[0] : null;
    }

    @Override
    public String getSchoolName() {
        return query.school_name;
    }

    /**
     * Reads query.points, which is separate from the drawn vertices that getSketchPoints formats
     * from SketchData.
     */
    @Override
    public String getSearchPoints() {
        return query == null ? null : query.points;
    }

    @Override
    public String getSearchTitle() {
        return search_title;
    }

    /**
     * Null-safe on sketch_data; the shape name is returned as stored.
     */
    @Override
    public String getShape() {
        if(sketch_data != null) return sketch_data.shape;
        return null;
    }

    /**
     * A null sketch_data gives null. Otherwise the map_points list, which may itself be null, goes
     * to LatLngUtil.formatPolygon, and that call decides the output format.
     */
    @Override
    public String getSketchPoints() {
        return sketch_data == null ? null : LatLngUtil.formatPolygon(sketch_data.map_points);
    }

    /**
     * Reads query without a guard; Query.getSort returns the same string.
     */
    @Override
    public String getSort() {
        return query.sort;
    }

    /**
     * Parses as an int, keeping null as null. getSqftMin below does the same for sqft_min.
     */
    @Override
    public Integer getSqftMax() {
        String sqft_max = query.sqft_max;
        if (sqft_max == null) {
            return null;
        }
        return Integer.parseInt(query.sqft_max);
    }

    @Override
    public Integer getSqftMin() {
        String sqft_min = query.sqft_min;
        if (sqft_min == null) {
            return null;
        }
        return Integer.parseInt(query.sqft_min);
    }

    /**
     * getState is null-safe, while getStateCode below reads query directly; both return
     * state_code.
     */
    @Override
    public String getState() {
        if(query != null) return query.state_code;
        return null;
    }

    @Override
    public String getStateCode() {
        return query.state_code;
    }

    /**
     * Returns the same value as getAddress.
     */
    @Override
    public String getStreet() {
        if(query != null) return query.address;
        return null;
    }

    /**
     * Null-safe; returns postal_code.
     */
    @Override
    public String getZipCode() {
        if(query != null) return query.postal_code;
        return null;
    }

    /**
     * A null value gives false; otherwise the result is from parseBoolean.
     */
    @Override
    public Boolean hasCatchment() {
        String has_catchment = query.has_catchment;
        if(has_catchment == null){
            return false;
        }
        return Boolean.parseBoolean(has_catchment);
    }

    /**
     * Reads is_matterports, which setHas_matterport writes.
     */
    @Override
    public Boolean hasMatterport() {
        String is_matterports = query.is_matterports;
        if(is_matterports == null){
            return false;
        }
        return Boolean.parseBoolean(is_matterports);
    }

    /**
     * Combines two stored flags and is true when either has_tour or has_virtual_tour parses as
     * true. With has_tour null and has_virtual_tour "true" it gives true; with both null it gives
     * false. hasVirtualTours reads only the second flag.
     */
    @Override
    public Boolean hasTour() {
        boolean has_tour = query.has_tour != null ? Boolean.parseBoolean(query.has_tour) : false;
        boolean has_virtual_tour = query.has_virtual_tour != null ? Boolean.parseBoolean(query.has_virtual_tour) : false;
        return has_tour || has_virtual_tour;
    }

    @Override
    public Boolean hasVirtualTours() {
        String has_virtual_tours = query.has_virtual_tour;
        if(has_virtual_tours == null){
            return false;
        }
        return Boolean.parseBoolean(has_virtual_tours);
    }

    /**
     * A null value gives false, as in hideSeniorCommunity below.
     */
    @Override
    public Boolean hideForeclosure() {
        String hide_foreclosure = query.hide_foreclosure;
        if(hide_foreclosure == null){
            return false;
        }
        return Boolean.parseBoolean(hide_foreclosure);
    }

    @Override
    public Boolean hideSeniorCommunity() {
        String hide_senior_community = query.hide_senior_community;
        if(hide_senior_community == null){
            return false;
        }
        return Boolean.parseBoolean(hide_senior_community);
    }

    /**
     * Gives true when unset, as isPending does, unlike most flag getters here. An explicit
     * "false", or any text other than "true" in some letter case, gives false.
     */
    @Override
    public Boolean isContingent() {
        String is_contingent = query.is_contingent;
        if(is_contingent == null){
            return true;
        }
        return Boolean.parseBoolean(is_contingent);
    }

    /**
     * A null value gives false.
     */
    @Override
    public Boolean isForeclosure() {
        String is_foreclosure = query.is_foreclosure;
        if(is_foreclosure == null){
            return false;
        }
        return Boolean.parseBoolean(is_foreclosure);
    }

    @Override
    public Boolean isNewConstruction() {
        String is_new_construction = query.is_new_construction;
        if(is_new_construction == null){
            return false;
        }
        return Boolean.parseBoolean(is_new_construction);
    }

    /**
     * Gives three states, like getNoHoaFee: null stays null.
     */
    @Override
    public Boolean isNewPlan() {
        return query.is_new_plan == null ? null : Boolean.parseBoolean(query.is_new_plan);
    }

    /**
     * A null value gives true here as well.
     */
    @Override
    public Boolean isPending() {
        String is_pending = query.is_pending;
        if(is_pending == null){
            return true;
        }
        return Boolean.parseBoolean(is_pending);
    }

    @Override
    public Boolean isRecentlyRemovedFromMls() {
        String recently_removed_from_mls = query.recently_removed_from_mls;
        if(recently_removed_from_mls == null){
            return false;
        }
        return Boolean.parseBoolean(recently_removed_from_mls);
    }

    @Override
    public Boolean isRecentlySold() {
        String is_recently_sold = query.is_recently_sold;
        if(is_recently_sold == null){
            return false;
        }
        return Boolean.parseBoolean(is_recently_sold);
    }

    /**
     * A null value gives false.
     */
    @Override
    public Boolean isReduced() {
        String reduced = query.reduced;
        if(reduced == null){
            return false;
        }
        return Boolean.parseBoolean(reduced);
    }

    @Override
    public Boolean isSeniorCommunity() {
        String is_senior_community = query.is_senior_community;
        if(is_senior_community == null){
            return false;
        }
        return Boolean.parseBoolean(is_senior_community);
    }

    /**
     * Pattern used by the query setters below: create the Query if it is absent, write one field,
     * then return this so calls chain, as in new SavedSearch().setCity(c).setState_code(s). Values
     * are stored as given, and no validation or parsing happens until a getter runs.
     */
    public SavedSearch setAddress(String address) {
        if(query == null) query = new Query();
        query.address = address;
        return this;
    }

    public SavedSearch setAge_max(String age_max) {
        if(query == null) query = new Query();
        query.age_max = age_max;
        return this;
    }

    public SavedSearch setAge_min(String age_min) {
        if(query == null) query = new Query();
        query.age_min = age_min;
        return this;
    }

    /**
     * Top-level setters such as this one write to the outer object, leave query untouched and
     * never create a Query.
     */
    public SavedSearch setAlert_frequency(String alert_frequency) {
        this.alert_frequency = alert_frequency;
        return this;
    }

    public SavedSearch setAllows_cats(String allows_cats) {
        if(query == null) query = new Query();
        query.allows_cats = allows_cats;
        return this;
    }

    public SavedSearch setAllows_dogs(String allows_dogs) {
        if(query == null) query = new Query();
        query.allows_dogs = allows_dogs;
        return this;
    }

    public SavedSearch setBaths_max(String baths_max) {
        if(query == null) query = new Query();
        query.baths_max = baths_max;
        return this;
    }

    public SavedSearch setBaths_min(String baths_min) {
        if(query == null) query = new Query();
        query.baths_min = baths_min;
        return this;
    }

    /**
     * Stores the raw text. The MAX_BEDS cap applies only when getBedsMax reads the value, so the
     * stored field and toString keep "7".
     */
    public SavedSearch setBeds_max(String beds_max) {
        if(query == null) query = new Query();
        query.beds_max = beds_max;
        return this;
    }

    public SavedSearch setBeds_min(String beds_min) {
        if(query == null) query = new Query();
        query.beds_min = beds_min;
        return this;
    }

    public SavedSearch setCity(String city) {
        if(query == null) query = new Query();
        query.city = city;
        return this;
    }

    public SavedSearch setCounty(String county) {
        if(query == null) query = new Query();
        query.county = county;
        return this;
    }

    public SavedSearch setCreated_date(Date created_date) {
        this.created_date = created_date;
        return this;
    }

    public SavedSearch setDays_on_market(String days_on_market) {
        if(query == null) query = new Query();
        query.days_on_market = days_on_market;
        return this;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot be used in the middle of a chain.
     */
    public void setDbId(Integer db_id) { this.db_id = db_id; }

    public SavedSearch setEmail(String email) {
        if(query == null) query = new Query();
        query.email = email;
        return this;
    }

    /**
     * Stored unchanged; getFeatures rewrites the old lot token only when it reads the value.
     */
    public SavedSearch setFeatures(String features) {
        if(query == null) query = new Query();
        query.features = features;
        return this;
    }

    public SavedSearch setFirst_Name(String first_name) {
        if(query == null) query = new Query();
        query.first_name = first_name;
        return this;
    }

    public SavedSearch setHas_Catchment(String has_catchment) {
        if(query == null) query = new Query();
        query.has_catchment = has_catchment;
        return this;
    }

    /**
     * Writes is_matterports, which hasMatterport reads and Query.toString prints as
     * has_matterport.
     */
    public SavedSearch setHas_matterport(String is_matterport) {
        if(query == null) query = new Query();
        query.is_matterports = is_matterport;
        return this;
    }

    /**
     * Setting this flag, or has_virtual_tour, to "true" makes hasTour true.
     */
    public SavedSearch setHas_tour(String has_tour) {
        if(query == null) query = new Query();
        query.has_tour = has_tour;
        return this;
    }

    public SavedSearch setHas_virtual_tour(String has_virtual_tour) {
        if(query == null) query = new Query();
        query.has_virtual_tour = has_virtual_tour;
        return this;
    }

    public SavedSearch setHide_foreclosure(String hide_foreclosure) {
        if(query == null) query = new Query();
        query.hide_foreclosure = hide_foreclosure;
        return this;
    }

    public SavedSearch setHide_senior_community(String hide_senior_community) {
        if(query == null) query = new Query();
        query.hide_senior_community = hide_senior_community;
        return this;
    }

    /**
     * Stores text that getHoaFeeOptional parses later; an empty string there reads as null.
     */
    public SavedSearch setHoaFeeOptional(String hoaFeeOptional) {
        if(query == null) query = new Query();
        query.hoa_fee_optional = hoaFeeOptional;
        return this;
    }

    public SavedSearch setId(String id) {
        this.id = id;
        return this;
    }

    public SavedSearch setIs_contingent(String is_contingent) {
        if(query == null) query = new Query();
        query.is_contingent = is_contingent;
        return this;
    }

    public SavedSearch setIs_foreclosure(String is_foreclosure) {
        if(query == null) query = new Query();
        query.is_foreclosure = is_foreclosure;
        return this;
    }

    public SavedSearch setIs_new_construction(String is_new_construction) {
        if(query == null) query = new Query();
        query.is_new_construction = is_new_construction;
        return this;
    }

    public SavedSearch setIs_new_plan(String is_new_plan) {
        if(query == null) query = new Query();
        query.is_new_plan = is_new_plan;
        return this;
    }

    public SavedSearch setIs_pending(String is_pending) {
        if(query == null) query = new Query();
        query.is_pending = is_pending;
        return this;
    }

    public SavedSearch setIs_recently_sold(String is_recently_sold) {
        if(query == null) query = new Query();
        query.is_recently_sold = is_recently_sold;
        return this;
    }

    public SavedSearch setIs_senior_community(String is_senior_community) {
        if(query == null) query = new Query();
        query.is_senior_community = is_senior_community;
        return this;
    }

    public SavedSearch setLast_Name(String last_name) {
        if(query == null) query = new Query();
        query.last_name = last_name;
        return this;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date show through
     * getListedDateMin.
     */
    public SavedSearch setListed_date_min(Date listed_date_min) {
        if(query == null) query = new Query();
        query.listed_date_min = listed_date_min;
        return this;
    }

    public SavedSearch setLoc(String loc) {
        if(query == null) query = new Query();
        query.loc = loc;
        return this;
    }

    public SavedSearch setLot_sqft_max(String lot_sqft_max) {
        if(query == null) query = new Query();
        query.lot_sqft_max = lot_sqft_max;
        return this;
    }

    public SavedSearch setLot_sqft_min(String lot_sqft_min) {
        if(query == null) query = new Query();
        query.lot_sqft_min = lot_sqft_min;
        return this;
    }

    public SavedSearch setMapi_community_features(String mapi_community_features) {
        if(query == null) query = new Query();
        query.mapi_community_features = mapi_community_features;
        return this;
    }

    public SavedSearch setMapi_property_types(String mapi_property_types) {
        if(query == null) query = new Query();
        query.mapi_property_types = mapi_property_types;
        return this;
    }

    public SavedSearch setMapi_resource_type(String mapi_resource_type) {
        this.mapi_resource_type = mapi_resource_type;
        return this;
    }

    /**
     * Writes hoa_fee_max, which getHoaMaxFee reads back.
     */
    public SavedSearch setMaxHoaFee(String maxHoaFee) {
        if(query == null) query = new Query();
        query.hoa_fee_max = maxHoaFee;
        return this;
    }

    public SavedSearch setMember_id(String member_id) {
        this.member_id = member_id;
        return this;
    }

    public SavedSearch setMls_id(String mls_id) {
        if(query == null) query = new Query();
        query.mls_id = mls_id;
        return this;
    }

    public SavedSearch setMpr_id(String mpr_id) {
        if(query == null) query = new Query();
        query.mpr_id = mpr_id;
        return this;
    }

    public SavedSearch setNeighborhood(String neighborhood) {
        if(query == null) query = new Query();
        query.neighborhood = neighborhood;
        return this;
    }

    /**
     * Passing null restores the unset state, which getNoHoaFee reports as null.
     */
    public SavedSearch setNo_Hoa_Fee(String no_hoa_fee) {
        if(query == null) query = new Query();
        query.no_hoa_fee = no_hoa_fee;
        return this;
    }

    public SavedSearch setNo_pet_policy(String no_pet) {
        if(query == null) query = new Query();
        query.no_pet_policy = no_pet;
        return this;
    }

    public SavedSearch setNo_pets_allowed(String no_pets) {
        if(query == null) query = new Query();
        query.no_pets_allowed = no_pets;
        return this;
    }

    /**
     * Stored as text; getOpenHouseDateMax converts it to a Date.
     */
    public SavedSearch setOpen_house_date_max(String open_house_date_max) {
        if(query == null) query = new Query();
        query.open_house_date_max = open_house_date_max;
        return this;
    }

    public SavedSearch setOpen_house_date_min(String open_house_date_min) {
        if(query == null) query = new Query();
        query.open_house_date_min = open_house_date_min;
        return this;
    }

    /**
     * Sets query.points, not SketchData.map_points.
     */
    public SavedSearch setPoints(String points) {
        if(query == null) query = new Query();
        query.points = points;
        return this;
    }

    public SavedSearch setPostal_code(String postal_code) {
        if(query == null) query = new Query();
        query.postal_code = postal_code;
        return this;
    }

    public SavedSearch setPrice_max(String price_max) {
        if(query == null) query = new Query();
        query.price_max = price_max;
        return this;
    }

    public SavedSearch setPrice_min(String price_min) {
        if(query == null) query = new Query();
        query.price_min = price_min;
        return this;
    }

    public SavedSearch setProp_status(String prop_status) {
        if(query == null) query = new Query();
        query.prop_status = prop_status;
        return this;
    }

    public SavedSearch setProp_sub_type(String prop_sub_type) {
        if(query == null) query = new Query();
        query.prop_sub_type = prop_sub_type;
        return this;
    }

    public SavedSearch setProp_type(String prop_type) {
        if(query == null) query = new Query();
        query.prop_type = prop_type;
        return this;
    }

    /**
     * Replaces the whole filter set and drops any values written through earlier setters. After
     * setQuery(null), the next query setter creates a fresh Query, but the unguarded getters need
     * a Query before that.
     */
    public SavedSearch setQuery(Query query) {
        this.query = query;
        return this;
    }

    public SavedSearch setRadius(String radius) {
        if(query == null) query = new Query();
        query.radius = radius;
        return this;
    }

    public SavedSearch setRecently_removed_from_mls(String recently_removed_from_mls) {
        if(query == null) query = new Query();
        query.recently_removed_from_mls = recently_removed_from_mls;
        return this;
    }

    public SavedSearch setReduced(String reduced) {
        if(query == null) query = new Query();
        query.reduced = reduced;
        return this;
    }

    public SavedSearch setRole(String role) {
        if(query == null) query = new Query();
        query.role = role;
        return this;
    }

    public SavedSearch setSchool_district_id(String schoolDistrictId) {
        if(query == null) query = new Query();
        query.school_district_id = schoolDistrictId;
        return this;
    }

    public SavedSearch setSchool_district_name(String schoolDistrictName) {
        if(query == null) query = new Query();
        query.school_district_name = schoolDistrictName;
        return this;
    }

    /**
     * Wraps the id in a new one-element array, replacing any previous array, so getSchoolId
     * returns it. A null id gives an array that holds null, not a null array.
     */
    public SavedSearch setSchool_id(String school_id) {
        if(query == null) query = new Query();
        query.school_id = new String[]{school_id};
        return this;
    }

    public SavedSearch setSchool_name(String school_name) {
        if(query == null) query = new Query();
        query.school_name = school_name;
        return this;
    }

    public SavedSearch setSearch_title(String search_title) {
        this.search_title = search_title;
        return this;
    }

    /**
     * Stores the reference as given; a null value makes the geometry getters return null.
     */
    public SavedSearch setSketch_data(SketchData sketch_data) {
        this.sketch_data = sketch_data;
        return this;
    }

    /**
     * Accepts null, which isSmartSearch reads as false.
     */
    public SavedSearch setSmart_search(Boolean isSmartSearch) {
        this.smart_search = isSmartSearch;
        return this;
    }

    public SavedSearch setSort(String sort) {
        if(query == null) query = new Query();
        query.sort = sort;
        return this;
    }

    public SavedSearch setSqft_max(String sqft_max) {
        if(query == null) query = new Query();
        query.sqft_max = sqft_max;
        return this;
    }

    public SavedSearch setSqft_min(String sqft_min) {
        if(query == null) query = new Query();
        query.sqft_min = sqft_min;
        return this;
    }

    public SavedSearch setState_code(String state_code) {
        if(query == null) query = new Query();
        query.state_code = state_code;
        return this;
    }

    /**
     * Top-level field; like setCreated_date, it stores the caller's Date reference.
     */
    public SavedSearch setUpdated_date(Date updated_date) {
        this.updated_date = updated_date;
        return this;
    }

    /**
     * Output starts with the label SavedSearchUpdate and nests Query.toString and
     * SketchData.toString; db_id is left out.
     */
    @Override
    public String toString() {
        return "SavedSearchUpdate{" +
              "member_id='" + member_id + '\'' +
              ", mapi_resource_type='" + mapi_resource_type + '\'' +
              ", id='" + id + '\'' +
              ", search_title='" + search_title + '\'' +
              ", query=" + query +
              ", sketch_data=" + sketch_data +
              ", alert_frequency='" + alert_frequency + '\'' +
              ", created_date=" + created_date +
              ", updated_date=" + updated_date +
              ", smart_search=" + smart_search + "}";
    }
}
