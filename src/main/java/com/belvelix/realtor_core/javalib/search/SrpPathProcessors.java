/*
 * Builds the lists of segment processors used to turn a search URL path into filters, and provides
 * checks and rewrites for such paths. Each enum constant pairs one processor with two flags that
 * decide whether it joins the rental list, the for-sale list or both, and both getters keep enum
 * declaration order. isValidSearchUri gates the other checks, isRentalUrl picks which list to use,
 * and getRecognizedOrUnRecognizedSearchUrlPathSegments scores every path segment against that list
 * to sort segments into understood and not understood. The other static helpers score feature
 * segments, rewrite encoded redirect URLs and decide whether a filter builder describes a New York
 * search.
 */
package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.constants.SrpRoots;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.processors.BathsPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.BedsPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.BuildingFlagPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.CityPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.CommunityLotFeaturesPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.CountyPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.DaysOnMarketPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.ForSaleRootPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.ForeclosurePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HeatingCoolingTypeSalePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HideForeclosurePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HideNewConstructionPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HidePendingContingentPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HomeAgePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.HomeSizePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.LocationPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.LotSizePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NeighbourhoodPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NewConstructionPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NewListingsPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NewYorkAmenityFeatureRentPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NewYorkAmenityFeatureSalePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.NoPropertyStatusPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.OpenHousePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.ParkingTypeSalePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PetPolicyPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PointsPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PricePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PriceReducedPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PropertyFeatureRentPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PropertyFeatureSalePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PropertyIdPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PropertyRecordRootPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.PropertyTypePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.RadiusPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.RecentlySoldRootPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.RentalsRootPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.SavedSearchIdPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.SchoolDistrictPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.SchoolPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.SincePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.SortPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.StatePathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.TourPathProcessor;
import com.belvelix.realtor_core.javalib.search.processors.ZipPathProcessor;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.UrlUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A helper class to allow processing search paths to SearchClasses.
 */
@SuppressWarnings("SpellCheckingInspection")
public class SrpPathProcessors {

    /**
     * Query-string key that carries a whole search path. Its presence alone makes a URL valid and
     * counts as fully understood, and URL2Search reads segments from its value instead of the URL
     * path.
     */
    public static final String QUERYSTRING_PARAMETER = "searchpath";

    public static final String HTTPS = "https";
    /**
     * Score that getFeaturePathProcessingScore returns on a match. It is above zero, which the
     * segment loops in this class treat as a match.
     */
    public static final int SUCCESS_NORMAL = 200;
    public static final String PATH_IDENTIFIER_SINCE = "since-";
    public static final String NO_PROP_STATUS = "no-prop-status";
    public static final String HYPEN = "-";
    public static final String UNDERSCORE = "_";
    public static final String FEATURE_PREFIX = "features-";
    /**
     * Feature abbreviations sit in the second hyphen-separated part of a feature segment and are
     * read two characters at a time.
     */
    public static final int FEATURE_ABBREVIATIONS_POSITION = 1;
    public static final int FEATURE_ABBR_LENGTH = 2;
    /**
     * Marker that getBrazeSpecificDecodedUrl replaces with the https scheme. URL2Search checks for
     * it together with PATH_IDENTIFIER_SINCE before decoding.
     */
    public static final String MOVE_RDC = "Move-rdc";

    /**
     * Single registry of processor instances. Each constant builds its processor once when the
     * enum loads, so every list returned by the getters shares the same objects. Declaration order
     * matters: URL2Search applies matching processors in this order, and on equal scores the
     * earlier constant wins when segments are classified. The first flag selects the rental list
     * and the second selects the for-sale list. For example, RENTAL_ROOT_PROCESSOR appears only in
     * the rental list, and FOR_SALE_ROOT_PROCESSOR appears only in the for-sale list.
     */
    enum PathProcessors {

