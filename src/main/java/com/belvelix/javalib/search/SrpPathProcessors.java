/*
 * Parses and classifies search-page URLs by path segment: isValidSearchUri decides whether a URL
 * qualifies, isRentalUrl picks the rental or for-sale processor list from the PathProcessors enum
 * flags, and each non-empty segment is scored against that list to find which segments some
 * processor recognizes. A decoding helper rewrites an encoded URL so commas and spaces become
 * underscores and hyphens before parsing. getFeaturePathProcessingScore returns 200 when a segment
 * names a known feature by two-character abbreviation or by long name. All methods are static, and
 * the only shared state is the enum's processor instances, built once and reused by every call.
 */
package com.belvelix.javalib.search;

import com.belvelix.javalib.location.NYCLocationChecker;
import com.belvelix.javalib.model.constants.SrpRoots;
import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.processors.BathsPathProcessor;
import com.belvelix.javalib.search.processors.BedsPathProcessor;
import com.belvelix.javalib.search.processors.BuildingFlagPathProcessor;
import com.belvelix.javalib.search.processors.CityPathProcessor;
import com.belvelix.javalib.search.processors.CommunityLotFeaturesPathProcessor;
import com.belvelix.javalib.search.processors.CountyPathProcessor;
import com.belvelix.javalib.search.processors.DaysOnMarketPathProcessor;
import com.belvelix.javalib.search.processors.ForSaleRootPathProcessor;
import com.belvelix.javalib.search.processors.ForeclosurePathProcessor;
import com.belvelix.javalib.search.processors.HideNewConstructionPathProcessor;
import com.belvelix.javalib.search.processors.HidePendingContingentPathProcessor;
import com.belvelix.javalib.search.processors.HomeAgePathProcessor;
import com.belvelix.javalib.search.processors.HomeSizePathProcessor;
import com.belvelix.javalib.search.processors.LocationPathProcessor;
import com.belvelix.javalib.search.processors.LotSizePathProcessor;
import com.belvelix.javalib.search.processors.MatterportPathProcessor;
import com.belvelix.javalib.search.processors.NeighbourhoodPathProcessor;
import com.belvelix.javalib.search.processors.NewConstructionPathProcessor;
import com.belvelix.javalib.search.processors.NewListingsPathProcessor;
import com.belvelix.javalib.search.processors.NewYorkAmenityFeatureRentPathProcessor;
import com.belvelix.javalib.search.processors.NewYorkAmenityFeatureSalePathProcessor;
import com.belvelix.javalib.search.processors.NoPropertyStatusPathProcessor;
import com.belvelix.javalib.search.processors.OpenHousePathProcessor;
import com.belvelix.javalib.search.processors.PetPolicyPathProcessor;
import com.belvelix.javalib.search.processors.PointsPathProcessor;
import com.belvelix.javalib.search.processors.PricePathProcessor;
import com.belvelix.javalib.search.processors.PriceReducedPathProcessor;
import com.belvelix.javalib.search.processors.PropertyFeatureRentPathProcessor;
import com.belvelix.javalib.search.processors.PropertyFeatureSalePathProcessor;
import com.belvelix.javalib.search.processors.PropertyIdPathProcessor;
import com.belvelix.javalib.search.processors.PropertyRecordRootPathProcessor;
import com.belvelix.javalib.search.processors.PropertyTypePathProcessor;
import com.belvelix.javalib.search.processors.RadiusPathProcessor;
import com.belvelix.javalib.search.processors.RecentlySoldRootPathProcessor;
import com.belvelix.javalib.search.processors.RentalsRootPathProcessor;
import com.belvelix.javalib.search.processors.SavedSearchIdPathProcessor;
import com.belvelix.javalib.search.processors.SincePathProcessor;
import com.belvelix.javalib.search.processors.SortPathProcessor;
import com.belvelix.javalib.search.processors.ZipPathProcessor;
import com.belvelix.utils.Lists;
import com.belvelix.utils.Strings;
import com.belvelix.utils.UrlUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SrpPathProcessors {

    /**
     * The part after "features-" is read in fixed two-character chunks, each compared with a
     * filter's short name.
     */
    public static final int FEATURE_ABBR_LENGTH = 2;
    public static final int FEATURE_ABBREVIATIONS_POSITION = 1;
    public static final String FEATURE_PREFIX = "features-";
    public static final String HTTPS = "https";
    public static final String HYPEN = "-";
    /**
     * Every occurrence is replaced with "https" when decoding, and together with
     * PATH_IDENTIFIER_SINCE it is how URL2Search detects the encoded form.
     */
    public static final String MOVE_RDC = "Move-rdc";
    public static final String NO_PROP_STATUS = "no-prop-status";
    public static final String PATH_IDENTIFIER_SINCE = "since-";
    /**
     * A URL containing this text anywhere counts as a valid, fully understood search URL, and
     * URL2Search parses its query value instead of the URL path.
     */
    public static final String QUERYSTRING_PARAMETER = "searchpath";
    public static final int SUCCESS_NORMAL = 200;
    public static final String UNDERSCORE = "_";

    /**
     * Get a decoded Braze specific url
     */

    public static String getBrazeSpecificDecodedUrl(String encodedUrl) {
        // An empty decoding result yields null rather than an empty string.
        String decodedSearchURLStr = UrlUtils.getDecodedUrl(encodedUrl);

        if (Strings.isEmpty(decodedSearchURLStr)) {
            return null;
        }

        if (decodedSearchURLStr.contains(MOVE_RDC))
            decodedSearchURLStr = decodedSearchURLStr.replace(MOVE_RDC, HTTPS);
        // Comma-space is replaced before a bare comma so it becomes one underscore; in the other
        // order "Austin, TX" would become "Austin_ TX" and then "Austin_-TX" instead of
        // "Austin_TX".
        if (decodedSearchURLStr.contains(", ")) {
            decodedSearchURLStr = decodedSearchURLStr.replaceAll(", ", UNDERSCORE);
        }

        if (decodedSearchURLStr.contains(",")) {
            decodedSearchURLStr = decodedSearchURLStr.replaceAll(",", UNDERSCORE);
        }

        // Each run of whitespace collapses to a single hyphen, so "New  York" becomes "New-York".
        if (decodedSearchURLStr.contains(" "))
            decodedSearchURLStr = decodedSearchURLStr.replaceAll("\\s+", HYPEN);

        return decodedSearchURLStr;
    }

    /**
     * Return a score of {@value #SUCCESS_NORMAL} if a feature of the path segment is recognized
     *
     * @param pathSegment Url path segment that could be feature.
     * @return A score indicating amount of success to be used for determining what path segment was most likely intended.
     */
    public static int getFeaturePathProcessingScore(final String pathSegment, final List<WebFilter> allFeatures) {

        // The text after the first hyphen is taken as the abbreviation string, e.g.
        // "features-gacp" gives "gacp", checked as "ga" then "cp"; a trailing odd character is
        // ignored because the loop runs length / 2 times, and a null segment throws here.
        if (pathSegment.contains(FEATURE_PREFIX)) {
            final String features = pathSegment.split(HYPEN, -1)[1];

            if (Strings.isEmpty(features)) {
                return 0;
            }

            // Try checking feature abbreviations instead of long forms
            for (int i = 0; i < features.length() / FEATURE_ABBR_LENGTH; i++) {
                // Any exception while checking one chunk is swallowed and the loop moves on to the
                // next chunk.
                try {
                    final String abbr = features.substring(i * FEATURE_ABBR_LENGTH, (i * FEATURE_ABBR_LENGTH) + FEATURE_ABBR_LENGTH);
                    for (WebFilter webFilter : allFeatures) {
                        if (Strings.isNonEmpty(webFilter.getShortName()) && webFilter.getShortName().equals(abbr)) {
                            return SUCCESS_NORMAL;
                        }
                    }
                } catch (final Exception e) {
                    // ignore
                }
            }
        }

        // The long-name check runs for every segment, with or without the prefix, and also after
        // no abbreviation matched; any long name contained in the segment is enough.
        for (WebFilter webFilter : allFeatures) {
            final String longName = webFilter.getLongName();
            if (Strings.isNonEmpty(longName) && pathSegment.contains(longName)) {
                return 200;
            }
        }

        return 0;
    }

    /**
     * Builds a new list on each call, in enum declaration order; that order decides tie-breaking
     * in recognition and the order processors are applied in URL2Search.
     */
    public static List<ISrpPathProcessor> getForSaleProcessors() {
        List<ISrpPathProcessor> forSaleProcessor = new ArrayList<>();
        for(PathProcessors p:PathProcessors.values()) {
            if (p.isForSale) {
                forSaleProcessor.add(p.pathProcessor);
            }
        }
        return forSaleProcessor;
    }

    /**
     Find the path segment that comes after the host and port if it exists
     */
    private static String[] getPathSegments(String searchUrl) {
        // A null or empty URL yields no segments rather than an exception.
        if (Strings.isEmpty(searchUrl)) {
            return new String[0];
        }

        try {
            // getPath is already percent-decoded and starts with "/", so the first element is
            // empty, e.g. "/a/b" gives ["", "a", "b"] and the first real segment has index 1;
            // syntax errors from URI.create and a null path from an opaque URI are both caught
            // below.
            String path = URI.create(searchUrl).getPath();
            String[] split = path.split("/");
            return split;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[0];
    }

        /** Gets path segments of a url, and uses scores to recognize or unrecognize
         *
         * @param getRecognized if true return list of path segments recognized, if false return list of path segments that were not recognized
         */
        public static List<String> getRecognizedOrUnRecognizedSearchUrlPathSegments(final String searchUrlStr, final boolean getRecognized) {
            List<String> recognizedSearchUrlSegments = Lists.newArrayList();
            List<String> unRecognizedSearchUrlSegments = Lists.newArrayList();

            if (Strings.isEmpty(searchUrlStr)) {
                // The raw shared empty list is returned, so callers must not add to it.
                return Collections.EMPTY_LIST;
            }

            if (!isValidSearchUri(searchUrlStr)) {
                return Collections.EMPTY_LIST;
            }

            String[] segments = getPathSegments(searchUrlStr);
            List<ISrpPathProcessor> processors;

            if (isRentalUrl(searchUrlStr)) {
                processors = getRentalProcessors();
            } else {
                processors = getForSaleProcessors();
            }

            for(int index = 0; index < segments.length; index++) {
                if (!Strings.isEmpty(segments[index])) {
                    ISrpPathProcessor bestProcessor = null;

                    for (ISrpPathProcessor processor:processors) {
                        int score = processor.getScore(segments[index], index);

                        // Each processor is scored and the best one is re-scored for comparison;
                        // ties keep the earlier processor, but only whether any score is positive
                        // affects which list a segment lands in.
                        if (score > 0 && (bestProcessor == null || bestProcessor.getScore(segments[index], index) < score)) {
                            bestProcessor = processor;
                        }
                    }

                    if (bestProcessor != null && getRecognized) {
                        recognizedSearchUrlSegments.add(segments[index]);
                    } else if (bestProcessor == null && !getRecognized) {
                        unRecognizedSearchUrlSegments.add(segments[index]);
                    }
                }
            }

            if (!getRecognized) {
                return unRecognizedSearchUrlSegments;
            }

            return recognizedSearchUrlSegments;
        }

        public static List<ISrpPathProcessor> getRentalProcessors() {
            List<ISrpPathProcessor> rentalProcessor = new ArrayList<>();
            for(PathProcessors p:PathProcessors.values()) {
                if (p.isRental) {
                    rentalProcessor.add(p.pathProcessor);
                }
            }
            return rentalProcessor;
        }

        public static boolean isNewYorkSearch(final SearchFilterBuilder filter) {
            // An explicitly set flag wins; otherwise the result is derived from the filter's city,
            // county, state and postal code.
            if (filter.isNewYorkExperienceSet()) {
                return filter.isNewYorkExperience();
            }

            return NYCLocationChecker.isNewYorkExperience(filter.getCity(), filter.getCounty(), filter.getState(), filter.getPostalCode());
        }

        public static boolean isNumeric(String str) {
            // True only for one or more ASCII digits, so "" and "-1" are false and null throws.
            return str.matches("\\d+");
        }

        public static boolean isRentalUrl(String searchUrl) {
            // Both markers are plain substring checks, so they also match in the host or query
            // string.
            return isValidSearchUri(searchUrl) && (searchUrl.contains("apartments") || searchUrl.contains("homesforrent"));
        }

        /** Checks all path segments of a url, and makes sure they are recognized
         */
        public static boolean isSearchUrlUnderstoodFully(String url) {
            if (Strings.isEmpty(url)) {
                return false;
            }

            if (!isValidSearchUri(url)) {
                return false;
            }

            // Unrecognized segments are computed before the query check, but a URL containing
            // "searchpath" returns true whatever they are.
            List<String> unrecognizedSegments = getRecognizedOrUnRecognizedSearchUrlPathSegments(url, false);

            //if there is queryParam url string, then code can always can find a best match
            if (url.contains(QUERYSTRING_PARAMETER)) {
                return true;
            }

            return (unrecognizedSegments.size() > 0) ? false : true;
        }

        /**
         * Checks to see if the uri contains a valid format that would qualify it as a search uri.
         */
        public static boolean isValidSearchUri(String url) {

            // Checks run in this order and stop at the first match; a null URL throws here.
            if (url.contains(QUERYSTRING_PARAMETER)) {
                return true;
            }

            if (url.contains("homesforrent")) {
                return true;
            }

            for (String currRoot:SrpRoots.VALID_SRP_BASES) {
                // A root only counts when it directly follows ".com/", so the same root on another
                // domain or deeper in the path does not qualify.
                String urlRoot = ".com/"+currRoot;
                if (url.contains(urlRoot)) {
                    return true;
                }
            }

            return false;
        }

    /**
     * Constructor arguments are the processor, then whether it serves rental URLs, then whether it
     * serves for-sale URLs; declaration order is the order processors are scored and applied.
     */
    enum PathProcessors{
        FOR_SALE_ROOT_PROCESSOR(new ForSaleRootPathProcessor(), false, true),
        RECENTLY_SOLD_PROCESSOR(new RecentlySoldRootPathProcessor(), false, true),
        RENTAL_ROOT_PROCESSOR(new RentalsRootPathProcessor(), true, false),
        PROPERTY_RECORD_ROOT_PROCESSOR(new PropertyRecordRootPathProcessor(), false, true),
        POLYGON_PATH_PROCESSOR(new PointsPathProcessor(), true, true),
        CITY_PATH_PROCESSOR(new CityPathProcessor(), true, true),
        NEIGHBORHOOD_PROCESSOR(new NeighbourhoodPathProcessor(), true, true),
        ZIP_PROCESSOR(new ZipPathProcessor(), true, true),
        COUNTY_PROCESSOR(new CountyPathProcessor(), true, true),

        MATTER_PORT_PROCESSOR(new MatterportPathProcessor(), true, true),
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
        COMMUNITY_LOT_FEATURES_PROCESSOR(new CommunityLotFeaturesPathProcessor(), true, true),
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
        SAVED_SEARCH_ID_PROCESSOR(new SavedSearchIdPathProcessor(), true, true);

        /**
         * One processor instance per constant, shared by every call in both lists.
         */
        final ISrpPathProcessor pathProcessor;
        final boolean isRental;
        final boolean isForSale;
        private PathProcessors(ISrpPathProcessor pathProcessor, boolean isRental, boolean isForSale) {
            this.pathProcessor = pathProcessor;
            this.isRental = isRental;
            this.isForSale = isForSale;
        }
    }
}
