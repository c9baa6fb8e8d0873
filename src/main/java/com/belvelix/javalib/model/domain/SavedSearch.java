/*
 * Serializable model of one saved property search that answers the ISearch interface from its own
 * stored fields. The outer object holds identity, title, alert and date data, and it holds two
 * nested parts. Query keeps every filter criterion as raw text, plus one Date. SketchData keeps an
 * optional map viewport, a shape and a list of points. Typed ISearch getters turn that text into
 * Integer, Float, Boolean or Date each time they are called, and give defaults when a value is
 * unset. Fluent setters create the Query the first time they need it. equals, hashCode and
 * toString cover every field except db_id.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.ISearch;
import com.belvelix.javalib.model.domain.enums.LotFeature;
import com.belvelix.javalib.utils.LatLngUtil;
import com.belvelix.utils.DateUtils;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Outer fields are public and mutable, and the getters read them on every call rather than
 * caching. A direct field assignment is therefore seen by the next getter, equals or hashCode
 * call, and a hash-based collection holding this object loses track of it if a field changes.
 */
public class SavedSearch implements Serializable, ISearch {
    public String member_id;

    public String mapi_resource_type;

    /**
     * Holds all filter criteria and may be null until a query setter or setQuery runs. Some
     * getters check it for null and return null; the rest read it directly and throw
     * NullPointerException when it is unset.
     */
    public Query query;

    public String id;

    public String search_title;

    /**
     * Optional drawn-map data. Every sketch getter checks both this and its map_info for null
     * before reading, so a search without a sketch returns null there rather than failing.
     */
    public SketchData sketch_data;

    public String alert_frequency;

    public Date created_date;
    public Date updated_date;

    /**
     * Three-state flag: null, true or false. isSmartSearch reads null as false.
     */
    public Boolean smart_search;

    /**
     * Transient, so Java serialization skips it and a deserialized copy has null here. It is also
     * left out of equals and hashCode, so two searches that differ only in db_id compare equal.
     */
    public transient Integer db_id;

    public Integer getDbId() {
        return db_id;
    }

    public void setDbId(Integer db_id) {
        this.db_id = db_id;
    }

    /**
     * Every criterion is stored as unparsed text except listed_date_min, which is a Date. Parsing
     * happens in the outer getters, so a malformed value such as "two" in beds_min is accepted
     * here and fails only when getBedsMin runs.
     */
    public static class Query implements Serializable {
        public String address;
        public String radius;
        public String city;
        public String county;
        public String neighborhood;
        public String state_code;
        public String postal_code;
        public String points;
        public String loc;
        public String mls_id;
        public String sort;
        public String school_id;
        public String school_district_id;
        public String school_name;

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
        public String mapi_property_types;
        public String prop_status;
        public String reduced;
        public String is_new_construction;
        public String is_recently_sold;
        public String is_pending;
        public String is_contingent;
        public String is_foreclosure;
        public String recently_removed_from_mls;
        public Date listed_date_min;
        public String days_on_market;
        public String features;
        public String mapi_community_features;
        public String open_house_date_min;
        public String open_house_date_max;
        public String allows_dogs;
        public String allows_cats;
        public String no_pets_allowed;
        public String no_pet_policy;

