/*
 * Runs school searches through a gateway and caches each response in a 100-entry LruCache keyed by
 * SearchKey. Each public search wraps its work in Observable.create with buffered backpressure: it
 * checks the cache, otherwise blocks on the gateway, caches the response and emits it, or sends
 * any exception to onError. getSchoolCollection goes through schoolSearch with a one-point list
 * and turns the response into a SchoolCollection with ProcessSchoolResults. A single point and its
 * one-element list share a cache entry, because both keys hash the point itself.
 */
package com.belvelix.javalib.schools;

import com.google.gson.internal.$Gson$Preconditions;
import com.belvelix.javalib.LruCache;
import com.belvelix.javalib.model.domain.LatLngBounds;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.responses.SchoolSearchResponse;
import com.belvelix.javalib.schools.SchoolSearchResults.SchoolCollection;
import com.belvelix.javalib.utils.LatLngUtil;
import com.belvelix.network.gateways.IAwsMapiGateway;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 *  Base facade class for interfacing with School search related functionality.
 * <p>
 * Utilizes the following domain-specific objects: <ul> <li> {@link com.belvelix.javalib.schools.SchoolSearchCriteria}</li> <li> {@link SchoolSearchResults} </li> <li> {@link SchoolCollection}</li>
 * </ul>
 */

public class SchoolsManager {

    // cache of search responses by search key
     private final Map<SearchKey, SchoolSearchResponse> CACHE = new LruCache<>(100);

    /**
     * Required: the constructor rejects null through Gson's checkNotNull.
     */
    final IAwsMapiGateway mGateway;

    public SchoolsManager(IAwsMapiGateway gateway) {
        $Gson$Preconditions.checkNotNull(gateway);
        this.mGateway = gateway;
    }

