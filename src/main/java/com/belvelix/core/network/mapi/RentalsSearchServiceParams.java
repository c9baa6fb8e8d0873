/*
 * Holds every input to a rental search as mutable public fields, which RentalsSearchService reads
 * when it builds the query string. searchType decides which location fields matter, and the filter
 * fields apply to all types except a list-of-listings lookup. Helper methods rebuild the community
 * feature, property type and polygon lists in place, creating each list when it is null. The
 * nested enums supply the search types, the sort values sent to the API and the allowed filter
 * values.
 */
package com.belvelix.core.network.mapi;

import com.belvelix.core.util.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RentalsSearchServiceParams {

    /**
     * Defaults to a place-name search with no sub type, and the constructors may replace
     * searchType.
     */
    public ListingSearchType searchType = ListingSearchType.PLACENAME;
    public ListingSearchSubType searchSubType = ListingSearchSubType.NONE;

    // Placename

    public String geoType;
    public String geoCity;
    public String geoPostalCode;
    public String geoStateCode;
    public String geoNeighborhood;
    public String locationInput;
    public Integer minPhotoCount;
    public Double radius;

    /**
     * These are parallel lists: index i of each forms one point, so both must grow together, as
     * addPolygonLatLong ensures.
     */
    public List<Double> polygonLatitudes;
    public List<Double> polygonLongitudes;
    public Boolean checkPolygonDiameter = true;

    // List of listings
    public List<Long> listingIDs;

    /**
     * Holds either a MapiSavedResourceFilterType name or a comma-joined list of listing ids,
     * depending on which setter ran last.
     */
    public String mapiSavedResourceFilter;

    // Filter parameters
    public Integer bedsMax;
    public Integer bedsMin;
    public Float bathsMax;
    public Float bathsMin;
    public Integer priceMax;
    public Integer priceMin;
    public Boolean cats;
    public Boolean dogs;
    public Boolean showcase;
    public Boolean recentlyAdded;

    public List<MapiCommunityFeatures> communityFeatures;
    public List<MapiPropertyTypes> propertyTypes;

    /**
     * Offset starts at 0 and limit at 50, and both are always sent.
     */
    public int offset;

    public int limit = 50;

    /**
     * Neither constructor sets this field, so it must be assigned before a search is built.
     */
    public SortType sortType;

    public Boolean mapiRecentlyAdded;

    public RentalsSearchServiceParams() {
    }

    /**
     * Builds a point-radius search around one center point. Its defaults allow up to 5 beds and 5
     * baths, set a price range of 0 to 5000, include all four property types and leave radius
     * null. For example, (2, 1.5f, 47.6, -122.3) gives polygon lists [47.6] and [-122.3]. The
     * center coordinates are unboxed when passed to addPolygonLatLong, so they must not be null.
     */
    public RentalsSearchServiceParams(
            Integer bedsMin, Float bathsMin, Double centerLatitude,
            Double centerLongitude) {
        this.bedsMin = bedsMin;
        this.bathsMin = bathsMin;
        this.bedsMax = 5;
        this.bathsMax = 5f;
        this.priceMax = 5000;
        this.priceMin = 0;
        this.searchType = ListingSearchType.POINTRADIUS;
        setPropertyTypes(true, true, true, true);
        clearPolygonLatLong();
        addPolygonLatLong(centerLatitude, centerLongitude);
    }

    /**
     * Stores each argument as given, with no defaults, so the list arguments are shared with the
     * caller and later clear or add calls change the caller's lists. Fields it does not take keep
     * their initializers, such as limit 50, checkPolygonDiameter true and a null sortType.
     */
    public RentalsSearchServiceParams(final Integer bedsMin, final Integer bedsMax,
            final Float bathsMin,
            final Float bathsMax, final Boolean cats, final Boolean dogs, final String locationInput,
            final List<Double> polygonLatitudes, final List<Double> polygonLongitudes,
            final Integer priceMax,
            final Integer priceMin,
            final List<MapiCommunityFeatures> communityFeatures,
            final List<MapiPropertyTypes> propertyTypes, final Date timeStamp, final
            ListingSearchType
                    searchType, Double radius) {
        this.bathsMax = bathsMax;
        this.bathsMin = bathsMin;
        this.bedsMax = bedsMax;
        this.bedsMin = bedsMin;
        this.cats = cats;
        this.dogs = dogs;
        this.locationInput = locationInput;
        this.polygonLatitudes = polygonLatitudes;
        this.polygonLongitudes = polygonLongitudes;
        this.priceMax = priceMax;
        this.priceMin = priceMin;
        this.communityFeatures = communityFeatures;
        this.propertyTypes = propertyTypes;
        this.timeStamp = timeStamp;
        this.searchType = searchType;
        this.radius = radius;
    }

    public Date timeStamp;
    public String savedName;
    public String savedSearchId;

    /**
     * Replaces the feature list: it is cleared or created first, then each true flag adds its
     * constant in the order washer/dryer, pool, gym, parking. All false leaves an empty list
     * rather than null.
     */
    public void setCommunityFeatures(boolean washerDryer, boolean pool, boolean gym,
            boolean parking) {

        clearCommunityFeatures();

        if (washerDryer) {
            this.communityFeatures.add(MapiCommunityFeatures.community_washer_dryer);
        }
        if (pool) {
            this.communityFeatures.add(MapiCommunityFeatures.community_pool);
        }
        if (gym) {
            this.communityFeatures.add(MapiCommunityFeatures.community_gym);
        }
        if (parking) {
            this.communityFeatures.add(MapiCommunityFeatures.community_parking);
        }
    }

    /**
     * Stores the enum name, so passing none makes the search service skip the filter param.
     */
    public void setMapiSavedResourceFilter(MapiSavedResourceFilterType type) {
        this.mapiSavedResourceFilter = type.name();
    }

    /**
     * Joins the ids with Strings.toCommaSeparatedList and overwrites any filter type set earlier.
     */
    public void setMapiSavedResourceFilter(List<Long> listingIds) {
        this.mapiSavedResourceFilter =
                Strings.toCommaSeparatedList(listingIds);
    }

    /**
     * Empties an existing list in place rather than replacing it, so any other holder of that list
     * sees it emptied too.
     */
    public void clearCommunityFeatures() {
        if (this.communityFeatures == null) {
            this.communityFeatures = new ArrayList<MapiCommunityFeatures>();
        } else {
            this.communityFeatures.clear();
        }
    }

    /**
     * Uses the same clear-then-add pattern as setCommunityFeatures. Houses map to single_family,
     * townhomes and condos to mapi_condo_townhome, and farms, land and other to other.
     */
    public void setPropertyTypes(boolean apartment, boolean houses, boolean townhomesCondos,
            boolean farmsLandOther) {

        clearPropertyTypes();

        if (apartment) {
            this.propertyTypes.add(MapiPropertyTypes.apartment);
        }

        if (houses) {
            this.propertyTypes.add(MapiPropertyTypes.single_family);
        }

        if (townhomesCondos) {
            this.propertyTypes.add(MapiPropertyTypes.mapi_condo_townhome);
        }

        if (farmsLandOther) {
            this.propertyTypes.add(MapiPropertyTypes.other);
        }
    }

    public void clearPropertyTypes() {
        if (this.propertyTypes == null) {
            this.propertyTypes = new ArrayList<MapiPropertyTypes>();
        } else {
            this.propertyTypes.clear();
        }
    }

    /**
     * Ensures both lists exist and are empty, which keeps them the same size.
     */
    public void clearPolygonLatLong() {
        if (this.polygonLatitudes == null) {
            this.polygonLatitudes = new ArrayList<Double>();
        } else {
            this.polygonLatitudes.clear();
        }

        if (this.polygonLongitudes == null) {
            this.polygonLongitudes = new ArrayList<Double>();
        } else {
            this.polygonLongitudes.clear();
        }
    }


    /**
     * Creates either list if it is null, so the pair is always added together and the indexes stay
     * matched.
     */
    public void addPolygonLatLong(double lat, double lng) {
        if (this.polygonLongitudes == null) {
            this.polygonLongitudes = new ArrayList<Double>();
        }
        if (this.polygonLatitudes == null) {
            this.polygonLatitudes = new ArrayList<Double>();
        }
        this.polygonLatitudes.add(lat);
        this.polygonLongitudes.add(lng);
    }

    /**
     * Parses text like (47.6,-122.3),(47.7,-122.4): the parentheses are removed and the
     * comma-split values are taken in pairs. That example gives latitudes [47.6, 47.7] and
     * longitudes [-122.3, -122.4]. Values must come in pairs, Double.parseDouble trims spaces
     * around each value, and null input leaves both lists empty.
     */
    public void setPolygonFromPointString(String input) {
        clearPolygonLatLong();

        if (input != null) {
            input = input.replace("(", "");
            input = input.replace(")", "");
            String[] arrayOfPoints = input.split(",");

            for (int i = 0; i < arrayOfPoints.length; i = i + 2) {
                this.polygonLatitudes.add(Double.parseDouble(arrayOfPoints[i]));
                this.polygonLongitudes.add(Double.parseDouble(arrayOfPoints[i + 1]));
            }
        }
    }

    public enum ListingSearchType {
        POINTRADIUS, POLYGON, PLACENAME, LIST_OF_LISTINGS, INDETERMINATE
    }

    public enum ListingSearchSubType {
        NONE, PROXIMITY
    }

    /**
     * toString returns the API sort value rather than the constant name, and that value is what
     * the search service sends as sort.
     */
    public enum SortType {
        BEST_LISTINGS("completeness,photos,freshest"),
        DISTANCE("distance"),
        NEWEST("newest"),
        PRICE_HIGH("price_high"),
        PRICE_LOW("price_low");

        private final String sortType;

        SortType(String sortType) {
            this.sortType = sortType;
        }

        @Override
        public String toString() {
            return this.sortType;
        }
    }

    public enum MapiCommunityFeatures {
        community_washer_dryer,
        community_pool,
        community_gym,
        community_parking
    }

    public enum MapiPropertyTypes {
        apartment,
        single_family,
        mapi_condo_townhome,
        other
    }

    /**
     * The search service treats none as no filter and leaves the param out.
     */
    public enum MapiSavedResourceFilterType {
        none,
        saved,
        contacted
    }
}