        FOR_SALE_ROOT_PROCESSOR(new ForSaleRootPathProcessor(), false, true),
        RECENTLY_SOLD_PROCESSOR(new RecentlySoldRootPathProcessor(), false, true),
        RENTAL_ROOT_PROCESSOR(new RentalsRootPathProcessor(), true, false),
        PROPERTY_RECORD_ROOT_PROCESSOR(new PropertyRecordRootPathProcessor(), false, true),
        POLYGON_PATH_PROCESSOR(new PointsPathProcessor(), true, true),
        CITY_PATH_PROCESSOR(new CityPathProcessor(), true, true),
        STATE_PATH_PROCESSOR(new StatePathProcessor(), true, true),
        NEIGHBORHOOD_PROCESSOR(new NeighbourhoodPathProcessor(), true, true),
        ZIP_PROCESSOR(new ZipPathProcessor(), true, true),
        COUNTY_PROCESSOR(new CountyPathProcessor(), true, true),
        TOUR_PROCESSOR(new TourPathProcessor(), true, true),
        DAYS_ON_MARKET_PROCESSOR(new DaysOnMarketPathProcessor(), true, true),
        PRICE_PROCESSOR(new PricePathProcessor(), true, true),
        BEDS_PROCESSOR(new BedsPathProcessor(), true, true),
        BATHS_PROCESSOR(new BathsPathProcessor(), true, true),
        NEW_CONSTRUCTION_PROCESSOR(new NewConstructionPathProcessor(), false, true),
        NEW_LISTING_PROCESSOR(new NewListingsPathProcessor(), true, true),
        PRICE_REDUCED_PROCESSOR(new PriceReducedPathProcessor(), true, true),
        HIDE_PENDING_CONTINGENT_PROCESSOR(new HidePendingContingentPathProcessor(), false, true),
        OPEN_HOUSE_PROCESSOR(new OpenHousePathProcessor(), true, true),
        FORECLOSURE_PROCESSOR(new ForeclosurePathProcessor(), false, true),
        HIDE_FORECLOSURE_PROCESSOR(new HideForeclosurePathProcessor(), false, true),
        COMMUNITY_LOT_FEATURES_PROCESSOR(new CommunityLotFeaturesPathProcessor(), true, true),
        HEATING_COOLING_FEATURE_SALE(new HeatingCoolingTypeSalePathProcessor(), false, true),
        PARKING_FEATURE_SALE(new ParkingTypeSalePathProcessor(), false, true),
        PROPERTY_FEATURE_SALE(new PropertyFeatureSalePathProcessor(), false, true),
        PROPERTY_FEATURE_RENT(new PropertyFeatureRentPathProcessor(), true, false),
        NEW_YORK_AMENITY_FEATURE_SALE(new NewYorkAmenityFeatureSalePathProcessor(), false, true),
        NEW_YORK_AMENITY_FEATURE_RENT(new NewYorkAmenityFeatureRentPathProcessor(), true, false),
        PROPERTY_TYPE_PROCESSOR(new PropertyTypePathProcessor(), true, true),
        HOME_SIZE_PROCESSOR(new HomeSizePathProcessor(), true, true),
        LOT_SIZE_PROCESSOR(new LotSizePathProcessor(), true, true),
        HOME_AGE_PROCESSOR(new HomeAgePathProcessor(), true, true),
        LOCATION_PROCESSOR(new LocationPathProcessor(), true, true),
        RADIUS_PROCESSOR(new RadiusPathProcessor(), true, true),
        SORT_PROCESSOR(new SortPathProcessor(), true, true),
        HIDE_NEW_CONSTRUCTION_PROCESSOR(new HideNewConstructionPathProcessor(), false, true),
        PET_POLICY_PROCESSOR(new PetPolicyPathProcessor(), true, false),
        SINCE_PROCESSOR(new SincePathProcessor(), true, true),
        NO_PROP_STATUS_PROCESSOR(new NoPropertyStatusPathProcessor(), true, true),
        PROPERTY_ID_PROCESSOR(new PropertyIdPathProcessor(), true, true),
        IS_BUILDING_PROCESSOR(new BuildingFlagPathProcessor(), true, true),
        SAVED_SEARCH_ID_PROCESSOR(new SavedSearchIdPathProcessor(), true, true),
        SCHOOL_ID_PROCESSOR(new SchoolPathProcessor(), true, true),
        SCHOOL_DISTRICT_ID_PROCESSOR(new SchoolDistrictPathProcessor(), true, true),
        ;
        final boolean isRental;
        final boolean isForSale;
        final ISrpPathProcessor pathProcessor;