        /**
         * Returns true for the same instance. Otherwise the argument must be a Query, or a
         * subclass of it, with each field pairwise equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Query)) {
                return false;
            }

            Query that = (Query) object;
            // The &= chain evaluates every comparison with no short-circuit, and the result stays
            // true only if each pair matches. Strings compare case-sensitively and null equals
            // only null, so "CA" differs from "ca" and "" differs from null.
            boolean res = Objects.equals(this.address, that.address);
            res &= Objects.equals(this.radius, that.radius);
            res &= Objects.equals(this.city, that.city);
            res &= Objects.equals(this.county, that.county);
            res &= Objects.equals(this.neighborhood, that.neighborhood);
            res &= Objects.equals(this.state_code, that.state_code);
            res &= Objects.equals(this.postal_code, that.postal_code);
            res &= Objects.equals(this.points, that.points);
            res &= Objects.equals(this.loc, that.loc);
            res &= Objects.equals(this.mls_id, that.mls_id);
            res &= Objects.equals(this.sort, that.sort);
            res &= Objects.equals(this.school_id, that.school_id);
            res &= Objects.equals(this.school_district_id, that.school_district_id);
            res &= Objects.equals(this.school_name, that.school_name);
            res &= Objects.equals(this.price_min, that.price_min);
            res &= Objects.equals(this.price_max, that.price_max);
            res &= Objects.equals(this.beds_min, that.beds_min);
            res &= Objects.equals(this.beds_max, that.beds_max);
            res &= Objects.equals(this.baths_min, that.baths_min);
            res &= Objects.equals(this.baths_max, that.baths_max);
            res &= Objects.equals(this.sqft_min, that.sqft_min);
            res &= Objects.equals(this.sqft_max, that.sqft_max);
            res &= Objects.equals(this.lot_sqft_min, that.lot_sqft_min);
            res &= Objects.equals(this.lot_sqft_max, that.lot_sqft_max);
            res &= Objects.equals(this.age_min, that.age_min);
            res &= Objects.equals(this.age_max, that.age_max);
            res &= Objects.equals(this.prop_type, that.prop_type);
            res &= Objects.equals(this.prop_sub_type, that.prop_sub_type);
            res &= Objects.equals(this.mapi_property_types, that.mapi_property_types);
            res &= Objects.equals(this.prop_status, that.prop_status);
            res &= Objects.equals(this.reduced, that.reduced);
            res &= Objects.equals(this.is_new_construction, that.is_new_construction);
            res &= Objects.equals(this.is_recently_sold, that.is_recently_sold);
            res &= Objects.equals(this.is_pending, that.is_pending);
            res &= Objects.equals(this.is_contingent, that.is_contingent);
            res &= Objects.equals(this.is_foreclosure, that.is_foreclosure);
            res &= Objects.equals(this.recently_removed_from_mls, that.recently_removed_from_mls);
            // Date equality compares the exact millisecond instant, so two dates on the same day
            // but at different times are unequal.
            res &= Objects.equals(this.listed_date_min, that.listed_date_min);
            res &= Objects.equals(this.days_on_market, that.days_on_market);
            res &= Objects.equals(this.features, that.features);
            res &= Objects.equals(this.mapi_community_features, that.mapi_community_features);
            res &= Objects.equals(this.open_house_date_min, that.open_house_date_min);
            res &= Objects.equals(this.open_house_date_max, that.open_house_date_max);
            res &= Objects.equals(this.allows_dogs, that.allows_dogs);
            res &= Objects.equals(this.allows_cats, that.allows_cats);
            res &= Objects.equals(this.no_pets_allowed, that.no_pets_allowed);
            res &= Objects.equals(this.no_pet_policy, that.no_pet_policy);
            return res;
        }

        /**
         * Folds each field into the hash with the same 17/31 scheme, in the same order as equals.
         * A field added to one of these methods must be added to the other, or equal queries may
         * hash differently and be missed in HashMap or HashSet lookups.
         */
        @Override
        public int hashCode() {
            int res = 17;
            // A null field adds 0, so an unset field still multiplies the running value by 31 and
            // keeps its position in the hash.
            res = 31 * res + (this.address == null ? 0 : this.address.hashCode());
            res = 31 * res + (this.radius == null ? 0 : this.radius.hashCode());
            res = 31 * res + (this.city == null ? 0 : this.city.hashCode());
            res = 31 * res + (this.county == null ? 0 : this.county.hashCode());
            res = 31 * res + (this.neighborhood == null ? 0 : this.neighborhood.hashCode());
            res = 31 * res + (this.state_code == null ? 0 : this.state_code.hashCode());
            res = 31 * res + (this.postal_code == null ? 0 : this.postal_code.hashCode());
            res = 31 * res + (this.points == null ? 0 : this.points.hashCode());
            res = 31 * res + (this.loc == null ? 0 : this.loc.hashCode());
            res = 31 * res + (this.mls_id == null ? 0 : this.mls_id.hashCode());
            res = 31 * res + (this.sort == null ? 0 : this.sort.hashCode());
            res = 31 * res + (this.school_id == null ? 0 : this.school_id.hashCode());
            res = 31 * res + (this.school_district_id == null ? 0 : this.school_district_id.hashCode());
            res = 31 * res + (this.school_name == null ? 0 : this.school_name.hashCode());
            res = 31 * res + (this.price_min == null ? 0 : this.price_min.hashCode());
            res = 31 * res + (this.price_max == null ? 0 : this.price_max.hashCode());
            res = 31 * res + (this.beds_min == null ? 0 : this.beds_min.hashCode());
            res = 31 * res + (this.beds_max == null ? 0 : this.beds_max.hashCode());
            res = 31 * res + (this.baths_min == null ? 0 : this.baths_min.hashCode());
            res = 31 * res + (this.baths_max == null ? 0 : this.baths_max.hashCode());
            res = 31 * res + (this.sqft_min == null ? 0 : this.sqft_min.hashCode());
            res = 31 * res + (this.sqft_max == null ? 0 : this.sqft_max.hashCode());
            res = 31 * res + (this.lot_sqft_min == null ? 0 : this.lot_sqft_min.hashCode());
            res = 31 * res + (this.lot_sqft_max == null ? 0 : this.lot_sqft_max.hashCode());
            res = 31 * res + (this.age_min == null ? 0 : this.age_min.hashCode());
            res = 31 * res + (this.age_max == null ? 0 : this.age_max.hashCode());
            res = 31 * res + (this.prop_type == null ? 0 : this.prop_type.hashCode());
            res = 31 * res + (this.prop_sub_type == null ? 0 : this.prop_sub_type.hashCode());
            res = 31 * res + (this.mapi_property_types == null ? 0 : this.mapi_property_types.hashCode());
            res = 31 * res + (this.prop_status == null ? 0 : this.prop_status.hashCode());
            res = 31 * res + (this.reduced == null ? 0 : this.reduced.hashCode());
            res = 31 * res + (this.is_new_construction == null ? 0 : this.is_new_construction.hashCode());
            res = 31 * res + (this.is_recently_sold == null ? 0 : this.is_recently_sold.hashCode());
            res = 31 * res + (this.is_pending == null ? 0 : this.is_pending.hashCode());
            res = 31 * res + (this.is_contingent == null ? 0 : this.is_contingent.hashCode());
            res = 31 * res + (this.is_foreclosure == null ? 0 : this.is_foreclosure.hashCode());
            res = 31 * res + (this.recently_removed_from_mls == null ? 0 : this.recently_removed_from_mls.hashCode());
            res = 31 * res + (this.listed_date_min == null ? 0 : this.listed_date_min.hashCode());
            res = 31 * res + (this.days_on_market == null ? 0 : this.days_on_market.hashCode());
            res = 31 * res + (this.features == null ? 0 : this.features.hashCode());
            res = 31 * res + (this.mapi_community_features == null ? 0 : this.mapi_community_features.hashCode());
            res = 31 * res + (this.open_house_date_min == null ? 0 : this.open_house_date_min.hashCode());
            res = 31 * res + (this.open_house_date_max == null ? 0 : this.open_house_date_max.hashCode());
            res = 31 * res + (this.allows_dogs == null ? 0 : this.allows_dogs.hashCode());
            res = 31 * res + (this.allows_cats == null ? 0 : this.allows_cats.hashCode());
            res = 31 * res + (this.no_pets_allowed == null ? 0 : this.no_pets_allowed.hashCode());
            res = 31 * res + (this.no_pet_policy == null ? 0 : this.no_pet_policy.hashCode());
            return res;
        }

