/*
 * Turns a SearchFilter into a relative search URL: a root path picked from the property status,
 * then a fixed sequence of optional path segments, then an optional query string. generate passes
 * one StringBuilder through every handler in turn, so the order of its calls is the order of
 * segments in the URL. Each handler reads only the filter, appends nothing when its field is null
 * or off, and, apart from the type handlers and the query string, ends its segment with
 * PATH_SEPARATOR. The property type and sub-type handlers share a segment, so sub-types must be
 * handled right after types. Encoding failures and unknown enum names are caught and printed
 * rather than thrown, so generation carries on with the next handler.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.model.webclientmappings.SortLookup;
import com.belvelix.realtor_core.utils.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless helper: all members are static and each call to generate builds its own buffer, so
 * concurrent calls share nothing.
 */
class SearchFilterQueryStringGenerator {
    /**
     * Ends each path segment and starts the root path; package-visible so other classes in this
     * package can use it.
     */
    static final String PATH_SEPARATOR = "/";
    /**
     * Pet policy codes appended after PET_POLICY_PATH_SEGMENT_PREFIX; handlePetPolicy writes at
     * most one of them.
     */
    private static final String PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED = "3";
    private static final String PET_POLICY_CATS_ALLOWED = "1";
    private static final String PET_POLICY_DOGS_ALLOWED = "2";
    private static final String NO_PETS_ALLOWED = "4";
    private static final String NO_PET_POLICY = "8";
    private static final String PET_POLICY_PATH_SEGMENT_PREFIX = "pets-";
    private static final String SINCE_PATH_SEGMENT_PREFIX = "since-";
    private static final String NO_PROP_STATUS = "no-prop-status";
    private static final String LOT_SIZE_PATH_SEGMENT_PREFIX = "lot-sqft-";
    private static final String HOME_AGE_PATH_SEGMENT_PREFIX = "age-";
    private static final String DAYS_ON_MARKET_PATH_SEGMENT_PREFIX = "dom-";
    private static final String HIDE_NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX = "nc-hide";
    private static final String NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX = "shw-nc";
    private static final String HYPEN = "-";

    /**
     * Calls every handler in order on one buffer, so moving a call moves its segment in the URL.
     * handleQueryString must stay last because it writes the "?" part, and handlePropertySubType
     * must follow handlePropertyType because it continues the type segment. An all-null filter
     * still yields "/realestateandhomes-search/no-prop-status/", since the root path and the
     * no-status marker are written without any other field set.
     */
    public static String generate(SearchFilter filter) {
        StringBuilder buf = new StringBuilder();


        handleRootPath(filter, buf);
        handleLocationSegment(filter, buf);
        handlePrimaryPathSegment(filter, buf);
        handlePriceSegment(filter, buf);
        handleBedSegment(filter, buf);
        handleBathSegment(filter, buf);
        handleNewConstruction(filter, buf);
        handleNewListing(filter, buf);
        handlePriceReduced(filter, buf);
        handleHidePending(filter, buf);
        handleOpenHouse(filter, buf);
        handleFeatures(filter, buf);
        handleMatterport(filter, buf);
        handleTour(filter, buf);
        handleLotSize(filter, buf);
        handleHomeSize(filter, buf);
        handleHomeAge(filter,buf);
        handlePropertyType(filter, buf);
        handlePropertySubType(filter, buf);
        handleDaysOnMarket(filter, buf);
        handleRadius(filter, buf);
        handleSort(filter, buf);
        handlePetPolicy(filter, buf);
        handleSincePathSegment(filter, buf);
        handleNoPropertyStatus(filter, buf);
        handlePoints(filter, buf);
        handleQueryString(filter, buf);


        return buf.toString();
    }