        PathProcessors(ISrpPathProcessor pathProcessor, boolean isRental, boolean isForSale) {
            this.pathProcessor = pathProcessor;
            this.isRental = isRental;
            this.isForSale = isForSale;
        }
    }
    /** Get the path segment processors for handling search paths into SearchClasses.
     * @return a list of ISrpPathProcessor to process the segments of a search path.
     */
    public static List<ISrpPathProcessor> getForSaleProcessors() {
        // Builds a new list on every call, so a caller can change it without affecting later
        // calls. With the current table, four constants are left out: the rental root, rent
        // property features, New York rent amenities and pet policy.
        List<ISrpPathProcessor> forSaleProcessors = new ArrayList<>();
        for (PathProcessors pathProcessor : PathProcessors.values()) {
            if (pathProcessor.isForSale) {
                forSaleProcessors.add(pathProcessor.pathProcessor);
            }
        }
        return forSaleProcessors;
    }

    /** Get the path segment processors for handling search paths into SearchClasses.
     * @return a list of ISrpPathProcessor to process the segments of a search path.
     */
    public static List<ISrpPathProcessor> getRentalProcessors() {
        // Does the same walk keyed on isRental. It drops the for-sale-only constants, such as the
        // for-sale, recently-sold and property-record roots, the sale feature processors, and the
        // foreclosure, pending and new-construction filters.
        List<ISrpPathProcessor> rentalProcessors = new ArrayList<>();
        for (PathProcessors pathProcessor : PathProcessors.values()) {
            if (pathProcessor.isRental) {
                rentalProcessors.add(pathProcessor.pathProcessor);
            }
        }
        return rentalProcessors;
    }

    /** Determines if the search path seems to be a rental search or not. */
    public static boolean isRentalUrl(String searchPath) {
        // An invalid path is never rental, so callers fall back to the for-sale processors. The
        // path must be non-null because isValidSearchUri calls contains on it.
        if (!isValidSearchUri(searchPath)) {
            return false;
        }

        // A substring test over the whole string, not a segment match, so the word appearing
        // anywhere in the host, path or query makes the URL rental.
        return searchPath.contains("apartments") || searchPath.contains("rentals") || searchPath.contains("homesforrent");
    }

    /**
     * Returns the list of segments that we have or do not have understanding for from the search path.
     *
     * @param searchPath - The search path to parse
     * @param recognized - true for the recognized segments, false for the unrecognized ones
     * @return list of recognized or unrecognized path segments
     */
    public static List<String> getRecognizedOrUnRecognizedSearchUrlPathSegments(String searchPath, boolean recognized) {
        // Both lists are filled in a single pass, but only the one selected by recognized is
        // returned.
        List<String> recognizedSegments = Lists.newArrayList();
        List<String> unrecognizedSegments = Lists.newArrayList();
        if (Strings.isEmpty(searchPath)) {
            return Collections.emptyList();
        }
        if (!isValidSearchUri(searchPath)) {
            return Collections.emptyList();
        }
        // The segment index i counts the leading empty string produced by an absolute path: "/a/b"
        // splits to ["", "a", "b"]. The empty slot is skipped below, but "a" is scored at position
        // 1. A path that fails to parse gives no segments, so both lists stay empty.
        String[] originalSegments = getPathSegments(searchPath);
        // Uses the same rental test as URL2Search, so classification here uses the same processor
        // set that URL2Search would apply.
        List<ISrpPathProcessor> processors = isRentalUrl(searchPath) ? getRentalProcessors() : getForSaleProcessors();
        for (int i = 0; i < originalSegments.length; i++) {
            // for each processor, check if it should apply
            if (!Strings.isEmpty(originalSegments[i])) {
                // Holds the best-scoring processor so far. It stays null when no processor scores
                // above zero.
                ISrpPathProcessor context = null;
                for (ISrpPathProcessor processor : processors) {
                    int score = processor.getScore(originalSegments[i], i);
                    // for each processor left for the current pathSegment we need to identify which
                    // one is the most expected processor to go the first one.
                    // When criss cross multiple paths they may accidentally collide but one should be most closely matched.
                    if (score > 0 && (context == null || context.getScore(originalSegments[i], i) < score)) {
                        context = processor;
                    }
                }
                // A segment counts as recognized when at least one processor scores it above zero.
                // Which processor wins does not change the outcome here.
                if (context != null && recognized) {
                    recognizedSegments.add(originalSegments[i]);
                } else if (context == null && !recognized) {
                    unrecognizedSegments.add(originalSegments[i]);
                }
            }
        }
        return !recognized ? unrecognizedSegments : recognizedSegments;
    }