        /**
         * String fields are wrapped in single quotes, so a null field prints as 'null' inside
         * quotes. listed_date_min is appended unquoted through Date.toString.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Query{");
            sb.append("address='").append(address).append('\'');
            sb.append(", radius='").append(radius).append('\'');
            sb.append(", city='").append(city).append('\'');
            sb.append(", county='").append(county).append('\'');
            sb.append(", neighborhood='").append(neighborhood).append('\'');
            sb.append(", state_code='").append(state_code).append('\'');
            sb.append(", postal_code='").append(postal_code).append('\'');
            sb.append(", points='").append(points).append('\'');
            sb.append(", loc='").append(loc).append('\'');
            sb.append(", mls_id='").append(mls_id).append('\'');
            sb.append(", sort='").append(sort).append('\'');
            sb.append(", school_id='").append(school_id).append('\'');
            sb.append(", school_district_id='").append(school_district_id).append('\'');
            sb.append(", school_name='").append(school_name).append('\'');
            sb.append(", price_min='").append(price_min).append('\'');
            sb.append(", price_max='").append(price_max).append('\'');
            sb.append(", beds_min='").append(beds_min).append('\'');
            sb.append(", beds_max='").append(beds_max).append('\'');
            sb.append(", baths_min='").append(baths_min).append('\'');
            sb.append(", baths_max='").append(baths_max).append('\'');
            sb.append(", sqft_min='").append(sqft_min).append('\'');
            sb.append(", sqft_max='").append(sqft_max).append('\'');
            sb.append(", lot_sqft_min='").append(lot_sqft_min).append('\'');
            sb.append(", lot_sqft_max='").append(lot_sqft_max).append('\'');
            sb.append(", age_min='").append(age_min).append('\'');
            sb.append(", age_max='").append(age_max).append('\'');
            sb.append(", prop_type='").append(prop_type).append('\'');
            sb.append(", prop_sub_type='").append(prop_sub_type).append('\'');
            sb.append(", mapi_property_types='").append(mapi_property_types).append('\'');
            sb.append(", prop_status='").append(prop_status).append('\'');
            sb.append(", reduced='").append(reduced).append('\'');
            sb.append(", is_new_construction='").append(is_new_construction).append('\'');
            sb.append(", is_recently_sold='").append(is_recently_sold).append('\'');
            sb.append(", is_pending='").append(is_pending).append('\'');
            sb.append(", is_contingent='").append(is_contingent).append('\'');
            sb.append(", is_foreclosure='").append(is_foreclosure).append('\'');
            sb.append(", recently_removed_from_mls='").append(recently_removed_from_mls).append('\'');
            sb.append(", listed_date_min=").append(listed_date_min);
            sb.append(", days_on_market='").append(days_on_market).append('\'');
            sb.append(", features='").append(features).append('\'');
            sb.append(", mapi_community_features='").append(mapi_community_features).append('\'');
            sb.append(", open_house_date_min='").append(open_house_date_min).append('\'');
            sb.append(", open_house_date_max='").append(open_house_date_max).append('\'');
            sb.append(", allows_dogs='").append(allows_dogs).append('\'');
            sb.append(", allows_cats='").append(allows_cats).append('\'');
            sb.append(", no_pets_allowed='").append(no_pets_allowed).append('\'');
            sb.append(", no_pet_policy='").append(no_pet_policy).append('\'');
            sb.append('}');
            return sb.toString();
        }

        /**
         * Plain accessors that read this Query's own fields. They work on a detached Query without
         * going through the outer object's parsing getters.
         */
        public String propType() {
            return prop_type;
        }
        public String getPropSubType() {
            return prop_sub_type;
        }

        public String getSort() {
            return sort;
        }

        public String getCity() {
            return city;
        }

        public String getStateCode() {
            return state_code;
        }

        public String getReduced() {
            return reduced;
        }

    }


    /**
     * Map sketch attached to a search: a viewport in map_info, a shape value, and the list of
     * points read by getSketchPoints.
     */
    public static class SketchData implements Serializable {
        public MapInfo map_info;
        public String shape;
        public List<String> map_points;

