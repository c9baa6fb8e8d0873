/*
 * Builds a relative listing-search URL from a SearchFilter: a root path chosen by property status,
 * then filter segments that each end in "/", then an optional "?" query string. generate passes
 * one StringBuilder through every handler in a fixed order, and that order is the order of the
 * segments in the URL. Each handler reads only its own filter fields and appends nothing when they
 * are null or switched off. handlePropertyType and handlePropertySubType share one segment, so
 * they must stay adjacent and in that order. Handlers that encode text or look up enums catch
 * their exceptions, print the stack trace, and let generation carry on with the next handler.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.javalib.model.domain.enums.HomeAge;
import com.belvelix.javalib.model.domain.enums.HomeSize;
import com.belvelix.javalib.model.domain.enums.LotSize;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertySubType;
import com.belvelix.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.model.webclientmappings.SortLookup;
import com.belvelix.utils.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and has no state between calls, so concurrent calls to generate share
 * nothing but the constants.
 */
class SearchFilterQueryStringGenerator {
    /**
     * Prefix for the days-on-market segment; handleDaysOnMarket follows it with the day count from
     * the enum.
     */
    private static final String DAYS_ON_MARKET_PATH_SEGMENT_PREFIX = "dom-";
    /**
     * Written alone by handleNewConstruction when isNewConstruction is explicitly false.
     */
    private static final String HIDE_NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX = "nc-hide";
    private static final String HOME_AGE_PATH_SEGMENT_PREFIX = "age-";
    /**
     * Joins the two ends of a range inside one segment, as in beds, sqft and lot size; home age
     * uses "+" instead.
     */
    private static final String HYPEN = "-";
    private static final String LOT_SIZE_PATH_SEGMENT_PREFIX = "lot-sqft-";
    /**
     * Written alone by handleNewConstruction when isNewConstruction is true.
     */
    private static final String NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX = "shw-nc";
    /**
     * Pet-policy code used by handlePetPolicy when only noPetsAllowed is set; it follows
     * PET_POLICY_PATH_SEGMENT_PREFIX.
     */
    private static final String NO_PETS_ALLOWED = "4";
    /**
     * Pet-policy code used by handlePetPolicy when only noPetPolicy is set, the lowest-priority
     * pet case.
     */
    private static final String NO_PET_POLICY = "8";
    /**
     * Emitted by handleNoPropertyStatus whenever the filter's propStatus string is null.
     */
    private static final String NO_PROP_STATUS = "no-prop-status";

    /**
     * Package-visible and appended after nearly every segment; the root path also starts with it,
     * so generated URLs begin with "/".
     */
    static final String PATH_SEPARATOR = "/";

    /**
     * Pet-policy codes for cats only, cats and dogs, and dogs only; handlePetPolicy picks at most
     * one of these or the two no-pet codes.
     */
    private static final String PET_POLICY_CATS_ALLOWED = "1";
    private static final String PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED = "3";
    private static final String PET_POLICY_DOGS_ALLOWED = "2";
    private static final String PET_POLICY_PATH_SEGMENT_PREFIX = "pets-";
    /**
     * Prefix for the listed-date segment; handleSincePathSegment follows it with the URL-encoded
     * UTC date string.
     */
    private static final String SINCE_PATH_SEGMENT_PREFIX = "since-";






