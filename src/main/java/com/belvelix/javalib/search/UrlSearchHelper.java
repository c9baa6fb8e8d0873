/*
 * Converts a search-page URL into a SearchFilter: URL2Search normalizes the encoded form when
 * detected, strips characters that URI.create rejects, splits the path (or the searchpath query
 * value) into segments, appends a sort segment from the query string, and applies every processor
 * scoring above zero for each segment to one shared SearchFilterBuilder. Viewport, saved-search id
 * and street come straight from query parameters. The New York flag is computed after path
 * processing so it sees the location fields the processors have set.
 */
package com.belvelix.javalib.search;

import com.belvelix.javalib.model.domain.SearchFilter;
import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.utils.Strings;
import com.belvelix.utils.UrlUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UrlSearchHelper {
    private static String NON_RENTALS_SORT_BY_KEY = "sby";
    private static String RENTALS_SORT_BY_KEY = "rntsby";

    public static SearchFilter URL2Search(String url){
        SearchFilterBuilder filterBuilder = new SearchFilterBuilder();

        // Braze specific encoded url
        if(url.contains(SrpPathProcessors.MOVE_RDC) && url.contains(SrpPathProcessors.PATH_IDENTIFIER_SINCE)){
            url = SrpPathProcessors.getBrazeSpecificDecodedUrl(url);
        }

        // An empty or null URL after decoding produces a filter built from default builder state.
        if(Strings.isEmpty(url)){
            return filterBuilder.build();
        }

        //decide whether this is a rental or for sale url search
        List<ISrpPathProcessor> theCorrespondingPathProcessors = (SrpPathProcessors.isRentalUrl(url)) ?
                SrpPathProcessors.getRentalProcessors() :
                SrpPathProcessors.getForSaleProcessors();

        // These characters are not legal unescaped in a URI and would make URI.create throw, so
        // they are removed rather than encoded.
        String encodedStringForURI = url.replace("{","").replace("}","").replace("|", "").replace("\\","").replace("^","").replace("~","").replace("[","").replace("]","").replace("`","");

        // getPath returns percent-decoded text, so "%20" comes back as a space, which the loop
        // below handles.
        String pathStringName = URI.create(encodedStringForURI).getPath();

        String[] pathSegments = pathStringName.split("/");

        //Replace spaces with "-" in segments containing underscores
        for(int i =0;i < pathSegments.length;i++ ){
            // Only segments with an underscore are changed, e.g. "New York_NY" becomes
            // "New-York_NY"; spaces in other segments are kept.
            if(pathSegments[i].contains(SrpPathProcessors.UNDERSCORE) && pathSegments[i].contains(" ") ){
                 pathSegments[i] = pathSegments[i].replaceAll("\\s+", SrpPathProcessors.HYPEN);
            }
        }

        List<String> pathList = new ArrayList<>(Arrays.asList(pathSegments));

        Map<String, String> queryStringKv = UrlUtils.getQueryParametersKV(encodedStringForURI);

        // The query value replaces the URL path entirely, and since it is split as given, segment
        // indexes depend on whether it starts with a slash.
        if(queryStringKv.containsKey(SrpPathProcessors.QUERYSTRING_PARAMETER)){
            pathList = new ArrayList<>(Arrays.asList(queryStringKv.get(SrpPathProcessors.QUERYSTRING_PARAMETER).split("/")));
        }

        // Sort given in the query string is appended to the path segments
        handleQueryStringSort(pathList, queryStringKv);

        handleQueryStringViewport(queryStringKv, filterBuilder);
        handleQueryStringSearrchId(queryStringKv, filterBuilder);

        // regular path processing
        for(int i =0; i < pathList.size(); i++) {
            if(!Strings.isEmpty(pathList.get(i))){
                applyMatches(pathList.get(i), i, filterBuilder, theCorrespondingPathProcessors);
            }
        }

        // Runs after path processing because the location check reads city, county, state and
        // postal code set by processors; an explicit flag already on the builder is kept.
        filterBuilder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(filterBuilder));

        applyQueries(queryStringKv, filterBuilder);

        return filterBuilder.build();
    }

    /**
     * Checks through srp path processor and applies the ones that should be applied.
     */
    private static void applyMatches(String pathSegment, final int recursedIndex, SearchFilterBuilder filterBuilder, List<ISrpPathProcessor> allPathProcessors) {
        if (Strings.isEmpty(pathSegment)) {
            return;
        }

        List<ISrpPathProcessor> processorsCanHandleSegment = new ArrayList<>();

        for (ISrpPathProcessor srpPathProcessor : allPathProcessors) {
            int score = srpPathProcessor.getScore(pathSegment, recursedIndex);

            if (score > 0) {
                processorsCanHandleSegment.add(srpPathProcessor);
            }
        }

        for (ISrpPathProcessor currProcessor : processorsCanHandleSegment) {
            currProcessor.apply(pathSegment, filterBuilder);
        }
    }

    private static void applyQueries(Map<String, String> qsMap, SearchFilterBuilder filterBuilder){
        if(qsMap.containsKey("street")){
            filterBuilder.setStreet(qsMap.get("street"));
        }
    }

    private static void handleQueryStringSearrchId(Map<String, String> queryStringKv, SearchFilterBuilder filterBuilder) {
        // Any exception while reading or setting the saved search id is printed and ignored.
        try{
            if(queryStringKv.containsKey("saved_search_id")){
                filterBuilder.setSavedSearchId(queryStringKv.get("saved_search_id"));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checks through the query string to see if sort method or order is defined.
     */
    private static void handleQueryStringSort(List<String> pathList, Map<String, String> queryStringKv) {
        // "sby" wins when both keys hold values, e.g. sby=2 appends "sby-2" as the last segment; a
        // key present with an empty value adds nothing.
        if(queryStringKv.containsKey(NON_RENTALS_SORT_BY_KEY) || queryStringKv.containsKey(RENTALS_SORT_BY_KEY)) {
            StringBuilder stringBuilder = new StringBuilder();
            if(Strings.isNonEmpty(queryStringKv.get(NON_RENTALS_SORT_BY_KEY))) {
                stringBuilder.append(NON_RENTALS_SORT_BY_KEY);
                stringBuilder.append("-");
                stringBuilder.append(queryStringKv.get(NON_RENTALS_SORT_BY_KEY));
                pathList.add(stringBuilder.toString());
            } else if(Strings.isNonEmpty(queryStringKv.get(RENTALS_SORT_BY_KEY))) {
                stringBuilder.append(RENTALS_SORT_BY_KEY);
                stringBuilder.append("-");
                stringBuilder.append(queryStringKv.get(RENTALS_SORT_BY_KEY));
                pathList.add(stringBuilder.toString());
            }
        }
     }

    private static void handleQueryStringViewport(Map<String, String> qsMap, SearchFilterBuilder filterBuilder){
        /**
         * Expects "pos" as five comma separated values: two corner lat/lng pairs followed by an integer.
         */
        try{
            // Any missing or unparsable value, such as fewer than five parts or a non-integer
            // fifth part, throws, is printed and leaves the visible region unset; e.g.
            // "40.8,-74.0,40.7,-73.9,2" sets both corners and width 2.
            if(qsMap.containsKey("pos")){
                String pos = qsMap.get("pos");

                String [] points = pos.split(",");

                double upperLat = Double.valueOf(points[0]);
                double upperLon = Double.valueOf(points[1]);

                double lowerLat = Double.valueOf(points[2]);
                double lowerLon = Double.valueOf(points[3]);

                int strokeWidth = Integer.valueOf(points[4]);

                filterBuilder.setVisibleRegion(upperLat,upperLon,lowerLat,lowerLon,strokeWidth);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