    /**
     * This function returns the path segments of a uri
     *
     * @return String array
     */
    private static String[] getPathSegments(String searchPath) {
        if (Strings.isEmpty(searchPath)) {
            return new String[]{};
        }

        String[] originalSegments;
        // URI.create throws IllegalArgumentException on characters such as spaces or braces. An
        // opaque URI has a null getPath, so the split throws. Both cases are printed and give an
        // empty array, so such input yields no segments.
        try {
            URI base = URI.create(searchPath);
            String path = base.getPath();
            originalSegments = path.split("/");
        } catch (Exception e) {
            e.printStackTrace();
            originalSegments = new String[]{};
        }
        return originalSegments;
    }

    /**
     * This function is to handle the special feature search in redirect response
     *
     * @param segment - path segment
     * @param filters - the supported filter list by the platform
     * @return the primary indexing score
     */

    public static int getFeaturePathProcessingScore(String segment, List<WebFilter> filters) {
        // Feature segments look like "features-XXYY...", where the text after the first hyphen is
        // a run of two-character abbreviations. A segment with nothing after the prefix keeps its
        // trailing empty part, so segments[1] is empty rather than out of bounds.
        if (segment.contains(FEATURE_PREFIX)) {
            // Index 1 is the text after the first hyphen in the whole segment, so the
            // abbreviations are read correctly only when the prefix starts the segment. For
            // "a-features-xy", part 1 is "features".
            String[] segments = segment.split(HYPEN, -1);
            String featureOrigin = segments[FEATURE_ABBREVIATIONS_POSITION];
            if (Strings.isEmpty(featureOrigin)) {
                // Returns zero at once, so a bare "features-" segment never reaches the long-name
                // check below.
                return 0;
            }
            // Integer division drops an odd last character: "abcde" gives two abbreviations, "ab"
            // and "cd", and "e" is never checked.
            int abbrCounts = featureOrigin.length() / FEATURE_ABBR_LENGTH;
            for(int i = 0; i < abbrCounts; i++) {
                try {
                    String abbrType = featureOrigin.substring(i * FEATURE_ABBR_LENGTH, i * FEATURE_ABBR_LENGTH + FEATURE_ABBR_LENGTH);
                    for (WebFilter webFilter : filters) {
                        String abbr = webFilter.getShortName();
                        // One abbreviation equal to any filter's short name is enough for a match.
                        // The comparison is exact and case-sensitive.
                        if (Strings.isNonEmpty(abbr) && abbr.equals(abbrType)) {
                            return SUCCESS_NORMAL;
                        }
                    }
                } catch (Exception e) {
                    // skip because unexpected url segment feature format
                }
            }
        }
        // Reached by non-feature segments and by feature segments with no matching abbreviation. A
        // filter's long name appearing anywhere in the segment as a substring also counts as a
        // match.
        for (WebFilter webFilter : filters) {
            String label = webFilter.getLongName();
            if (Strings.isNonEmpty(label) && segment.contains(label)) {
                return SUCCESS_NORMAL;
            }
        }
        return 0;
    }