        /**
         * Viewport as three strings, with no parsing. getLatSpan, getLonSpan and getCenter return
         * these values as they are.
         */
        public static class MapInfo implements Serializable {
            public String lat_span;
            public String lon_span;
            public String center;

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }

                if (!(object instanceof MapInfo)) {
                    return false;
                }

                MapInfo that = (MapInfo) object;
                boolean res = Objects.equals(this.lat_span, that.lat_span);
                res &= Objects.equals(this.lon_span, that.lon_span);
                res &= Objects.equals(this.center, that.center);
                return res;
            }

            @Override
            public int hashCode() {
                // Worked value: with all three fields null, each step only multiplies by 31, so
                // the result is 17 × 31³ = 506447.
                int res = 17;
                res = 31 * res + (this.lat_span == null ? 0 : this.lat_span.hashCode());
                res = 31 * res + (this.lon_span == null ? 0 : this.lon_span.hashCode());
                res = 31 * res + (this.center == null ? 0 : this.center.hashCode());
                return res;
            }

            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("MapInfo [");
                sb.append("lat_span=").append(lat_span);
                sb.append(", lon_span=").append(lon_span);
                sb.append(", center=").append(center);
                sb.append("]");
                return sb.toString();
            }

        }

        /**
         * map_info is compared through MapInfo.equals. map_points goes through List.equals, which
         * needs the same size and equal elements in the same order, so the same points listed in
         * reverse order make the sketches unequal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof SketchData)) {
                return false;
            }

            SketchData that = (SketchData) object;
            boolean res = Objects.equals(this.map_info, that.map_info);
            res &= Objects.equals(this.shape, that.shape);
            res &= Objects.equals(this.map_points, that.map_points);
            return res;
        }

        /**
         * Uses MapInfo.hashCode and List.hashCode, so equal sketches produce equal hashes, in step
         * with equals.
         */
        @Override
        public int hashCode() {
            int res = 17;
            res = 31 * res + (this.map_info == null ? 0 : this.map_info.hashCode());
            res = 31 * res + (this.shape == null ? 0 : this.shape.hashCode());
            res = 31 * res + (this.map_points == null ? 0 : this.map_points.hashCode());
            return res;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SketchData{");
            sb.append("map_info=").append(map_info);
            sb.append(", shape='").append(shape).append('\'');
            sb.append(", map_points=").append(map_points);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Leaves every field null. query and sketch_data are created only by the setters or by direct
     * assignment.
     */
    public SavedSearch() {
    }

    @Override
    public String getId() {
        return id;
    }

    public SavedSearch setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getSearchTitle() {
        return search_title;
    }

    public SavedSearch setSearch_title(String search_title) {
        this.search_title = search_title;
        return this;
    }

    /**
     * Reads query without a null check, so query must already be set, through setQuery or any
     * query setter.
     */
    @Override
    public String getPropStatus() {
        return query.prop_status;
    }

    /**
     * Creates the Query on first use so setters can be chained on a fresh instance. For example,
     * new SavedSearch().setProp_status("x").setCity("y") creates one Query on the first call and
     * reuses it on the second.
     */
    public SavedSearch setProp_status(String prop_status) {
        if (null == query) {
            query = new Query();
        }
        query.prop_status = prop_status;
        return this;
    }

    /**
     * Returns prop_type as stored, with no null check on query.
     */
    @Override
    public String getPropType() {
        return query.prop_type;
    }

    /**
     * Returns mapi_property_types, not prop_type. The two are separate fields, so setting one
     * through its setter leaves the other unchanged.
     */
    @Override
    public String getLegacyPropType() {
        return query.mapi_property_types;
    }

    public SavedSearch setProp_type(String prop_type) {
        if (null == query) {
            query = new Query();
        }
        query.prop_type = prop_type;
        return this;
    }

    /**
     * Null-safe. It returns the same address field as getAddress.
     */
    @Override
    public String getStreet() {
        return null != query ? query.address : null;
    }

    /**
     * Reads query directly and requires it to be non-null.
     */
    @Override
    public String getPropSubType() {
        return query.prop_sub_type;
    }

    public SavedSearch setProp_sub_type(String prop_sub_type) {
        if (null == query) {
            query = new Query();
        }
        query.prop_sub_type = prop_sub_type;
        return this;
    }

    @Override
    public String getAddress() {
        return null != query ? query.address : null;
    }

    public SavedSearch setAddress(String address) {
        if (null == query) {
            query = new Query();
        }
        query.address = address;
        return this;
    }

    @Override
    public String getCity() {
        return null != query ? query.city : null;
    }

    public SavedSearch setCity(String city) {
        if (null == query) {
            query = new Query();
        }
        query.city = city;
        return this;
    }

    /**
     * Null-safe read of state_code. getStateCode reads the same field but throws when query is
     * null.
     */
    @Override
    public String getState() {
        return null != query ? query.state_code : null;
    }

    @Override
    public String getStateCode() {
        return query.state_code;
    }

    public SavedSearch setState_code(String state_code) {
        if (null == query) {
            query = new Query();
        }
        query.state_code = state_code;
        return this;
    }

    /**
     * Requires query to be set. The sort value is returned unparsed.
     */
    @Override
    public String getSort() {
        return query.sort;
    }

    public SavedSearch setSort(String sort) {
        if (null == query) {
            query = new Query();
        }
        query.sort = sort;
        return this;
    }

    @Override
    public String getMapiResourceType() {
        return mapi_resource_type;
    }

    public SavedSearch setMapi_resource_type(String mapi_resource_type) {
        this.mapi_resource_type = mapi_resource_type;
        return this;
    }

    @Override
    public String getMemberId() {
        return member_id;
    }



    /**
     * Fixed answer of 0. This type stores no viewing or run counts, so the value is the same
     * whatever the fields hold.
     */
    @Override
    public Long getListingsViewed() {
        return 0L;
    }

    @Override
    public Long getRunTimes() {
        return 0L;
    }

    /**
     * Requires a non-null query and returns mls_id as text.
     */
    @Override
    public String getMlsId() {
        return query.mls_id;
    }

    public SavedSearch setMls_id(String mls_id) {
        if (null == query) {
            query = new Query();
        }
        query.mls_id = mls_id;
        return this;
    }

    @Override
    public Date getCreatedDate() {
        return created_date;
    }

    public SavedSearch setCreated_date(Date created_date) {
        this.created_date = created_date;
        return this;
    }

    /**
     * Returns null when either sketch_data or its map_info is missing. The same two-level check is
     * used for the lon span and the center.
     */
    @Override
    public String getLatSpan() {
        return null != sketch_data && null != sketch_data.map_info ? sketch_data.map_info.lat_span : null;
    }

    @Override
    public String getLonSpan() {
        return null != sketch_data && null != sketch_data.map_info ? sketch_data.map_info.lon_span : null;
    }

    @Override
    public String getCenter() {
        return null != sketch_data && null != sketch_data.map_info ? sketch_data.map_info.center : null;
    }

    /**
     * Returns null without calling LatLngUtil.c when there is no sketch. Otherwise map_points is
     * passed on as it is, including when the list itself is null.
     */
    @Override
    public String getSketchPoints() {
        return sketch_data == null ? null : LatLngUtil.c(sketch_data.map_points);
    }

    @Override
    public String getShape() {
        return sketch_data != null ? sketch_data.shape : null;
    }

    public SavedSearch setMember_id(String member_id) {
        this.member_id = member_id;
        return this;
    }
    /**
     * School ids are read with a null check on query, unlike most numeric getters below.
     */
    @Override
    public String getSchoolId() {
        return query == null ? null : query.school_id;
    }

    @Override
    public String getSchoolDistrictId() {
        return query == null ? null : query.school_district_id;
    }

    public SavedSearch setUpdated_date(Date updated_date) {
        this.updated_date = updated_date;
        return this;
    }

    /**
     * Prints the outer fields and the nested Query and SketchData through their own toString
     * methods. db_id is left out.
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
                ", smart_search=" + smart_search +
                '}';
    }

    /**
     * Same 17/31 scheme over the outer fields, delegating to Query.hashCode and
     * SketchData.hashCode. db_id is excluded to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        int res = 17;
        res = 31 * res + (this.member_id == null ? 0 : this.member_id.hashCode());
        res = 31 * res + (this.mapi_resource_type == null ? 0 : this.mapi_resource_type.hashCode());
        res = 31 * res + (this.query == null ? 0 : this.query.hashCode());
        res = 31 * res + (this.id == null ? 0 : this.id.hashCode());
        res = 31 * res + (this.search_title == null ? 0 : this.search_title.hashCode());
        res = 31 * res + (this.sketch_data == null ? 0 : this.sketch_data.hashCode());
        res = 31 * res + (this.alert_frequency == null ? 0 : this.alert_frequency.hashCode());
        res = 31 * res + (this.created_date == null ? 0 : this.created_date.hashCode());
        res = 31 * res + (this.updated_date == null ? 0 : this.updated_date.hashCode());
        res = 31 * res + (this.smart_search == null ? 0 : this.smart_search.hashCode());
        return res;
    }

    /**
     * Compares every outer field, and the nested parts through their own equals, so two searches
     * are equal only when all criteria, the sketch and the dates match exactly.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof SavedSearch)) {
            return false;
        }

        SavedSearch that = (SavedSearch) object;
        boolean res = Objects.equals(this.member_id, that.member_id);
        res &= Objects.equals(this.mapi_resource_type, that.mapi_resource_type);
        res &= Objects.equals(this.query, that.query);
        res &= Objects.equals(this.id, that.id);
        res &= Objects.equals(this.search_title, that.search_title);
        res &= Objects.equals(this.sketch_data, that.sketch_data);
        res &= Objects.equals(this.alert_frequency, that.alert_frequency);
        res &= Objects.equals(this.created_date, that.created_date);
        res &= Objects.equals(this.updated_date, that.updated_date);
        res &= Objects.equals(this.smart_search, that.smart_search);
        return res;
    }

    /**
     * Fixed null. No run dates are kept in this type.
     */
    @Override
    public Date getFirstRunDate() {
        return null;
    }

    @Override
    public Date getLastRunDate() {
        return null;
    }

    /**
     * Parses beds_min with Integer.parseInt each call. "2" gives 2, while "2.5", "" or any
     * non-numeric text throws NumberFormatException. query must be non-null.
     */
    @Override
    public Integer getBedsMin() {
        return query.beds_min == null ? null : Integer.parseInt(query.beds_min);
    }

    @Override
    public Integer getBedsMax() {
        return query.beds_max == null ? null : Integer.parseInt(query.beds_max);
    }

    /**
     * Float parsing accepts fractional text: "1.5" gives 1.5f and "2" gives 2.0f. A null field
     * gives null, and unparseable text throws NumberFormatException.
     */
    @Override
    public Float getBathsMin() {
        return query.baths_min == null ? null : Float.parseFloat(query.baths_min);
    }

    @Override
    public Float getBathsMax() {
        return query.baths_max == null ? null : Float.parseFloat(query.baths_max);
    }

    /**
     * Integer.parseInt limits prices to at most 2147483647. A stored "3000000000" throws
     * NumberFormatException instead of returning a value.
     */
    @Override
    public Integer getPriceMin() {
        return query.price_min == null ? null : Integer.parseInt(query.price_min);
    }

    @Override
    public Integer getPriceMax() {
        return query.price_max== null ? null : Integer.parseInt(query.price_max);
    }

    /**
     * Null-safe county read.
     */
    @Override
    public String getCounty() {
        return null != query ? query.county : null;
    }

    /**
     * Lot sizes follow the same rule as beds: null stays null, and whole-number text is parsed on
     * each call.
     */
    @Override
    public Integer getLotSqftMin() {
        return query.lot_sqft_min== null ? null : Integer.parseInt(query.lot_sqft_min);
    }

    /**
     * The raw open_house_date_max text goes to the DateUtils helper, and the helper's handling of
     * null or malformed text decides the result. query itself must be non-null.
     */
    @Override
    public Date getOpenHouseDateMax() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_max);
    }

    @Override
    public Integer getLotSqftMax() {
        return query.lot_sqft_max== null ? null : Integer.parseInt(query.lot_sqft_max);
    }

    /**
     * Null-safe read of postal_code.
     */
    @Override
    public String getZipCode() {
        return null != query ? query.postal_code : null;
    }

    @Override
    public Date getOpenHouseDateMin() {
        return DateUtils.StringToDate.parseLocalTimeZoneMissingTimeZoneDateStr(query.open_house_date_min);
    }


    /**
     * An unset value returns 0 rather than null, unlike the other numeric getters. A caller cannot
     * tell an unset days_on_market from a stored "0".
     */
    @Override
    public Integer getDaysOnMarket() {
        return query.days_on_market == null ? 0 : Integer.parseInt(query.days_on_market);
    }

    @Override
    public String getSearchPoints() {
        return null != query ? query.points : null;
    }

    /**
     * Returns the stored Date object itself, so changes made to it by a caller also change this
     * search.
     */
    @Override
    public Date getListedDateMin() {
        return query.listed_date_min;
    }

    @Override
    public Integer getSqftMin() {
        return query.sqft_min== null ? null : Integer.parseInt(query.sqft_min);
    }

    /**
     * "0.5" parses to 0.5f. A null radius stays null.
     */
    @Override
    public Float getRadius() {
        return query.radius == null ? null : Float.parseFloat(query.radius);
    }

    /**
     * Requires query to be set and returns the text unchanged.
     */
    @Override
    public String getNeighborhood() {
        return query.neighborhood;
    }

    @Override
    public String getMapiCommunityFeatures() {
        return query.mapi_community_features;
    }

    @Override
    public Boolean isSmartSearch() {
        return null != this.smart_search ? this.smart_search : false;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. "yes", "1" and "" all
     * read as false, and a null field falls back to false.
     */
    @Override
    public Boolean isRecentlySold() {
        return null != query.is_recently_sold ? Boolean.parseBoolean(query.is_recently_sold) : false;
    }

    @Override
    public Boolean isNewConstruction() {
        return null != query.is_new_construction ? Boolean.parseBoolean(query.is_new_construction) : false;
    }

    /**
     * An unset pending flag reads as true, unlike most flags here. To get false, the text "false"
     * or any other non-"true" value must be stored.
     */
    @Override
    public Boolean isPending() {
        return null != query.is_pending ? Boolean.parseBoolean(query.is_pending) : true;
    }

    /**
     * Same default as isPending: null reads as true. Any stored text other than "true" in some
     * case reads as false.
     */
    @Override
    public Boolean isContingent() {
        return null != query.is_contingent ? Boolean.parseBoolean(query.is_contingent) : true;
    }

    @Override
    public Boolean isReduced() {
        return null != query.reduced ? Boolean.parseBoolean(query.reduced) : false;
    }

    @Override
    public Boolean isForeclosure() {
        return null != query.is_foreclosure ? Boolean.parseBoolean(query.is_foreclosure) : false;
    }

    /**
     * Fixed false, since no new-listing criterion is stored on this type.
     */
    @Override
    public Boolean isNewListing() {
        return false;
    }

    @Override
    public Boolean isRecentlyRemovedFromMls() {
        return null != query.recently_removed_from_mls ? Boolean.parseBoolean(query.recently_removed_from_mls) : false;
    }

    @Override
    public Integer getAgeMin() {
        return query.age_min== null ? null : Integer.parseInt(query.age_min);
    }

    /**
     * Returns features with each stand-alone "golf_course_lot" token renamed to the LotFeature
     * constant name golf_course_lot_or_frontage. The stored field is not changed. For example,
     * "pool,golf_course_lot" returns "pool,golf_course_lot_or_frontage". A null or empty value is
     * returned as it is. query must be non-null.
     */
    @Override
    public String getFeatures() {
        String feature = query.features;
        //Map the old golf lot value to the current lot feature name
        if(Strings.isNonEmpty(feature) && feature.contains(OLD_GOLF_LOT_COURSE_STRING)) {
            // The quoted literal plus the negative lookahead matches the old token only when no
            // letter, digit or underscore follows it. A value already holding
            // "golf_course_lot_or_frontage" passes the contains check, but it is left unchanged
            // because "_" follows the matched part.
            feature = feature.replaceAll(Pattern.quote(OLD_GOLF_LOT_COURSE_STRING) + "(?![A-Za-z0-9_])", LotFeature.golf_course_lot_or_frontage.name());
        }
        return feature;
    }
    /**
     * Declared after its use, which is fine because instance initializers run before any method.
     * Being final with a constant String initializer, its value is compiled into getFeatures, so
     * it stays available on instances restored by Java serialization, which skips transient
     * fields.
     */
    private final transient String OLD_GOLF_LOT_COURSE_STRING = "golf_course_lot";

    @Override
    public Integer getAgeMax() {
        return query.age_max== null ? null : Integer.parseInt(query.age_max);
    }

    @Override
    public Integer getSqftMax() {
        return query.sqft_max== null ? null : Integer.parseInt(query.sqft_max);
    }

    /**
     * Pet flags default to false when unset and otherwise follow Boolean.parseBoolean, so only
     * "true" in some case gives true.
     */
    @Override
    public Boolean areCatsAllowed() {
        return null != query.allows_cats ? Boolean.parseBoolean(query.allows_cats) : false;
    }

    @Override
    public Boolean areDogsAllowed() {
        return null != query.allows_dogs ? Boolean.parseBoolean(query.allows_dogs) : false;
    }

    @Override
    public Boolean getNoPetsAllowed() {
        return null != query.no_pets_allowed ? Boolean.parseBoolean(query.no_pets_allowed) : false;
    }

    @Override
    public Boolean getNoPetPolicy() {
        return null != query.no_pet_policy ? Boolean.parseBoolean(query.no_pet_policy) : false;
    }

    /**
     * Stores the text without validation. A bad number is only detected when getBedsMin parses it.
     */
    public SavedSearch setBeds_min(String beds_min) {
        if (null == query) {
            query = new Query();
        }
        query.beds_min = beds_min;
        return this;
    }

    public SavedSearch setBeds_max(String beds_max) {
        if (null == query) {
            query = new Query();
        }
        query.beds_max = beds_max;
        return this;
    }
    public SavedSearch setBaths_min(String baths_min) {
        if (null == query) {
            query = new Query();
        }
        query.baths_min = baths_min;
        return this;
    }

    public SavedSearch setBaths_max(String baths_max) {
        if (null == query) {
            query = new Query();
        }
        query.baths_max = baths_max;
        return this;
    }

    public SavedSearch setPrice_min(String price_min) {
        if (null == query) {
            query = new Query();
        }
        query.price_min = price_min;
        return this;
    }

    public SavedSearch setPrice_max(String price_max) {
        if (null == query) {
            query = new Query();
        }
        query.price_max = price_max;
        return this;
    }

    public SavedSearch setCounty(String county) {
        if (null == query) {
            query = new Query();
        }
        query.county = county;
        return this;
    }

    public SavedSearch setLot_sqft_min(String lot_sqft_min) {
        if (null == query) {
            query = new Query();
        }
        query.lot_sqft_min = lot_sqft_min;
        return this;
    }

    public SavedSearch setLot_sqft_max(String lot_sqft_max) {
        if (null == query) {
            query = new Query();
        }
        query.lot_sqft_max = lot_sqft_max;
        return this;
    }

    public SavedSearch setPostal_code(String postal_code) {
        if (null == query) {
            query = new Query();
        }
        query.postal_code = postal_code;
        return this;
    }

    /**
     * Text stored here feeds getDaysOnMarket, which maps an unset value to 0.
     */
    public SavedSearch setDays_on_market(String days_on_market) {
        if (null == query) {
            query = new Query();
        }
        query.days_on_market = days_on_market;
        return this;
    }

    /**
     * Stores points unparsed. getSearchPoints returns it unchanged.
     */
    public SavedSearch setPoints(String points) {
        if (null == query) {
            query = new Query();
        }
        query.points = points;
        return this;
    }

    /**
     * Stores the caller's Date reference directly. Later changes the caller makes to that Date
     * show up in the search.
     */
    public SavedSearch setListed_date_min(Date listed_date_min) {
        if (null == query) {
            query = new Query();
        }
        query.listed_date_min = listed_date_min;
        return this;
    }

    public SavedSearch setSqft_min(String sqft_min) {
        if (null == query) {
            query = new Query();
        }
        query.sqft_min = sqft_min;
        return this;
    }

    public SavedSearch setSqft_max(String sqft_max) {
        if (null == query) {
            query = new Query();
        }
        query.sqft_max = sqft_max;
        return this;
    }

    public SavedSearch setLoc(String loc) {
        if (null == query) {
            query = new Query();
        }
        query.loc = loc;
        return this;
    }

    public SavedSearch setNeighborhood(String neighborhood) {
        if (null == query) {
            query = new Query();
        }
        query.neighborhood = neighborhood;
        return this;
    }

    public SavedSearch setMapi_community_features(String mapi_community_features) {
        if (null == query) {
            query = new Query();
        }
        query.mapi_community_features = mapi_community_features;
        return this;
    }

        public SavedSearch setIs_recently_sold(String is_recently_sold) {
        if (null == query) {
            query = new Query();
        }
        query.is_recently_sold = is_recently_sold;
        return this;
    }

    public SavedSearch setIs_new_construction(String is_new_construction) {
        if (null == query) {
            query = new Query();
        }
        query.is_new_construction = is_new_construction;
        return this;
    }

    /**
     * Clearing this to null makes isPending read true again, not false.
     */
    public SavedSearch setIs_pending(String is_pending) {
        if (null == query) {
            query = new Query();
        }
        query.is_pending = is_pending;
        return this;
    }

    public SavedSearch setIs_contingent(String is_contingent) {
        if (null == query) {
            query = new Query();
        }
        query.is_contingent = is_contingent;
        return this;
    }

    public SavedSearch setIs_foreclosure(String is_foreclosure) {
        if (null == query) {
            query = new Query();
        }
        query.is_foreclosure = is_foreclosure;
        return this;
    }

    public SavedSearch setRecently_removed_from_mls(String recently_removed_from_mls) {
        if (null == query) {
            query = new Query();
        }
        query.recently_removed_from_mls = recently_removed_from_mls;
        return this;
    }

    public SavedSearch setAge_max(String age_max) {
        if (null == query) {
            query = new Query();
        }
        query.age_max = age_max;
        return this;
    }

    public SavedSearch setAge_min(String age_min) {
        if (null == query) {
            query = new Query();
        }
        query.age_min = age_min;
        return this;
    }

    /**
     * The stored text is kept as given. The golf lot renaming happens only on read, in
     * getFeatures.
     */
    public SavedSearch setFeatures(String features) {
        if (null == query) {
            query = new Query();
        }
        query.features = features;
        return this;
    }

    public SavedSearch setRadius(String radius) {
        if (null == query) {
            query = new Query();
        }
        query.radius = radius;
        return this;
    }

    /**
     * Replaces the whole Query and accepts null. After a null, the null-checked getters return
     * null, the others throw, and the next query setter creates a fresh empty Query.
     */
    public SavedSearch setQuery(Query query) {
        this.query = query;
        return this;
    }

    public SavedSearch setAllows_dogs(String allows_dogs) {
        if (null == query) {
            query = new Query();
        }
        query.allows_dogs = allows_dogs;
        return this;
    }

    public SavedSearch setAllows_cats(String allows_cats) {
        if (null == query) {
            query = new Query();
        }
        query.allows_cats = allows_cats;
        return this;
    }

    public SavedSearch setNo_pets_allowed(String no_pets_allowed) {
        if (null == query) {
            query = new Query();
        }
        query.no_pets_allowed = no_pets_allowed;
        return this;
    }

    public SavedSearch setNo_pet_policy(String no_pet_policy) {
        if (null == query) {
            query = new Query();
        }
        query.no_pet_policy = no_pet_policy;
        return this;
    }

    public SavedSearch setAlert_frequency(String alert_frequency) {
        this.alert_frequency = alert_frequency;
        return this;
    }

    /**
     * Storing null here makes isSmartSearch return false, the same as storing false.
     */
    public SavedSearch setSmart_search(Boolean smart_search) {
        this.smart_search = smart_search;
        return this;
    }

    /**
     * Text stored here is parsed into a Date only when getOpenHouseDateMin runs.
     */
    public SavedSearch setOpen_house_date_min(String open_house_date_min) {
        if (null == query) {
            query = new Query();
        }
        query.open_house_date_min = open_house_date_min;
        return this;
    }

    public SavedSearch setOpen_house_date_max(String open_house_date_max) {
        if (null == query) {
            query = new Query();
        }
        query.open_house_date_max = open_house_date_max;
        return this;
    }

    /**
     * Sketch data is never created lazily. Without this call or a direct assignment, every sketch
     * getter returns null.
     */
    public SavedSearch setSketch_data(SketchData sketch_data) {
        this.sketch_data = sketch_data;
        return this;
    }

    /**
     * Feeds getLegacyPropType and has no effect on prop_type.
     */
    public SavedSearch setMapi_property_types(String mapi_property_types) {
        if (null == query) {
            query = new Query();
        }
        query.mapi_property_types = mapi_property_types;
        return this;
    }

    public SavedSearch setSchool_id(String school_id) {
        if (null == query) {
            query = new Query();
        }
        query.school_id = school_id;
        return this;
    }

    public SavedSearch setSchool_district_id(String school_district_id) {
        if (null == query) {
            query = new Query();
        }
        query.school_district_id = school_district_id;
        return this;
    }

    public SavedSearch setSchool_name(String school_name) {
        if (null == query) {
            query = new Query();
        }
        query.school_name = school_name;
        return this;
    }

    /**
     * Feeds isReduced, which reads null as false, and Query.getReduced, which returns the raw
     * text.
     */
    public SavedSearch setReduced(String reduced) {
        if (null == query) {
            query = new Query();
        }
        query.reduced = reduced;
        return this;
    }
}