    /**
     * Runs every handler in order on one builder. For example, propStatus "for_rent", city
     * "Austin", state "TX" and bedsMin 2 give "/homesforrent/Austin_TX/beds-2/". Reordering these
     * calls changes the URL, and handleQueryString must stay last because it may add "?".
     */
    public static String generate(SearchFilter plainSearchFilter) {
        StringBuilder stringBuilder = new StringBuilder();

        handleRootPath(plainSearchFilter, stringBuilder);
        handleLocationSegment(plainSearchFilter, stringBuilder);
        handlePrimaryPathSegment(plainSearchFilter, stringBuilder);
        handlePriceSegment(plainSearchFilter, stringBuilder);
        handleBedSegment(plainSearchFilter, stringBuilder);
        handleBathSegment(plainSearchFilter, stringBuilder);
        handleNewConstruction(plainSearchFilter, stringBuilder);
        handleNewListing(plainSearchFilter, stringBuilder);
        handlePriceReduced(plainSearchFilter, stringBuilder);
        handleHidePending(plainSearchFilter, stringBuilder);
        handleOpenHouse(plainSearchFilter, stringBuilder);
        handleFeatures(plainSearchFilter, stringBuilder);
        handleMatterport(plainSearchFilter, stringBuilder);
        handleLotSize(plainSearchFilter, stringBuilder);
        handleHomeSize(plainSearchFilter, stringBuilder);
        handleHomeAge(plainSearchFilter, stringBuilder);
        // handlePropertyType leaves its segment open when subtypes exist, and
        // handlePropertySubType closes it, so these two calls must stay next to each other.
        handlePropertyType(plainSearchFilter, stringBuilder);
        handlePropertySubType(plainSearchFilter, stringBuilder);
        handleDaysOnMarket(plainSearchFilter, stringBuilder);
        handleRadius(plainSearchFilter, stringBuilder);
        handleSort(plainSearchFilter, stringBuilder);
        handlePetPolicy(plainSearchFilter, stringBuilder);
        handleSincePathSegment(plainSearchFilter, stringBuilder);
        handleNoPropertyStatus(plainSearchFilter, stringBuilder);
        handlePoints(plainSearchFilter, stringBuilder);
        handleQueryString(plainSearchFilter, stringBuilder);

        return stringBuilder.toString();
    }