    /**
     * Decodes the url and re-encodes it based on SRP segment restrictions.
     *
     * @param segment The search url in redirect responses
     * @return the re-encoded url, or null if the decoded url is empty
     */
    public static String getBrazeSpecificDecodedUrl(String segment) {
        String suggestedSegment = UrlUtils.getDecodedUrl(segment);
        if (Strings.isEmpty(suggestedSegment)) {
            return null;
        }
        if (suggestedSegment.contains(MOVE_RDC)) {
            suggestedSegment = suggestedSegment.replace(MOVE_RDC, HTTPS);
        }
        // Order matters. Replacing ", " before the bare comma turns "Austin, TX" into "Austin_TX".
        // Done the other way round, it would become "Austin_ TX" and then "Austin_-TX".
        if (suggestedSegment.contains(", ")) {
            suggestedSegment = suggestedSegment.replaceAll(", ", UNDERSCORE);
        }
        if (suggestedSegment.contains(",")) {
            suggestedSegment = suggestedSegment.replaceAll(",", UNDERSCORE);
        }
        // Runs of whitespace collapse to one hyphen, so "New  York" becomes "New-York". The guard
        // checks only for a plain space, so text containing only tabs or newlines is left as is.
        if (suggestedSegment.contains(" ")) {
            suggestedSegment = suggestedSegment.replaceAll("\\s+", HYPEN);
        }
        return suggestedSegment;
    }

    /**
     * The whole string must be one or more ASCII digits. An empty string, a sign or a decimal
     * point gives false, and a null string throws.
     */
    public static boolean isNumeric(String s) {
        return s.matches("\\d+");
    }

    /**
     * An explicit setting on the builder wins. Only when none was set is the answer derived from
     * city, county, state and postal code. URL2Search calls this after applying every segment, so
     * the location fields are filled by then.
     */
    public static boolean isNewYorkSearch(SearchFilterBuilder builder) {
        if (builder.isNewYorkExperienceSet()) {
            return builder.isNewYorkExperience();
        } else {
            return NYCLocationChecker.isNewYorkExperience(builder.getCity(),
                    builder.getCounty(),
                    builder.getState(),
                    builder.getPostalCode());
        }
    }

    /**
     * Determine if the provided search path is extracting all the path information into a SearchFilter Class
     *
     * @param searchPath - The search path to parse
     * @return true if all path information is handled
     */
    public static boolean isSearchUrlUnderstoodFully(String searchPath) {
        if (Strings.isEmpty(searchPath)) {
            return false;
        }

        if (!isValidSearchUri(searchPath)) {
            return false;
        }

        // Passing false returns the segments no processor scored above zero.
        List<String> recognizedPathSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(searchPath, false);
        System.out.println(recognizedPathSegments.toString());
        // A searchpath parameter returns true even when URL path segments are unrecognized,
        // because URL2Search then takes its segments from that parameter.
        if (searchPath.contains(SrpPathProcessors.QUERYSTRING_PARAMETER)) {
            return true;
        }

        // A list size is never negative, so this is true exactly when no unrecognized segment was
        // found.
        return recognizedPathSegments.size() <= 0;
    }

    /**
     * Accepts any of three substring matches: the searchpath key, "homesforrent", or ".com/"
     * followed by one of SrpRoots.VALID_SRP_BASES. The last check needs ".com/" in the string, so
     * a bare path such as "/x/y" passes only through the first two checks. A null path throws.
     */
    public static boolean isValidSearchUri(String searchPath) {
        if (searchPath.contains(QUERYSTRING_PARAMETER)) {
            return true;
        }

        if (searchPath.contains("homesforrent")) {
            return true;
        }

        for (String mapping : SrpRoots.VALID_SRP_BASES) {
            if (searchPath.contains(".com/" + mapping)) {
                return true;
            }
        }
        return false;
    }

}
