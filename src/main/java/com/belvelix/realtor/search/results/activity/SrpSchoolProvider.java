/*
 * Finds schools and school districts for the map of search results and trims them to the visible
 * map rectangle. get() reuses the last response when the cached search rectangle encloses the new
 * map rectangle and that response held fewer than 100 schools. Otherwise it starts a search
 * through the GraphQL or MAPI school service. The inner response callback stores the input and
 * collection as the cache, filters the four lists with MapUtil.isInRectangle and reports to the
 * caller's Callbacks. Callbacks fire as onRequestSend, then onSuccess or onFailure, then
 * onComplete.
 */
package com.belvelix.realtor.search.results.activity;

import android.graphics.Rect;
import android.os.Handler;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.map.util.MapUtil;
import com.belvelix.map.util.PolygonMapUtils;
import com.belvelix.realtor.net.Callbacks;
import com.belvelix.realtor.school.GraphQLSchoolService;
import com.belvelix.realtor.school.MAPISchoolService;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchCriteria;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class SrpSchoolProvider {
    static final String LOG_TAG = SrpSchoolProvider.class.getSimpleName();
    /**
     * Used both as the search radius and as the cached total below which a cached collection
     * counts as complete.
     */
    private static final int SEARCH_PAGE_SIZE = 100;
    static final double MIN_ZOOM_LEVEL_IN_MILE = 2.0;
    // Multiplier for getting the search buffer from the map rectangle
    private static final double SEARCH_BUFFER_MULTIPLIER = 2.5;
    //To make searching to search for entities around the to be displayed map rectangle in the buffer
    //Thus lat/lng in this buffer rectangle will form a polygon in case we need to filter out those
    // entities that are outside for the given map rectangle
    private static final double HALF_SEARCH_DIMENSION_IN_MILE =
        SEARCH_BUFFER_MULTIPLIER * MIN_ZOOM_LEVEL_IN_MILE / 2;
    /**
     * Half the buffered search height: 2.5 miles (2.5 × 2.0 / 2) times
     * MapUtil.DEGREES_LATITUDE_PER_MILE, truncated to int, then added to or subtracted from toE6
     * latitudes.
     */
    private static final int HALF_SEARCH_LAT_SPAN_E6 =
        (int)(MapUtil.DEGREES_LATITUDE_PER_MILE * HALF_SEARCH_DIMENSION_IN_MILE);
    RealtorActivity mActivity;
    /**
     * Last response's collection and its input, written by the response callback and read by get()
     * to answer later requests without a new search.
     */
    SchoolSearchResults.SchoolCollection cachedCollection;
    SearchInputData cachedInput;
    /**
     * Built on the constructing thread, so cached answers are posted to that thread's Looper; the
     * constructor must run on a thread with a Looper.
     */
    Handler callbackHandler;

    public SrpSchoolProvider(RealtorActivity activity) {
        mActivity = activity;
        callbackHandler = new Handler();
    }

    /**
     * Appends to result each district whose location address lies inside rect, in input order,
     * leaving input unchanged.
     */
    private static void filterDistrict(List<SchoolDistrict> input, List<SchoolDistrict> result,
        Rect rect) {
        for (SchoolDistrict school : input) {
            if (MapUtil.isInRectangle(school.getLocationAddress(), rect)) {
                result.add(school);
            }
        }
    }

    /**
     * Same filter as filterDistrict, applied to schools.
     */
    private static void filterSchool(List<School> input, List<School> result, Rect rect) {
        for (School school : input) {
            if (MapUtil.isInRectangle(school.getLocationAddress(), rect)) {
                result.add(school);
            }
        }
    }

    /**
     * Builds a buffer around loc with corners ordered top-left, top-right, bottom-right,
     * bottom-left, plus a Rect centered on loc spanning twice each half span.
     */
    static SearchInputData makeSearchInputData(LatLong loc) {
        List<LatLong> polygon = new ArrayList<>();
        // Search buffer lon span is different with lat given Lat's range is -90 to +90, from the
        // equator to pole the size of degree differs therefore adjust the lng degree span based
        // with the lat to come up with a "correct" search polygon radius
        int searchHalfLonSpanE6 = MapUtil.toE6(Math.abs(HALF_SEARCH_DIMENSION_IN_MILE / MapUtil
            .oneDegreeLongitudeInMiles(MapUtil.toE6(loc.getLatitude()))));
        // Example: where one degree of longitude spans 50 miles, the half span is 2.5 / 50 = 0.05
        // degrees before toE6; abs keeps it non-negative.
        double lat;
        double lon;
        // Each corner is offset in E6 space from the center and turned back into degrees with
        // fromE6.
        lat = MapUtil.fromE6(MapUtil.toE6(loc.getLatitude()) + HALF_SEARCH_LAT_SPAN_E6);
        lon =
            MapUtil.fromE6(MapUtil.toE6(loc.getLongitude()) - searchHalfLonSpanE6);
        polygon.add(new LatLong(lat, lon));
        lat = MapUtil.fromE6(MapUtil.toE6(loc.getLatitude()) + HALF_SEARCH_LAT_SPAN_E6);
        lon =
            MapUtil.fromE6(MapUtil.toE6(loc.getLongitude()) + searchHalfLonSpanE6);
        polygon.add(new LatLong(lat, lon));
        lat = MapUtil.fromE6(MapUtil.toE6(loc.getLatitude()) - HALF_SEARCH_LAT_SPAN_E6);
        lon =
            MapUtil.fromE6(MapUtil.toE6(loc.getLongitude()) + searchHalfLonSpanE6);
        polygon.add(new LatLong(lat, lon));
        lat = MapUtil.fromE6(MapUtil.toE6(loc.getLatitude()) - HALF_SEARCH_LAT_SPAN_E6);
        lon =
            MapUtil.fromE6(MapUtil.toE6(loc.getLongitude()) - searchHalfLonSpanE6);
        polygon.add(new LatLong(lat, lon));
        Rect rect = MapUtil
            .makeRect(loc, 2 * HALF_SEARCH_LAT_SPAN_E6, 2 * searchHalfLonSpanE6);
        SearchInputData data = new SearchInputData();
        data.polygon = polygon;
        data.rect = rect;
        return data;
    }

    /**
     * Replays a full request lifecycle on the caller's callbacks: onRequestSend, onFailure, then
     * onComplete.
     */
    static void returnFailure(Void errorResponse, Callbacks<?, Void> callbacks) {
        callbacks.onRequestSend();
        callbacks.onFailure(errorResponse);
        callbacks.onComplete();
    }

    /**
     * Copies into a fresh collection only those catchment and non-catchment schools and districts
     * whose addresses fall inside rect, then reports it as a success; the input, often the cache,
     * is not modified.
     */
    static void returnReleventResult(SchoolSearchResults.SchoolCollection input, Rect rect,
        Callbacks<SchoolSearchResults.SchoolCollection, Void> callbacks) {
        SchoolSearchResults.SchoolCollection finalResult =
            new SchoolSearchResults.SchoolCollection();
        filterSchool(input.getCatchmentSchools(), finalResult.getCatchmentSchools(), rect);
        filterSchool(input.getNonCatchmentSchools(), finalResult.getNonCatchmentSchools(), rect);
        filterDistrict(input.getCatchmentDistricts(), finalResult.getCatchmentDistricts(), rect);
        filterDistrict(input.getNonCatchmentDistricts(), finalResult.getNonCatchmentDistricts(),
            rect);
        returnSuccess(finalResult, callbacks);
    }

    /**
     * Any exception from onRequestSend or onSuccess is caught and dropped, and onComplete still
     * runs in the finally block.
     */
    static <S> void returnSuccess(S content, Callbacks<S, Void> callbacks) {
        try {
            callbacks.onRequestSend();
            callbacks.onSuccess(content);
        } catch (Exception e) {
        } finally {
            callbacks.onComplete();
        }
    }

    /**
     * Answers from the cache when it can, otherwise starts a new school search; either way
     * callbacks receive results filtered to mapViewBoundingRect.
     */
    public void get(final IGraphQLManager gqlManager,
        LatLong center, final Rect mapViewBoundingRect,
        final Callbacks<SchoolSearchResults.SchoolCollection, Void> callbacks,
        IUserStore userStore) {
        // Reuse needs the previous search rectangle to enclose the new one and the cached total to
        // be under 100, since a larger response may lack schools. Example: 40 cached schools and a
        // view inside the old rect are filtered locally.
        if (cachedInput != null && cachedInput.rect.contains(mapViewBoundingRect)) {
            if (cachedCollection != null
                && cachedCollection.getTotalSchoolCount() < SEARCH_PAGE_SIZE) {
                // Captured in a final local so the Runnable filters this collection even if a
                // later response replaces the field first.
                final SchoolSearchResults.SchoolCollection finalCollection = cachedCollection;
                // Posting keeps delivery asynchronous, as on the network path, rather than calling
                // back before get returns.
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        returnReleventResult(finalCollection, mapViewBoundingRect, callbacks);
                    }
                });
                return;
            }
        }
        // The buffered polygon and rect built here are replaced just below by the map's own
        // bounds, so the cache later covers exactly this map rectangle.
        SearchInputData input = makeSearchInputData(center);
        SchoolSearchCriteria criteria = new SchoolSearchCriteria();
        List<LatLong> polygon = PolygonMapUtils.polygonFromRect(mapViewBoundingRect);
        input.polygon = polygon;
        input.rect = mapViewBoundingRect;
        criteria.setPoints(polygon);
        // The service chosen next is GraphQL only when the remote flag is on and the user store
        // holds a refresh token; otherwise it is MAPI.
        criteria.setRadius(SEARCH_PAGE_SIZE);
        (RemoteConfig.isSrpGraphqlSchoolEnabled(mActivity) && userStore != null &&
            userStore.getRefreshToken() != null
            ? GraphQLSchoolService.getInstance(gqlManager)
            : MAPISchoolService.getInstance(mActivity))
            .searchForSchools(criteria,
                new SchoolSearchResultsApiResponseCallbacks(input, mapViewBoundingRect, callbacks));
    }

    /**
     * Search area of one request: the polygon sent as the criteria points and the rect tested by
     * later cache lookups.
     */
    static class SearchInputData {
        List<LatLong> polygon;
        Rect rect;
    }

    /**
     * An inner class, so a successful response writes the enclosing provider's cache fields before
     * filtering for the caller.
     */
    private class SchoolSearchResultsApiResponseCallbacks
        extends Callbacks<SchoolSearchResults, Void> {
        private final SearchInputData inputData;
        private final Rect mapViewBoundingRect;
        private final Callbacks<SchoolSearchResults.SchoolCollection, Void> callbacks;

        public SchoolSearchResultsApiResponseCallbacks(SearchInputData inputData,
            Rect mapViewBoundingRect,
            Callbacks<SchoolSearchResults.SchoolCollection, Void> callbacks) {
            this.inputData = inputData;
            this.mapViewBoundingRect = mapViewBoundingRect;
            this.callbacks = callbacks;
        }

        @Override
        public void onFailure(Void errorResponse) {
            super.onFailure(errorResponse);
            // Failure only reaches the caller; the cache keeps its previous contents.
            returnFailure(errorResponse, callbacks);
        }

        @Override
        public void onSuccess(SchoolSearchResults content) throws Exception {
            super.onSuccess(content);
            // The cache takes this input and the full, unfiltered collection, so later views
            // inside the same rect can be filtered locally.
            cachedInput = inputData;
            cachedCollection = content.getSchools();
            // Sums the totals of all four lists, e.g. 60 + 30 + 5 + 10 = 105, which is over 100
            // and triggers the warning below.
            int count = cachedCollection.getCatchmentSchools().getTotal();
            count += cachedCollection.getNonCatchmentSchools().getTotal();
            count += cachedCollection.getCatchmentDistricts().getTotal();
            count += cachedCollection.getNonCatchmentDistricts().getTotal();
            RealtorLog
                .logDebug(LOG_TAG, "find " + count + " school stuff for " + inputData.polygon.toString());
            if (count > SEARCH_PAGE_SIZE) {
                RealtorLog.logDebugWithThrowable(LOG_TAG,
                    "the number of result " + count + " is bigger than the request fetch size " +
                        SEARCH_PAGE_SIZE + ", therefore there could be missing schools on the map",
                    null);
            }
            returnReleventResult(cachedCollection, mapViewBoundingRect, callbacks);
        }
    }
}
