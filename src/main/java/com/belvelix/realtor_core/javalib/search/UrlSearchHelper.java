/*
 * Turns a search URL or search path into a SearchFilter. It cleans the URL, splits its path into
 * segments, and lets every processor that scores a segment above zero write into one shared
 * SearchFilterBuilder. Processor lists, the rental test and the redirect decoding come from
 * SrpPathProcessors. Query parameters add a sort segment, a visible region, a saved-search id and
 * a street, and the searchpath parameter, when present, replaces the URL path as the source of
 * segments. Segments are applied before the New York flag is derived, and the rental status and
 * street are set after that.
 */
package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.UrlUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UrlSearchHelper {
    /**
     * Sort query keys. Each is turned into a "key-value" segment so processors can score it like
     * any path segment.
     */
    private static String NON_RENTALS_SORT_BY_KEY = "sby";
    private static String RENTALS_SORT_BY_KEY = "rntsby";

    /**
     * Returns a SearchFilter for the requested search url. This method can be invoked with an url or an search path.
     */

    public static SearchFilter URL2Search(String searchUrl) {
        SearchFilterBuilder builder = new SearchFilterBuilder();
        // Only URLs containing both markers go through the redirect decoding. A null result from
        // that decoding reaches the emptiness check below. searchUrl must be non-null here because
        // contains is called on it.
        if (searchUrl.contains(SrpPathProcessors.MOVE_RDC) && searchUrl.contains(SrpPathProcessors.PATH_IDENTIFIER_SINCE)) {
            searchUrl = SrpPathProcessors.getBrazeSpecificDecodedUrl(searchUrl);
        }

        if (Strings.isEmpty(searchUrl))
            return builder.build();

        boolean rental = SrpPathProcessors.isRentalUrl(searchUrl);
        List<ISrpPathProcessor> processors = rental ? SrpPathProcessors.getRentalProcessors() : SrpPathProcessors.getForSaleProcessors();
        // URI.create rejects these characters, so they are deleted rather than encoded: "/a/{b}"
        // becomes "/a/b".
        String cleanUrl = searchUrl.replace("{", "").replace("}", "").replace("|", "").replace("\\", "").replace("^", "").replace("~", "").replace("[", "").replace("]", "").replace("`", "");
        // An absolute path splits with a leading empty string, so the first real segment sits at
        // position 1.
        String[] path = URI.create(cleanUrl).getPath().split("/");
        // "schools" is merged before "district". Each call merges only the first occurrence of its
        // keyword. A keyword in the first position throws IndexOutOfBoundsException, and a keyword
        // in the last position is left unmerged.
        path = replaceAndCombineSchoolsKeywordAndSchoolNameAndSchoolId(path,"schools");
        path = replaceAndCombineSchoolsKeywordAndSchoolNameAndSchoolId(path,"district");

        //Replace "_" and space in segments to "-" only when contains "_" and space
        for (int i = 0; i < path.length; ++i) {
            if (path[i].contains("_") && path[i].contains(" ")) {
                // For example, "New York_NY" becomes "New-York_NY", while "New York" on its own
                // keeps its space.
                path[i] = path[i].replaceAll("\\s+", "-");
            }
        }

        // Copied into an ArrayList because handleQueryStringSort appends to it, and the fixed-size
        // list from Arrays.asList would throw on add.
        List<String> pathSegs = new ArrayList<>(Arrays.asList(path));

        // Sort query parameters are not part of the standard search path.
        // These need to be turned into segments for processing.
        Map<String, String> params = UrlUtils.getQueryParametersKV(cleanUrl);
        if (params.containsKey(SrpPathProcessors.QUERYSTRING_PARAMETER)) {
            // The parameter's value replaces the URL path segments entirely. If the value does not
            // start with "/", its first segment is scored at position 0 instead of 1.
            pathSegs = new ArrayList<>(Arrays.asList(params.get(SrpPathProcessors.QUERYSTRING_PARAMETER).split("/")));
        }
        // Runs after the searchpath swap, so the sort segment is appended to whichever list is in
        // use.
        handleQueryStringSort(pathSegs, params);

        // handle viewport
        handleQueryStringViewport(params, builder);

        handleQueryStringSearchId(params, builder);


        for (int pathSegmentPosition = 0; pathSegmentPosition < pathSegs.size(); pathSegmentPosition++) {
            if (!Strings.isEmpty(pathSegs.get(pathSegmentPosition))) {
                applyMatches(pathSegs.get(pathSegmentPosition), pathSegmentPosition, builder, processors);
            }
        }
        // Derived after the segment loop so the city, county, state and postal code parsed from
        // segments feed the New York check.
        builder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(builder));

        if (rental) {
            // Set after the segment loop, so for rental URLs this is the last property status
            // written to the builder.
            builder.setPropertyStatus(PropertyStatus.for_rent);
        }
        applyQueries(params, builder);

        return builder.build();
    }

    /**
     * All scoring finishes before the first apply, and matched processors then run in list order.
     */
    private static void applyMatches(String pathSegment, int pathSegmentPosition, SearchFilterBuilder builder, List<ISrpPathProcessor> processors) {
        if (Strings.isEmpty(pathSegment)) {
            return;
        }

        List<ISrpPathProcessor> matchingProcessors = new ArrayList<>();
        // for each processor, check if it should apply
        for (ISrpPathProcessor processor : processors) {
            int score = processor.getScore(pathSegment, pathSegmentPosition);
            if (score > 0) {
                matchingProcessors.add(processor);
            }
        }

        for (ISrpPathProcessor matched : matchingProcessors) {
            matched.apply(pathSegment, builder);
        }
    }

    private static void applyQueries(Map<String, String> query, SearchFilterBuilder builder) {
        if (query.containsKey("street")) {
            builder.setStreet(query.get("street"));
        }
    }

    private static void handleQueryStringViewport(Map<String, String> query, SearchFilterBuilder builder) {
        try {
            // pos needs at least five comma-separated values: four doubles and then an integer,
            // for example "40.1,-74.2,40.9,-73.7,12". Extra values are ignored. A short or
            // non-numeric value throws before the setter runs, so the error is printed and the
            // visible region stays unset.
            if (query.containsKey("pos")) {
                String posParams = query.get("pos");
                String[] split = posParams.split(",");
                builder.setVisibleRegion(Double.valueOf(split[0]), Double.valueOf(split[1]), Double.valueOf(split[2]), Double.valueOf(split[3]), Integer.valueOf(split[4]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleQueryStringSearchId(Map<String, String> query, SearchFilterBuilder builder) {
        try {
            if (query.containsKey("saved_search_id")) {
                builder.setSavedSearchId(query.get("saved_search_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleQueryStringSort(List<String> segments, Map<String, String> query) {
        // At most one sort segment is added, and the non-rental key wins when both carry a value.
        // For example, sby=2 adds the segment "sby-2".
        if (query.containsKey(NON_RENTALS_SORT_BY_KEY) || query.containsKey(RENTALS_SORT_BY_KEY)) {
            StringBuilder parsedSegment = new StringBuilder();
            if (Strings.isNonEmpty(query.get(NON_RENTALS_SORT_BY_KEY))) {
                segments.add(parsedSegment.append(NON_RENTALS_SORT_BY_KEY).append(SrpPathProcessors.HYPEN).append(query.get(NON_RENTALS_SORT_BY_KEY)).toString());
            } else if (Strings.isNonEmpty(query.get(RENTALS_SORT_BY_KEY))) {
                segments.add(parsedSegment.append(RENTALS_SORT_BY_KEY).append(SrpPathProcessors.HYPEN).append(query.get(RENTALS_SORT_BY_KEY)).toString());
            }
        }
    }

    /**
     * Folds a keyword and the segments on either side of it into the keyword's slot and removes
     * the following segment. The segment before the keyword stays in place: ["", "x", "schools",
     * "y"] becomes ["", "x", "x-schools-y"]. When no merge happens, the original array is returned
     * unchanged.
     */
    private static String[] replaceAndCombineSchoolsKeywordAndSchoolNameAndSchoolId(String[] path, String segmentToReplace) {
        List<String> pathSegs = new ArrayList<>(Arrays.asList(path));
        if (pathSegs.contains(segmentToReplace) && pathSegs.indexOf(segmentToReplace) < pathSegs.size() - 1) {
            int indexOfSchools = pathSegs.indexOf(segmentToReplace);
            String schoolName = pathSegs.get(indexOfSchools - 1);
            String schoolId = pathSegs.get(indexOfSchools + 1);
            String combinedStr = schoolName + "-" + segmentToReplace + "-" + schoolId;
            pathSegs.set(indexOfSchools, combinedStr);
            pathSegs.remove(indexOfSchools + 1);
            path = pathSegs.toArray(new String[pathSegs.size()]);
        }
        return path;
    }
}