    //create a string representation of a bounds object
    private String toBoundsString(List<LatLong> locations) {
        // Needs at least four points and reads only the first four, joined in list order with each
        // point's own toString.
        return "(" + locations.get(0).toString() + "," + locations.get(1).toString() + "," + locations.get(2).toString() + "," + locations.get(3).toString() + ")";
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers the cache check again.
     */
    public Observable<SchoolCollection> getSchoolCollection(final LatLong location) {
        return Observable.create(new Action1<Emitter<SchoolCollection>>() {
                    @Override
                    public void call(Emitter<SchoolCollection> emitter) {
                        SchoolSearchCriteria criteria = new SchoolSearchCriteria();
                        criteria.setLocation(location);
                        // A one-point list, so schoolSearch takes its single-location branch.
                        final List polygons = new ArrayList<>();
                        polygons.add(location);
                        criteria.setPolygons(polygons);

                        // Same hash as schoolSearch's one-point key, so a response cached by
                        // either path is found by the other.
                        final SearchKey key = new SearchKey(location);
                        if (CACHE.containsKey(key)) {
                            emitter.onNext(new ProcessSchoolResults(criteria).call(CACHE.get(key)));
                            emitter.onCompleted();
                        } else {
                            SchoolSearchResponse response = null;

                            try {
                                // Copies the polygon list through an Observable. Blocking here
                                // keeps the work on the subscribing thread, and the catch turns
                                // any gateway failure into onError.
                                final List<LatLong> list = (List<LatLong>) Observable.from(polygons).toList().toBlocking().a();
                                response = schoolSearch(list)
                                        .toBlocking()
                                        .a();

                                CACHE.put(key, response);
                                final ProcessSchoolResults processSchoolResults = new ProcessSchoolResults(criteria);
                                SchoolCollection schoolCollection = processSchoolResults.call(response);

                                emitter.onNext(schoolCollection);
                                emitter.onCompleted();
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }
                    }
                }

                , Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Passes straight to the gateway: no cache and no Observable wrapper.
     */
    public Observable<SchoolSearchResponse> schoolSearch(String boundsStr, String zoom) {
        return mGateway.schoolSearch(boundsStr, zoom);
    }

    /**
     * Searches schools within the given bounds, using cached responses when available.
     *
     * @param bounds the area to search
     * @return the search response for the bounds
     */
    public Observable<SchoolSearchResponse> schoolSearchByBounds(final LatLngBounds bounds) {
        return Observable.create(new Action1<Emitter<SchoolSearchResponse>>() {
                    @Override
                    public void call(Emitter<SchoolSearchResponse> emitter) {
                        final SearchKey key = new SearchKey(bounds);
                        if (CACHE.containsKey(key)) {
                            emitter.onNext(CACHE.get(key));
                            emitter.onCompleted();
                        } else {
                            try {
                                // Builds the two missing corners from the diagonal. Example:
                                // topLeft (10, 20) and bottomRight (5, 30) give NE (10, 30) and SW
                                // (5, 20), listed as topLeft, NE, bottomRight, SW.
                                LatLong NEcorner = new LatLong(bounds.topLeft.getLatitude(), bounds.bottomRight.getLongitude());
                                LatLong SWcorner = new LatLong(bounds.bottomRight.getLatitude(), bounds.topLeft.getLongitude());
                                List<LatLong> latLongs = Arrays.asList(bounds.topLeft, NEcorner, bounds.bottomRight, SWcorner);
                                String boundsStr = toBoundsString(latLongs);
                                // Only a completed response reaches CACHE.put; a failure skips the
                                // put and goes to onError.
                                SchoolSearchResponse response = mGateway.schoolSearchByBounds(boundsStr).toBlocking().a();
                                CACHE.put(key, response);

                                emitter.onNext(response);
                                emitter.onCompleted();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }
                    }
                }
                , Emitter.BackpressureMode.BUFFER);
    }


    /** Performs a catchment search. A single point is searched by its location; several points
     * are searched as bounds when they form valid bounds.
     * @param points the points to search
     * @return the search response for the points
     */
    public Observable<SchoolSearchResponse> schoolSearch(final List<LatLong>points) {


        return Observable.create(new Action1<Emitter<SchoolSearchResponse>>() {
            @Override
            public void call(Emitter<SchoolSearchResponse> emitter) {

                // A one-point list hashes the point, and a longer list hashes the whole list, so
                // the same points in another order give another key.
                final SearchKey key = new SearchKey(points);
                if (CACHE.containsKey(key)) {
                    emitter.onNext(CACHE.get(key));
                    emitter.onCompleted();
                } else {
                    try {
                        // Checked before bounds, so a single point never goes through
                        // isValidBounds.
                        if (points.size() == 1) {
                            SchoolSearchResponse response =
                                    mGateway.schoolSearchByLatLng(points.get(0).getLatitude(), points.get(0).getLongitude())
                                            .toBlocking()
                                            .a();
                            CACHE.put(key, response);
                            emitter.onNext(response);
                            emitter.onCompleted();
                        } else if (LatLngUtil.isValidBounds(points)) {
                            String polygonString = toBoundsString(points);
                            SchoolSearchResponse response =
                            mGateway.schoolSearchByBounds(polygonString)
                                            .toBlocking()
                                            .a();
                            // Here the response is emitted before it is cached, the reverse of the
                            // single-point branch.
                            emitter.onNext(response);
                            emitter.onCompleted();

                            CACHE.put(key, response);
                        } else {
                            emitter.onError(new IllegalArgumentException("points must be a single location or valid bounds"));
                        }

                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }
        }
                , Emitter.BackpressureMode.BUFFER);

    }

    /**
     * Keeps just an int hash of the searched location, bounds or point list, and equality compares
     * only that int, so different searches with equal hashes share a cache entry.
     */
    private static final class SearchKey {

        final int hash;

        SearchKey(List<LatLong> points) {
            if (points.size() == 1) {
                hash = points.get(0).hashCode();
            } else {
                hash = points.hashCode();
            }
        }

        SearchKey(LatLong p) {
            this.hash = p.hashCode();
        }

        SearchKey(LatLngBounds bounds) {
            this.hash = bounds.hashCode();
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SearchKey searchKey = (SearchKey) o;

            // Two keys built from different kinds of input are equal whenever their hashes match.
            return hash == searchKey.hash;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