    /**
     * Only the minimum is written, so bathsMin 2 gives "baths-2/", and a filter with only bathsMax
     * set gives "baths-/".
     */
    private static void handleBathSegment(SearchFilter filter, StringBuilder buf) {
        if (has(filter.bathsMin) || has(filter.bathsMax)) {
            buf.append("baths-");

            if (has(filter.bathsMin)) {
                buf.append(filter.bathsMin);
            }
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handleBedSegment(SearchFilter filter, StringBuilder buf) {
        // When both bounds are set, zero is written as "studio": bedsMin 0 and bedsMax 2 give
        // "beds-studio-2/", while 1 and 3 give "beds-1-3/". has only checks for null, so a zero
        // bound still counts as set.
        if (has(filter.bedsMin) && has(filter.bedsMax)) {
            buf.append("beds-");
            if (filter.bedsMin == 0) {
                buf.append("studio");
            } else {
                buf.append(filter.bedsMin);
            }
            buf.append(HYPEN);
            if (filter.bedsMax == 0) {
                buf.append("studio");
            } else {
                buf.append(filter.bedsMax);
            }

            buf.append(PATH_SEPARATOR);
        } else if (has(filter.bedsMin)) {
            buf.append("beds-");
            if (filter.bedsMin == 0) {
                buf.append("studio");
                buf.append(HYPEN);
                buf.append("plus");
            } else {
                buf.append(filter.bedsMin);
            }

            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handleDaysOnMarket(SearchFilter filter, StringBuilder buf) {
        // day_0 is treated as no limit, so neither it nor null writes a segment; otherwise the
        // enum's day count follows the "dom-" prefix.
        if (filter.daysSinceListingOnMarket != null && filter.daysSinceListingOnMarket != DaysSinceListingOnMarketFeature.day_0) {
            buf.append(DAYS_ON_MARKET_PATH_SEGMENT_PREFIX);
            buf.append(String.valueOf(filter.daysSinceListingOnMarket.getDays()));
            buf.append(PATH_SEPARATOR);
        }
    }


    private static void handleFeatures(SearchFilter filter, StringBuilder buf) {
        // The gate is the raw propertyFeatures string, but the features written come from the
        // builder copy's parsed lists.
        if (Strings.isEmpty(filter.propertyFeatures)) {
            return;
        }

        // Collects every feature group into one list so that the count, not the group, decides the
        // format.
        List<WebFilter> features = new ArrayList<>();

        SearchFilterBuilder builder = filter.getBuilderCopy();
        features.addAll(builder.getLotFeatures());
        features.addAll(builder.getParkingTypesSale());
        features.addAll(builder.getHeatingCoolingTypesSale());
        features.addAll(builder.getPropertyFeaturesSale());
        features.addAll(builder.getPropertyFeaturesRent());
        features.addAll(builder.getCommunityFeatures());
        features.addAll(builder.getNewYorkAmenityFeatureSale());
        features.addAll(builder.getNewYorkAmenityFeatureRent());

        if (features.size() == 1) {
            WebFilter feature = features.get(0);
            //Just one feature: use its long name when it has one
            if (feature.getLongName() != null) {
                buf.append(feature.getLongName());
            } else {
                buf.append("features-");
                buf.append(feature.getShortName());
            }

            buf.append(PATH_SEPARATOR);
        } else if (features.size() > 1) { //Multiple features, short names only.

            buf.append("features-");

            for (WebFilter feature : features) {
                buf.append(feature.getShortName());
            }

            buf.append(PATH_SEPARATOR);
        }
    }


    private static void handleHidePending(SearchFilter filter, StringBuilder buf) {
        // Boolean fields are wrapped types, so null and false both mean "do not filter"; the null
        // check comes first so unboxing cannot fail.
        if (filter.excludePending != null && filter.excludePending) {
            buf.append("pnd-hide");
            buf.append(PATH_SEPARATOR);
        }
    }


    private static void handleHomeAge(SearchFilter filter, StringBuilder buf) {
        // When both bounds are set, the years are joined with "+", giving
        // "age-<minYear>+<maxYear>/", and HomeAge.any is not excluded in this case. With only a
        // minimum, HomeAge.any writes nothing; a maximum alone is ignored.
        if(filter.minimumHomeAge!=null && filter.maximumHomeAge!=null){
            buf.append(HOME_AGE_PATH_SEGMENT_PREFIX);
            buf.append(filter.minimumHomeAge.getYear());
            buf.append("+");
            buf.append(filter.maximumHomeAge.getYear());
            buf.append(PATH_SEPARATOR);
        }else{
            if(filter.minimumHomeAge!=null && filter.minimumHomeAge!= HomeAge.any) {
                buf.append(HOME_AGE_PATH_SEGMENT_PREFIX);
                buf.append(filter.minimumHomeAge.getYear());
                buf.append(PATH_SEPARATOR);
            }
        }
    }


    private static void handleHomeSize(SearchFilter filter, StringBuilder buf) {
        // Same pattern as home age but joined with a hyphen: both bounds give "sqft-<min>-<max>/",
        // a minimum other than HomeSize.Any alone gives "sqft-<min>/", and a maximum alone writes
        // nothing.
        if(filter.minimumHomeSize!=null && filter.maximumHomeSize!= null){
            buf.append("sqft-");
            buf.append(filter.minimumHomeSize.getSqFt());
            buf.append(HYPEN);
            buf.append(filter.maximumHomeSize.getSqFt());
            buf.append(PATH_SEPARATOR);
        }else{
            if(filter.minimumHomeSize!=null && filter.minimumHomeSize != HomeSize.Any) {
                buf.append("sqft-");
                buf.append(filter.minimumHomeSize.getSqFt());
                buf.append(PATH_SEPARATOR);
            }
        }
    }

    private static void handleLocationSegment(SearchFilter filter, StringBuilder buf) {
        // URLEncoder uses form encoding, so spaces become "+" and "/" becomes "%2F", which keeps
        // the location inside one path segment.
        if (filter.location != null) {
            try {
                buf.append("location-");
                buf.append(URLEncoder.encode(filter.location, "UTF-8"));
                buf.append(PATH_SEPARATOR);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private static void handleLotSize(SearchFilter filter, StringBuilder buf) {
        // Lot size follows the same rules as home size, using LotSize.Any as the "no minimum"
        // value and the lot-sqft- prefix.
        if(filter.minimumLotSize!=null && filter.maximumLotSize!=null){
            buf.append(LOT_SIZE_PATH_SEGMENT_PREFIX);
            buf.append(filter.minimumLotSize.getLotSize());
            buf.append(HYPEN);
            buf.append(filter.maximumLotSize.getLotSize());
            buf.append(PATH_SEPARATOR);
        }else{
            if(filter.minimumLotSize!=null && filter.minimumLotSize!= LotSize.Any) {
                buf.append(LOT_SIZE_PATH_SEGMENT_PREFIX);
                buf.append(filter.minimumLotSize.getLotSize());
                buf.append(PATH_SEPARATOR);
            }
        }
    }


    private static void handleMatterport(SearchFilter filter, StringBuilder buf) {
        if (filter.isMatterport != null && filter.isMatterport) {
            buf.append("matterport");
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handleNewConstruction(SearchFilter filter, StringBuilder buf) {
        // Unlike the other flags, this one has three states: null writes nothing, true asks to
        // show new construction, and false asks to hide it.
        if (filter.isNewConstruction == null) {
            return;
        }
        if (filter.isNewConstruction) {
            buf.append(NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX);
        } else {
            buf.append(HIDE_NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX);
        }
        buf.append(PATH_SEPARATOR);
    }

    private static void handleNewListing(SearchFilter filter, StringBuilder buf) {
        if (filter.newListing != null && filter.newListing) {
            buf.append("shw-nl");
            buf.append(PATH_SEPARATOR);
        }
    }

    /**
     * Appended with a trailing separator, like the other segments. It sits just before points and
     * the query string.
     */
    private static void handleNoPropertyStatus(SearchFilter filter, StringBuilder buf) {
        // A null status writes the marker; any non-null status, even one the root path does not
        // recognise, writes nothing.
        if (filter.propStatus == null) {
            buf.append(NO_PROP_STATUS);
            buf.append(PATH_SEPARATOR);
        }
    }


    private static void handleOpenHouse(SearchFilter filter, StringBuilder buf) {
        // Only the presence of a minimum open house date matters; its value is not written into
        // the URL.
        if (filter.openHouseDateMin != null) {
            buf.append("shw-oh");
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handlePetPolicy(SearchFilter filter, StringBuilder buf) {
        // Branches are checked in priority order and only the first match is written, so cats and
        // dogs together take the combined code and override noPetsAllowed or noPetPolicy when
        // those are also set.
        if (filter.allowsCats != null && filter.allowsCats && filter.allowsDogs != null && filter.allowsDogs) {
            buf.append(PET_POLICY_PATH_SEGMENT_PREFIX);
            buf.append(PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED);
            buf.append(PATH_SEPARATOR);
        } else if (filter.allowsCats != null && filter.allowsCats) {
            buf.append(PET_POLICY_PATH_SEGMENT_PREFIX);
            buf.append(PET_POLICY_CATS_ALLOWED);
            buf.append(PATH_SEPARATOR);
        } else if (filter.allowsDogs != null && filter.allowsDogs) {
            buf.append(PET_POLICY_PATH_SEGMENT_PREFIX);
            buf.append(PET_POLICY_DOGS_ALLOWED);
            buf.append(PATH_SEPARATOR);
        } else if (filter.noPetsAllowed != null && filter.noPetsAllowed) {
            buf.append(PET_POLICY_PATH_SEGMENT_PREFIX);
            buf.append(NO_PETS_ALLOWED);
            buf.append(PATH_SEPARATOR);
        } else if (filter.noPetPolicy != null && filter.noPetPolicy) {
            buf.append(PET_POLICY_PATH_SEGMENT_PREFIX);
            buf.append(NO_PET_POLICY);
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handlePoints(SearchFilter filter, StringBuilder buf) {
        try {
            // Viewport searches carry their points in the "pos" query parameter instead (see
            // handleQueryStringViewport), so the points are written in only one of the two places.
            // The points are form-encoded, so brackets and commas become percent escapes.
            if (filter.points != null && !filter.isViewPortSearch()) {
                buf.append("points-");
                buf.append(URLEncoder.encode(filter.points, "UTF-8"));
                buf.append(PATH_SEPARATOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void handlePriceReduced(SearchFilter filter, StringBuilder buf) {
        if (filter.priceReduced != null && filter.priceReduced) {
            buf.append("shw-pr");
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handlePriceSegment(SearchFilter filter, StringBuilder buf) {
        // A missing bound is written as "na", so priceMax 500000 alone gives "price-na-500000/"
        // and priceMin 100000 alone gives "price-100000-na/".
        if (has(filter.priceMax) || has(filter.priceMin)) {
            buf.append("price-");
            if (has(filter.priceMin)) {
                buf.append(filter.priceMin);
            } else {
                buf.append("na");
            }
            buf.append(HYPEN);
            if (has(filter.priceMax)) {
                buf.append(filter.priceMax);
            } else {
                buf.append("na");
            }
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handlePrimaryPathSegment(SearchFilter filter, StringBuilder buf) {


        // A postal code wins over every other place field: it is written alone and the method
        // returns, so neighbourhood, city, county and state are ignored.
        if (has(filter.postalCode)) {
            //POSTAL_CODE
            buf.append(sanitize(filter.postalCode));
            buf.append(PATH_SEPARATOR);

            return;
        }

        // The neighbourhood is written as a prefix joined by "_" to the city or county part that
        // follows; spaces become hyphens via sanitize.
        if (has(filter.neighbourhood)) {
            buf.append(sanitize(filter.neighbourhood));
            buf.append('_');
        }

        // City and state give "<city>_<state>/", so city "San Jose" with state "CA" gives
        // "San-Jose_CA/"; the state is appended as is, without sanitize.
        if (has(filter.city) && has(filter.state)) {
            //CITY/CITY_STATE
            buf.append(sanitize(filter.city));

            buf.append('_');
            buf.append(filter.state);
            buf.append(PATH_SEPARATOR);

        } else if (has(filter.state) && filter.county != null) {
            //COUNTY_STATE;
            buf.append(sanitize(filter.county));
            buf.append("-County");
            buf.append('_');

            buf.append(filter.state);
            buf.append(PATH_SEPARATOR);

        } else if (has(filter.state)) {
            buf.append("_");
            buf.append(filter.state);
            buf.append(PATH_SEPARATOR);
        }
    }


    private static void handlePropertySubType(SearchFilter filter, StringBuilder buf) {
        // Sub-types are written only when they exist; the status is read from a builder copy so
        // the filter itself is not changed.
        if (Strings.isEmpty(filter.propertySubTypes)) {
            return;
        }

        try {
            PropertyStatus propertyStatus = filter.getBuilderCopy().getPropertyStatus();
            boolean hasPropertyType = Strings.isNonEmpty(filter.propertyTypes);
            // A type segment is already open because handlePropertyType skipped its separator, so
            // each sub-type is appended as ",<shortName>" to that segment.
            if (hasPropertyType) {
                if (filter.propertySubTypes.contains(",")) {
                    String[] propertySubTypes = filter.propertySubTypes.split(",");
                    for (String propertySubType : propertySubTypes) {
                        // Sub-type names are written only for for_sale searches; for any other
                        // status the loop appends nothing.
                        if (propertyStatus != null && propertyStatus == PropertyStatus.for_sale) {
                            buf.append(",");
                            buf.append(PropertySubType.valueOf(propertySubType).getShortName());
                        }
                    }
                } else {
                    if (propertyStatus != null && propertyStatus == PropertyStatus.for_sale) {
                        buf.append(",");
                        buf.append(PropertySubType.valueOf(filter.propertySubTypes).getShortName());
                    }
                }
            } else {
                // With no property types, the sub-types start their own "type-" segment, separated
                // by commas from the second entry on.
                buf.append("type-");
                if (filter.propertySubTypes.contains(",")) {
                    String[] propertySubTypes = filter.propertySubTypes.split(",");
                    int count = 0;
                    for (String propertySubType : propertySubTypes) {
                        if (count > 0) {
                            buf.append(",");
                        }
                        if (propertyStatus != null && propertyStatus == PropertyStatus.for_sale) {
                            buf.append(PropertySubType.valueOf(propertySubType).getShortName());
                        }
                        count++;
                    }
                } else {
                    if (propertyStatus != null && propertyStatus == PropertyStatus.for_sale) {
                        buf.append(PropertySubType.valueOf(filter.propertySubTypes).getShortName());
                    }
                }
            }
            // PropertySubType.valueOf throws IllegalArgumentException for a name that is not a
            // constant; it is caught below, and then this separator is not written.
            buf.append(PATH_SEPARATOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the comma-separated type names and maps each to its enum's short name, so "a,b"
     * becomes "type-<shortA>,<shortB>". The enum is chosen by experience and status: the New York
     * enums when isNewYorkExperience is set, the rent enum only for for_rent, and the sale enum
     * for every other status, including null.
     */
    private static void handlePropertyType(SearchFilter filter, StringBuilder buf) {
        if (Strings.isEmpty(filter.propertyTypes)){return;}
        try {
            PropertyStatus propertyStatus = filter.getBuilderCopy().getPropertyStatus();

            buf.append("type-");
            if (filter.getBuilderCopy().isNewYorkExperience()) {
                if (filter.propertyTypes.contains(",")) {
                    String[] propertyTypes = filter.propertyTypes.split(",");

                    int count = 0;
                    for (String propertyType : propertyTypes) {
                        if (count > 0) {
                            buf.append(",");
                        }

                        if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                            buf.append(PropertyTypeNYRent.valueOf(propertyType).getShortName());
                        } else {
                            buf.append(PropertyTypeNYSale.valueOf(propertyType).getShortName());
                        }
                        count++;
                    }

                } else {
                    //Pick the appropriate Enum.
                    if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                        buf.append(PropertyTypeNYRent.valueOf(filter.propertyTypes).getShortName());
                    } else {
                        buf.append(PropertyTypeNYSale.valueOf(filter.propertyTypes).getShortName());
                    }
                }
            } else { //All others
                if (filter.propertyTypes.contains(",")) {
                    String[] propertyTypes = filter.propertyTypes.split(",");

                    int count = 0;
                    for (String propertyType : propertyTypes) {
                        if (count > 0) {
                            buf.append(",");
                        }

                        if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                            buf.append(PropertyTypeRent.valueOf(propertyType).getShortName());
                        } else {
                            buf.append(PropertyTypeSale.valueOf(propertyType).getShortName());
                        }
                        count++;
                    }

                } else {
                    //Pick the appropriate Enum.
                    if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                        buf.append(PropertyTypeRent.valueOf(filter.propertyTypes).getShortName());
                    } else {
                        buf.append(PropertyTypeSale.valueOf(filter.propertyTypes).getShortName());
                    }
                }
            }
            // The separator is left off when sub-types follow, so that handlePropertySubType can
            // continue this segment; it writes the closing separator itself.
            if (Strings.isEmpty(filter.propertySubTypes)) buf.append(PATH_SEPARATOR);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleQueryString(SearchFilter filter, StringBuilder buf) {
        // Collects query parameters in a HashMap, so their order in the URL is not fixed from call
        // to call; a later put with the same key would replace the earlier value.
        Map<String, String> q = new HashMap<>();

        handleQueryStringStreet(filter, q);
        handleQueryStringViewport(filter, q);
        handleQueryStringSavedSearchId(filter,q);

        // Keys are written as they are and only the values are form-encoded; with street "1 Main
        // St" the result is "?street=1+Main+St".
        if (q.size() > 0) {
            StringBuilder queryParams = new StringBuilder();
            for (String k : q.keySet()) {
                if (queryParams.length() > 0) {
                    queryParams.append("&");
                }

                queryParams.append(k);
                queryParams.append("=");
                try {
                    queryParams.append(URLEncoder.encode(q.get(k), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // No separator comes before "?", because the last path segment already ends with one.
            buf.append("?");
            buf.append(queryParams);
        }
    }

    private static void handleQueryStringSavedSearchId(SearchFilter filter, Map<String, String> q) {
        if(filter.savedSearchId!=null){
            q.put("saved_search_id",filter.savedSearchId);
        }
    }

    private static void handleQueryStringStreet(SearchFilter filter, Map<String, String> q) {
        if (filter.street != null) {
            q.put("street", filter.street);
        }
    }

    private static void handleQueryStringViewport(SearchFilter filter, Map<String, String> q) {
        if (filter.isViewPortSearch()) {
            // Brackets are stripped and the zoom is appended, so points "(40.7,-74.0)" with zoom
            // 12 give "40.7,-74.0,12", which becomes "40.7%2C-74.0%2C12" once encoded.
            q.put("pos", filter.points.replace("(", "").replace(")", "") + "," + filter.zoom);
        }
    }

    private static void handleRadius(SearchFilter filter, StringBuilder buf) {
        if (filter.radius != null) {
            buf.append("radius-");
            buf.append(filter.radius);
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handleRootPath(SearchFilter filter, StringBuilder buf) {
        // Status strings are compared with the enum constant names, so a value that matches none
        // of them falls through to the default search root. A not_for_sale status picks sold
        // prices or property records by isRecentlySold, and needs that flag to be non-null to take
        // this branch.
        if (filter.isRecentlySold != null && filter.propStatus != null && PropertyStatus.not_for_sale.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append(filter.isRecentlySold ? "soldhomeprices" : "propertyrecord-search");
            buf.append(PATH_SEPARATOR);
        } else if (filter.isForeclosure != null && filter.isForeclosure && filter.propStatus != null && PropertyStatus.for_sale.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append("foreclosures");
            buf.append(PATH_SEPARATOR);
        } else if (filter.isForeclosure != null && !filter.isForeclosure && filter.propStatus != null && PropertyStatus.for_sale.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append("realestateandhomes-search");
            buf.append(PATH_SEPARATOR);
        } else if (filter.isSeniorCommunity != null && filter.isSeniorCommunity && filter.propStatus != null && PropertyStatus.for_sale.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append("realestateandhomes-search");
            buf.append(PATH_SEPARATOR);
        } else if (filter.isSeniorCommunity != null && !filter.isSeniorCommunity && filter.propStatus != null && PropertyStatus.for_sale.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append("realestateandhomes-search");
            buf.append(PATH_SEPARATOR);
        } else if (filter.propStatus != null && PropertyStatus.for_rent.name().equals(filter.propStatus)) {
            buf.append(PATH_SEPARATOR);
            buf.append("homesforrent");
            buf.append(PATH_SEPARATOR);
        } else {
            buf.append(PATH_SEPARATOR);
            buf.append("realestateandhomes-search");
            buf.append(PATH_SEPARATOR);
        }
    }

    /**
     * Only a null check, so 0, false and "" all count as present; the bed handler relies on this
     * to write a zero minimum as "studio".
     */
    static boolean has(Object o) {
        return o != null;
    }

    private static void handleSincePathSegment(SearchFilter filter, StringBuilder buf) {
        // The date string is used as given and only form-encoded, so characters such as ":" and
        // "+" become percent escapes.
        if (Strings.isEmpty(filter.listedDateMinUtcTimeZoneString)) {
            return;
        }

        try {
            buf.append(SINCE_PATH_SEGMENT_PREFIX);
            buf.append(URLEncoder.encode(filter.listedDateMinUtcTimeZoneString, "UTF-8"));
            buf.append(PATH_SEPARATOR);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void handleSort(SearchFilter filter, StringBuilder buf) {
        if (Strings.isEmpty(filter.mapiSortOrder)) {
            return;
        }

        // Maps the internal sort order to its URL form; a sort with no URL form, where the lookup
        // gives an empty result, is left out.
        String sort = SortLookup.getSortForUrl(filter.mapiSortOrder);
        if(Strings.isNonEmpty(sort)) {
            buf.append(sort);
            buf.append(PATH_SEPARATOR);
        }
    }

    private static void handleTour(SearchFilter filter, StringBuilder buf) {
        // Physical and virtual tours share one "has_tour" segment, so setting both still writes it
        // once.
        if ((filter.hasTour!=null && filter.hasTour) || (filter.hasVirtualTour!=null && filter.hasVirtualTour)) {
            buf.append("has_tour");
            buf.append(PATH_SEPARATOR);
        }
    }

    /**
     * Only spaces are replaced, each with a hyphen; other characters pass through unencoded.
     */
    private static String sanitize(String s) {
        s = s.replace(" ", "-");
        return s;
    }
}