    /**
     * Writes "baths-" plus bathsMin. bathsMax only decides whether the segment appears, because
     * its value is not written. For example, bathsMin 2 gives "baths-2/".
     */
    private static void handleBathSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (has(searchFilter.bathsMin) || has(searchFilter.bathsMax)) {
            stringBuilder.append("baths-");

            if (searchFilter.bathsMin != null) {
                stringBuilder.append(searchFilter.bathsMin);
            }

            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Encodes a bed count of 0 as "studio". For example, min 0 and max 3 give "beds-studio-3/".
     * Min 0 alone gives "beds-studio-plus/", and min 2 alone gives "beds-2/". A max without a min
     * writes nothing.
     */
    private static void handleBedSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (has(searchFilter.bedsMin) && has(searchFilter.bedsMax)) {
            stringBuilder.append("beds-");

            if (searchFilter.bedsMin == 0) {
                stringBuilder.append("studio");
            } else {
                stringBuilder.append(searchFilter.bedsMin);
            }

            stringBuilder.append(HYPEN);

            if (searchFilter.bedsMax == 0) {
                stringBuilder.append("studio");
            } else {
                stringBuilder.append(searchFilter.bedsMax);
            }

            stringBuilder.append(PATH_SEPARATOR);
        } else if (has(searchFilter.bedsMin)) {
            stringBuilder.append("beds-");

            if (searchFilter.bedsMin == 0) {
                stringBuilder.append("studio").append(HYPEN).append("plus");
            } else {
                stringBuilder.append(searchFilter.bedsMin);
            }

            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    private static void handleDaysOnMarket(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Both a missing value and day_0 leave out the segment. Any other constant writes "dom-"
        // plus its getDays() value.
        if (searchFilter.daysSinceListingOnMarket == null || searchFilter.daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.day_0) {
            return;
        }

        stringBuilder.append(DAYS_ON_MARKET_PATH_SEGMENT_PREFIX);
        stringBuilder.append(String.valueOf(searchFilter.daysSinceListingOnMarket.getDays()));
        stringBuilder.append(PATH_SEPARATOR);
    }

    /**
     * The propertyFeatures string only decides whether to go on. The features themselves come from
     * six lists on the builder copy, combined in a fixed order. A single feature is written by its
     * long name when it has one, otherwise as "features-" plus its short name. Two or more
     * features are always written as short names run together with no delimiter, e.g. short names
     * X and Y give "features-XY/".
     */
    private static void handleFeatures(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (Strings.isEmpty(searchFilter.propertyFeatures)) {
            return;
        }

        List<WebFilter> propertyFeatures = new ArrayList<>();

        final SearchFilterBuilder builderCopy = searchFilter.getBuilderCopy();

        propertyFeatures.addAll(builderCopy.getLotFeatures());
        propertyFeatures.addAll(builderCopy.getPropertyFeaturesSale());
        propertyFeatures.addAll(builderCopy.getPropertyFeaturesRent());
        propertyFeatures.addAll(builderCopy.getCommunityFeatures());
        propertyFeatures.addAll(builderCopy.getNewYorkAmenityFeatureSale());
        propertyFeatures.addAll(builderCopy.getNewYorkAmenityFeatureRent());

        // A single feature prefers its long name; the multi-feature branch below uses only short
        // names.
        if (propertyFeatures.size() == 1) {
            WebFilter propertyFeature = propertyFeatures.get(0);
            if (propertyFeature.getLongName() != null) {
                stringBuilder.append(propertyFeature.getLongName());
            } else {
                stringBuilder.append("features-");
                stringBuilder.append(propertyFeature.getShortName());
            }
            stringBuilder.append(PATH_SEPARATOR);

        } else if (propertyFeatures.size() > 1) {

            stringBuilder.append("features-");
            for (WebFilter propertyFeature : propertyFeatures) {

                stringBuilder.append(propertyFeature.getShortName());
            }
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    private static void handleHidePending(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Null and false both leave the segment out; only true writes "pnd-hide/".
        if (searchFilter.excludePending == null) {
            return;
        }

        if (searchFilter.excludePending) {
            stringBuilder.append("pnd-hide");
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * When both ends are set, writes "age-" plus the min year, "+" and the max year, without
     * checking for HomeAge.any. When only the minimum is set, HomeAge.any is left out. A maximum
     * alone writes nothing.
     */
    private static void handleHomeAge(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (searchFilter.minimumHomeAge != null && searchFilter.maximumHomeAge != null) {
            stringBuilder.append(HOME_AGE_PATH_SEGMENT_PREFIX);
            stringBuilder.append(searchFilter.minimumHomeAge.getYear());
            stringBuilder.append("+");
            stringBuilder.append(searchFilter.maximumHomeAge.getYear());
            stringBuilder.append(PATH_SEPARATOR);
        } else if (searchFilter.minimumHomeAge != null && searchFilter.minimumHomeAge != HomeAge.any) {
            stringBuilder.append(HOME_AGE_PATH_SEGMENT_PREFIX);
            stringBuilder.append(searchFilter.minimumHomeAge.getYear());
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Works like handleHomeAge but joins the range with "-" and skips HomeSize.Any. For example,
     * min and max sizes with getSqFt values 1000 and 2000 give "sqft-1000-2000/".
     */
    private static void handleHomeSize(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (searchFilter.minimumHomeSize != null && searchFilter.maximumHomeSize != null) {
            stringBuilder.append("sqft-");
            stringBuilder.append(searchFilter.minimumHomeSize.getSqFt());
            stringBuilder.append(HYPEN);
            stringBuilder.append(searchFilter.maximumHomeSize.getSqFt());
            stringBuilder.append(PATH_SEPARATOR);
        } else if (searchFilter.minimumHomeSize != null && searchFilter.minimumHomeSize != HomeSize.Any) {
            stringBuilder.append("sqft-");
            stringBuilder.append(searchFilter.minimumHomeSize.getSqFt());
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Form-encodes the location as UTF-8, so "San Jose" becomes "location-San+Jose/". Every Java
     * platform must support UTF-8, so the catch is not expected to run.
     */
    private static void handleLocationSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (searchFilter.location != null) {
            try {
                stringBuilder.append("location-").append(URLEncoder.encode(searchFilter.location, "UTF-8"));
                stringBuilder.append(PATH_SEPARATOR);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like handleHomeSize with the "lot-sqft-" prefix: both ends give "lot-sqft-min-max/",
     * and a minimum alone is written unless it is LotSize.Any.
     */
    private static void handleLotSize(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (searchFilter.minimumLotSize != null && searchFilter.maximumLotSize != null) {
            stringBuilder.append(LOT_SIZE_PATH_SEGMENT_PREFIX);
            stringBuilder.append(searchFilter.minimumLotSize.getLotSize());
            stringBuilder.append(HYPEN);
            stringBuilder.append(searchFilter.maximumLotSize.getLotSize());
            stringBuilder.append(PATH_SEPARATOR);
        } else if (searchFilter.minimumLotSize != null && searchFilter.minimumLotSize != LotSize.Any) {
            stringBuilder.append(LOT_SIZE_PATH_SEGMENT_PREFIX);
            stringBuilder.append(searchFilter.minimumLotSize.getLotSize());
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    private static void handleMatterport(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Null and false both leave the segment out; only true writes "matterport/".
        if (searchFilter.isMatterport == null) {
            return;
        }

        if (searchFilter.isMatterport) {
            stringBuilder.append("matterport");
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Unlike the other boolean flags, false is not ignored here: true writes "shw-nc/", false
     * writes "nc-hide/", and only null writes nothing.
     */
    private static void handleNewConstruction(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (searchFilter.isNewConstruction == null) {
            return;
        }

        if (searchFilter.isNewConstruction) {
            stringBuilder.append(NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX);
        } else {
            stringBuilder.append(HIDE_NEW_CONSTRCUTION_PATH_SEGMENT_PREFIX);
        }

        stringBuilder.append(PATH_SEPARATOR);
    }

    private static void handleNewListing(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Null and false both leave the segment out; only true writes "shw-nl/".
        if (searchFilter.newListing == null) {
            return;
        }

        if (searchFilter.newListing) {
            stringBuilder.append("shw-nl");
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Appends with a trailing "/", like every other segment; only handlePoints and the query
     * string come after it.
     */
    private static void handleNoPropertyStatus(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // In the same null-status case, handleRootPath has already chosen the
        // "realestateandhomes-search" root, so the URL carries both markers.
        if (searchFilter.propStatus == null) {
            stringBuilder.append(NO_PROP_STATUS).append(PATH_SEPARATOR);
        }
    }

    private static void handleOpenHouse(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Only the presence of openHouseDateMin matters; the date itself is not written into the
        // URL.
        if (searchFilter.openHouseDateMin != null) {
            stringBuilder.append("shw-oh").append(PATH_SEPARATOR);
        }
    }

    private static void handlePetPolicy(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // The first matching branch wins, so at most one pet segment is written. Cats and dogs
        // together take precedence over either one alone, and the no-pet flags are read only when
        // neither cats nor dogs is true.
        if (searchFilter.allowsCats != null && searchFilter.allowsCats && searchFilter.allowsDogs != null && searchFilter.allowsDogs) {
            stringBuilder.append(PET_POLICY_PATH_SEGMENT_PREFIX).append(PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED).append(PATH_SEPARATOR);
        } else if (searchFilter.allowsCats != null && searchFilter.allowsCats) {
            stringBuilder.append(PET_POLICY_PATH_SEGMENT_PREFIX).append(PET_POLICY_CATS_ALLOWED).append(PATH_SEPARATOR);
        } else if (searchFilter.allowsDogs != null && searchFilter.allowsDogs) {
            stringBuilder.append(PET_POLICY_PATH_SEGMENT_PREFIX).append(PET_POLICY_DOGS_ALLOWED).append(PATH_SEPARATOR);
        } else if (searchFilter.noPetsAllowed != null && searchFilter.noPetsAllowed) {
            stringBuilder.append(PET_POLICY_PATH_SEGMENT_PREFIX).append(NO_PETS_ALLOWED).append(PATH_SEPARATOR);
        } else if (searchFilter.noPetPolicy != null && searchFilter.noPetPolicy) {
            stringBuilder.append(PET_POLICY_PATH_SEGMENT_PREFIX).append(NO_PET_POLICY).append(PATH_SEPARATOR);
        }
    }

    private static void handlePoints(SearchFilter searchFilter, StringBuilder stringBuilder) {
        try {
            // Viewport searches leave out this segment because handleQueryStringViewport sends the
            // same points in the "pos" query parameter instead. Here the points are URL-encoded,
            // so "(" and "," are escaped.
            if (searchFilter.points != null && !searchFilter.isViewPortSearch()) {
                stringBuilder.append("points-").append(URLEncoder.encode(searchFilter.points, "UTF-8")).append(PATH_SEPARATOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handlePriceReduced(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // Null and false both leave the segment out; only true writes "shw-pr/".
        if (searchFilter.priceReduced == null) {
            return;
        }

        if (searchFilter.priceReduced) {
            stringBuilder.append("shw-pr");
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Generate the price min-max path segment
     * price-[min]-[max]
     */
    private static void handlePriceSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // A missing end is written as "na". For example, only priceMin 100000 gives
        // "price-100000-na/", and only priceMax 500000 gives "price-na-500000/".
        if (has(searchFilter.priceMax) || has(searchFilter.priceMin)) {
            stringBuilder.append("price-");
            if (has(searchFilter.priceMin)) {
                stringBuilder.append(searchFilter.priceMin);
            } else {
                stringBuilder.append("na");
            }

            stringBuilder.append("-");

            if (has(searchFilter.priceMax)) {
                stringBuilder.append(searchFilter.priceMax);
            } else {
                stringBuilder.append("na");
            }

            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * This method generates the "Postal Code" OR "Neighborhood_City_State" OR "County-County_State"
     * OR "_State" path segment.
     */
    private static void handlePrimaryPathSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // A postal code takes priority and returns at once, so neighbourhood, city and county are
        // ignored when it is present.
        if (has(searchFilter.postalCode)) {
            stringBuilder.append(sanitize(searchFilter.postalCode)).append(PATH_SEPARATOR);
            return;
        }

        // The neighbourhood is only a prefix. For example, neighbourhood "Mission Bay", city "San
        // Francisco" and state "CA" give "Mission-Bay_San-Francisco_CA/". The state is written
        // without sanitizing.
        if (has(searchFilter.neighbourhood)) {
            stringBuilder.append(sanitize(searchFilter.neighbourhood)).append("_");
        }

        if (has(searchFilter.city) && has(searchFilter.state)) {
            stringBuilder.append(sanitize(searchFilter.city)).append('_').append(searchFilter.state).append(PATH_SEPARATOR);
        } else if (has(searchFilter.state) && searchFilter.county != null) {
            stringBuilder.append(sanitize(searchFilter.county)).append("-County").append("_").append(searchFilter.state).append(PATH_SEPARATOR);
        } else if(has(searchFilter.state)){
            stringBuilder.append("_").append(searchFilter.state).append(PATH_SEPARATOR);
        }
    }

    /**
     * Maps each comma-separated subtype name to its PropertySubType short name. If property types
     * were written, the short names are added to that open segment, each after a leading comma.
     * Otherwise a separate "type-" segment is started. Subtype names are written only when the
     * builder's status is for_sale.
     */
    private static void handlePropertySubType(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (Strings.isEmpty(searchFilter.propertySubTypes)) {
            return;
        }

        try {
            int itemCount = 0;

            final SearchFilterBuilder builderCopy = searchFilter.getBuilderCopy();

            final PropertyStatus propertyStatus = builderCopy.getPropertyStatus();

            if (Strings.isNonEmpty(searchFilter.propertyTypes)) {
                // Append the property sub types to the property type segment
                if(searchFilter.propertySubTypes.contains(",")){
                    // The split does no trimming, so each part must match a PropertySubType
                    // constant name exactly. Otherwise valueOf throws, the catch prints the error,
                    // and generation continues.
                    String[] propertySubTypesArr = searchFilter.propertySubTypes.split(",");
                    for (String subtype : propertySubTypesArr) {
                        if(propertyStatus != null && propertyStatus == PropertyStatus.for_sale){
                            stringBuilder.append(",");
                            stringBuilder.append(PropertySubType.valueOf(subtype).getShortName());
                        }
                    }
                }else{
                    if(propertyStatus != null && propertyStatus == PropertyStatus.for_sale){
                        stringBuilder.append(",");
                        stringBuilder.append(PropertySubType.valueOf(searchFilter.propertySubTypes).getShortName());
                    }
                }

            } else {
                // Set the property sub type
                stringBuilder.append("type-");
                if(searchFilter.propertySubTypes.contains(",")){
                    String[] propertySubTypesArr = searchFilter.propertySubTypes.split(",");
                    for (String subtype : propertySubTypesArr) {
                        // itemCount only spaces the comma-joined list; the first subtype gets no
                        // leading comma in this separate segment.
                        if(itemCount > 0){
                            stringBuilder.append(",");
                        }
                        if(propertyStatus != null && propertyStatus == PropertyStatus.for_sale){
                            stringBuilder.append(PropertySubType.valueOf(subtype).getShortName());
                        }
                        itemCount++;
                    }
                }else{
                    if(propertyStatus != null && propertyStatus == PropertyStatus.for_sale){
                        stringBuilder.append(PropertySubType.valueOf(searchFilter.propertySubTypes).getShortName());
                    }
                }
            }

            // Closes whichever type segment is open: the one handlePropertyType left open, or the
            // "type-" segment started above.
            stringBuilder.append(PATH_SEPARATOR);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each comma-separated type name through one of four enums. The New York experience flag
     * chooses the NY enums, and a for_rent status chooses the rent enum; any other status,
     * including null, uses the sale enum. For example, names A and B give "type-" plus shortA +
     * "," + shortB.
     */
    private static void handlePropertyType(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (Strings.isEmpty(searchFilter.propertyTypes)) {
            return;
        }

        try {
            int itemCount = 0;

            final SearchFilterBuilder builderCopy = searchFilter.getBuilderCopy();

            final PropertyStatus propertyStatus = builderCopy.getPropertyStatus();

            // Set the property type
            stringBuilder.append("type-");

            if (searchFilter.getBuilderCopy().isNewYorkExperience()) {
                if (searchFilter.propertyTypes.contains(",")) {
                    String[] propertyTypesArr = searchFilter.propertyTypes.split(",");
                    for (String type : propertyTypesArr) {
                        if(itemCount > 0){
                            stringBuilder.append(",");
                        }

                        // A status that is null or not for_rent goes to the sale enum here, as it
                        // does in the non-NY branch below.
                        if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                            stringBuilder.append(PropertyTypeNYRent.valueOf(type).getShortName());
                        } else {
                            stringBuilder.append(PropertyTypeNYSale.valueOf(type).getShortName());
                        }
                        itemCount++;
                    }
                } else {
                    if (propertyStatus != null && propertyStatus == PropertyStatus.for_rent) {
                        stringBuilder.append(PropertyTypeNYRent.valueOf(searchFilter.propertyTypes).getShortName());
                    } else {
                        stringBuilder.append(PropertyTypeNYSale.valueOf(searchFilter.propertyTypes).getShortName());
                    }

                }
            } else {
                if(searchFilter.propertyTypes.contains(",")){
                    String[] propertyTypesArr = searchFilter.propertyTypes.split(",");
                    for (String type : propertyTypesArr) {
                        if(itemCount > 0){
                            stringBuilder.append(",");
                        }
                        if(propertyStatus != null && propertyStatus == PropertyStatus.for_rent){
                            stringBuilder.append(PropertyTypeRent.valueOf(type).getShortName());
                        }else{
                            stringBuilder.append(PropertyTypeSale.valueOf(type).getShortName());
                        }
                        itemCount++;
                    }
                }else{
                    if(propertyStatus != null && propertyStatus == PropertyStatus.for_rent){
                        stringBuilder.append(PropertyTypeRent.valueOf(searchFilter.propertyTypes).getShortName());
                    }else{
                        stringBuilder.append(PropertyTypeSale.valueOf(searchFilter.propertyTypes).getShortName());
                    }

                }
            }

            // When subtypes follow, the separator is left off so that handlePropertySubType can
            // add ",subtype" to this same segment and then close it.
            if (Strings.isEmpty(searchFilter.propertySubTypes)) {
                stringBuilder.append(PATH_SEPARATOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This adds the query string params, EG:
     * ?street=[street]&pos=[points],[zoom]&saved_search_id=[id]
     */
    private static void handleQueryString(SearchFilter searchFilter, StringBuilder stringBuilder){
        Map<String, String> qsMap = new HashMap<String, String>();

        // Add street param if present
        handleQueryStringStreet(searchFilter, qsMap);

        // Add viewport params if required
        handleQueryStringViewport(searchFilter, qsMap);

        // Add saved search id if required
        handleQueryStringSavedSearchId(searchFilter, qsMap);

        // --- Now that we have all the parameters -- construct the query string ---
        if(qsMap.size() > 0){
            StringBuilder sb = new StringBuilder();

            for (String param : qsMap.keySet()) {
                // Adds "&" before every parameter except the first.
                if(sb.length() > 0){
                    sb.append("&");
                }

                // append the param name
                sb.append(param);
                sb.append("=");

                // append the param value (encoded)
                try {
                    sb.append(URLEncoder.encode(qsMap.get(param), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // append to url
            stringBuilder.append("?");
            stringBuilder.append(sb);
        }
    }

    /**
     * Adds the saved search id unchanged; it is encoded later with the other values.
     */
    private static void handleQueryStringSavedSearchId(SearchFilter searchFilter, Map<String, String> qsMap) {
        if(searchFilter.savedSearchId != null){
            qsMap.put("saved_search_id", searchFilter.savedSearchId);
        }
    }

    // street
    private static void handleQueryStringStreet(SearchFilter searchFilter, Map<String, String> qsMap) {
        if(searchFilter.street != null){
            qsMap.put("street", searchFilter.street);
        }
    }

    // ViewPort params
    private static void handleQueryStringViewport(SearchFilter searchFilter, Map<String, String> qsMap) {
        if(searchFilter.isViewPortSearch()){
            qsMap.put("pos", searchFilter.points.replace("(", "").replace(")", "") + "," + searchFilter.zoom);
        }
    }

    private static void handleRadius(SearchFilter searchFilter, StringBuilder stringBuilder) {
        // The radius value is written as its own string form, with no formatting or units.
        if(searchFilter.radius != null){
            stringBuilder.append("radius-");
            stringBuilder.append(searchFilter.radius);
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Chooses the first path element by comparing propStatus with enum constant names.
     * not_for_sale with isRecentlySold set gives "soldhomeprices" for true or
     * "propertyrecord-search" for false. for_sale with isForeclosure true gives "foreclosures",
     * and for_rent gives "homesforrent". Every other case, including not_for_sale with
     * isRecentlySold null, falls to "realestateandhomes-search".
     */
    private static void handleRootPath(SearchFilter searchFilter, StringBuilder stringBuilder) {

        if (searchFilter.isRecentlySold != null && searchFilter.propStatus != null
                && PropertyStatus.not_for_sale.name().equals(searchFilter.propStatus)) {
            stringBuilder.append(PATH_SEPARATOR)
                    .append(searchFilter.isRecentlySold ? "soldhomeprices" : "propertyrecord-search")
                    .append(PATH_SEPARATOR);
        } else if (searchFilter.isForeclosure != null && searchFilter.isForeclosure && searchFilter.propStatus != null
                && PropertyStatus.for_sale.name().equals(searchFilter.propStatus)) {
            stringBuilder.append(PATH_SEPARATOR).append("foreclosures").append(PATH_SEPARATOR);
        } else if (searchFilter.propStatus != null && PropertyStatus.for_rent.name().equals(searchFilter.propStatus)) {
            stringBuilder.append(PATH_SEPARATOR).append("homesforrent").append(PATH_SEPARATOR);
        } else {
            stringBuilder.append(PATH_SEPARATOR).append("realestateandhomes-search").append(PATH_SEPARATOR);
        }
    }

    /**
     * Generate the listed date path segment
     * since-[URL encoded listed date min in UTC]
     */
    private static void handleSincePathSegment(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (Strings.isEmpty(searchFilter.listedDateMinUtcTimeZoneString)) {
            return;
        }

        try {
            // The date string is form-encoded, so characters such as ":" and spaces are escaped
            // before they go into the path.
            stringBuilder.append(SINCE_PATH_SEGMENT_PREFIX).append(URLEncoder.encode(searchFilter.listedDateMinUtcTimeZoneString, "UTF-8")).append(PATH_SEPARATOR);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private static void handleSort(SearchFilter searchFilter, StringBuilder stringBuilder) {
        if (Strings.isEmpty(searchFilter.mapiSortOrder)) {
            return;
        }

        // Turns the API sort value into its URL form. If the lookup gives an empty result, the
        // segment is left out.
        final String urlSort = SortLookup.getSortForUrl(searchFilter.mapiSortOrder);

        if(Strings.isNonEmpty(urlSort)) {
            stringBuilder.append(urlSort);
            stringBuilder.append(PATH_SEPARATOR);
        }
    }

    /**
     * Replaces only spaces, with "-"; no other character is encoded, so callers pass raw names
     * such as "San Francisco" and get "San-Francisco".
     */
    private static String sanitize(String unsafe) {
        return unsafe.replace(" ", "-");
    }

    /**
     * Tests only for null, so 0, false and empty strings count as present. This is why bedsMin 0
     * still gives a studio segment.
     */
    static boolean has(Object field) {
        return field != null;
    }
}
