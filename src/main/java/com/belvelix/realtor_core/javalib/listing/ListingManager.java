/*
 * Fetches listing and building details through the gateway and keeps results in a synchronized
 * cache of LISTING_CACHE_SIZE entries, keyed by PropertyIndex. The getDetails methods return
 * Observables created with Observable.create and wrapped in RetryPolicy.ExponentialFalloffPolicy.
 * On subscription they read the cache or run the gateway call synchronously, then emit one detail
 * or an error. triggerGetDetails starts a fetch on io threads and stores an AsyncSubject for that
 * key, so getDetailsByPropertyIndex hands the same single result to every caller until the fetch
 * ends and the key is removed. Listing URIs are reduced to a plan or MPR id by regex before
 * fetching.
 */
package com.belvelix.realtor_core.javalib.listing;

import com.belvelix.realtor_core.javalib.LruCache;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.building.Building;
import com.belvelix.realtor_core.javalib.model.domain.building.BuildingResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.MapiListingDetailResponse;
import com.belvelix.realtor_core.network.RetryPolicy;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import rx.Emitter;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

/**
 * A listing manager as a server for the details
 * 1. caching
 * 2. only call once for multiple callers
 * 3. normalize input from different URI forms
 */
public class ListingManager {

    public static final String PHOTO_TAG_V2 = "v2";

    public static final int LISTING_CACHE_SIZE = 100;
    /**
     * Matches an m or M followed by two five-digit groups with an optional hyphen between them;
     * group 1 holds the digits, e.g. M12345-67890 gives 12345-67890.
     */
    private static final Pattern LISTING_MPR_ID_PATTERN = Pattern.compile("[m,M](\\d{5,5}-?\\d{5,5})");
    /**
     * Matches a p or P followed by 11 to 15 digits; group 1 holds the digits.
     */
    private static final Pattern LISTING_PLAN_ID_PATTERN = Pattern.compile("[p,P](\\d{11,15})");
    public static final String SCHEMA = "legacy";
    private final IAwsMapiGateway gateway;
    /**
     * Wrapped as synchronized because fetches started by triggerGetDetails write to it from io
     * threads.
     */
    private Map<PropertyIndex, ListingDetail> mCachedListingDetails;
    /**
     * Holds an AsyncSubject per key only while a triggerGetDetails fetch is running; the entry is
     * removed on success or on failure.
     */
    private Map<PropertyIndex, Observable<ListingDetail>> mOnGoingListingCalls;

    public ListingManager(IAwsMapiGateway gateway) {

        this.mCachedListingDetails = Collections.synchronizedMap(new LruCache<>(LISTING_CACHE_SIZE));
        this.mOnGoingListingCalls = Collections.synchronizedMap(new HashMap<>());
        this.gateway = gateway;
    }

    /**
     * Fetches by raw id and status without checking the cache first. A valid result is cached
     * under the detail's own PropertyIndex. A null or invalid detail becomes
     * PropertyNotFoundException, and any thrown exception goes to onError.
     */
    private void emitFetchedListing(String propertyId,
                                    String status,
                                    Emitter emitter) {

        try {

            MapiListingDetail fetchedDetail = fetchMapiListingDetail(propertyId, null, status);
            if (fetchedDetail != null && fetchedDetail.isValid()) {
                mCachedListingDetails.put(fetchedDetail.getPropertyIndex(), fetchedDetail);
                emitter.onNext(fetchedDetail);
            } else {
                emitter.onError(new PropertyNotFoundException("Property Not Found"));
            }
            emitter.onCompleted();
        } catch (Exception error) {
            emitter.onError(error);
        }
    }

    /**
     * Serves from the cache when the key is present. Otherwise it fetches, caches only a non-null
     * valid detail under the requested key and emits it, or emits PropertyNotFoundException.
     */
    private void emitListingDetail(PropertyIndex resourceType,
                                   Emitter emitter) {
        try {

            // try cache first
            ListingDetail cachedDetail = mCachedListingDetails.get(resourceType);
            if (cachedDetail != null) {
                emitter.onNext(cachedDetail);
            } else {
                // if the item is not in cache, try to make the call.
                ListingDetail fetchedDetail = retrieveRealtyEntityDetail(resourceType);
                if (fetchedDetail != null && fetchedDetail.isValid()) {
                    mCachedListingDetails.put(resourceType, fetchedDetail);
                    emitter.onNext(fetchedDetail);
                } else {
                    emitter.onError(new PropertyNotFoundException("Property Not Found"));
                }
            }
            emitter.onCompleted();
        } catch (Exception error) {
            emitter.onError(error);
        }
    }

    /**
     * Gives the single result to every AsyncSubject subscriber, then drops the key so later
     * requests go through the cache instead.
     */
    private void completeOngoingCall(AsyncSubject completeSource,
                                     PropertyIndex propertyIndex,
                                     ListingDetail listingDetail) {
        completeSource.onNext(listingDetail);
        completeSource.onCompleted();
        mOnGoingListingCalls.remove(propertyIndex);
    }

    /**
     * Runs the Retrofit call synchronously on the calling thread and returns null for a failed or
     * bodiless response. Tracking and meta from the body are copied onto the detail.
     */
    private MapiListingDetail fetchMapiListingDetail(String resourceId,
                                                     String listId,
                                                     String status) throws IOException {

        Response<MapiListingDetailResponse> response = gateway.retrieveListing(resourceId,
                listId, status, null, SCHEMA, PHOTO_TAG_V2).execute();

        if (response != null && response.isSuccessful() && response.body() != null) {
            MapiListingDetail detail = response.body().getProperty();
            if (detail != null) {
                detail.mMetaTracking = response.body().getTracking();
                detail.mMetaData = response.body().getMeta();
                // mMetaData must be non-null at this point, since its text is searched.
                String mapiResponseString = detail.mMetaData.toString();
                // a rentals response only counts for listings that are for rent
                if (mapiResponseString.contains("rentals") && detail.getPropertyStatus() != PropertyStatus.for_rent) {
                    return null;
                }
            }

            // Can still be null when the body holds no property.
            return detail;
        } else {
            return null;
        }
    }

    /**
     * Removing the key lets a later triggerGetDetails start a fresh call instead of returning
     * early.
     */
    private void failOngoingCall(PropertyIndex propertyIndex, AsyncSubject errorSource, Throwable error) {
        mOnGoingListingCalls.remove(propertyIndex);
        errorSource.onError(error);
    }

    /**
     * Searches only the URI path and strips the hyphen. Empty, unparsable or unmatched input gives
     * null; e.g. path /detail/M12345-67890 gives 1234567890.
     */
    public static String getMprIdFromRDCLdpUri(String uriString) {
        if (Strings.isEmpty(uriString)) {
            return null;
        }

        URI uri = parseUri(uriString);
        if (uri == null) {
            return null;
        }

        String path = uri.getPath();
        Matcher pathMatcher = LISTING_MPR_ID_PATTERN.matcher(path);
        String mprId = null;
        if (pathMatcher.find()) {
            mprId = pathMatcher.group(1).replace("-", "");
        }
        return mprId;
    }

    /**
     * Same steps for plan ids, with the first match in the path winning; e.g.
     * /detail/P123456789012 gives 123456789012.
     */
    public static String getPlanIdFromRDCLdpUri(String uriString) {
        if (Strings.isEmpty(uriString)) {
            return null;
        }
        URI uri = parseUri(uriString);
        if (uri == null) {
            return null;
        }

        String path = uri.getPath();
        Matcher pathMatcher = LISTING_PLAN_ID_PATTERN.matcher(path);
        String planId = null;
        if (pathMatcher.find()) {
            planId = pathMatcher.group(1).replace("-", "");
        }
        return planId;
    }

    /**
     * Parses the string as it is, then retries once with spaces encoded as %20. Returns null if
     * both attempts throw.
     */
    private static URI parseUri(String uriString) {
        URI uri = null;
        try {
            uri = URI.create(uriString);
        } catch (Exception java_calls_are_terrible) {
        }

        if (uri == null) {
            try {
                uriString = uriString.replace(" ", "%20");
                uri = URI.create(uriString);
            } catch (Exception java_calls_are_terrible) {
            }
        }

        return uri;
    }

    /**
     * Buildings go to the building endpoint, which asks for photos and has the response meta
     * attached. Other indexes go to the listing endpoint with a non-empty plan id preferred over
     * the property id. The listing id is passed too, and the MAPI resource type goes in the status
     * position.
     */
    private ListingDetail retrieveRealtyEntityDetail(PropertyIndex resourceType) throws IOException {

        if (resourceType.isBuilding()) {
            String propertyDetail = "photos";
            Response<BuildingResponse> response = gateway.getBuildingDetail(resourceType.getBuildingId(),
                    null, null, null, null, propertyDetail).execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                BuildingResponse buildingResults = response.body();
                Building buildingDetail = buildingResults.results.building;

                if (buildingDetail != null) {
                    buildingDetail.setMetaData(response.body().getMeta());
                }

                return buildingDetail;
            } else {
                return null;
            }
        } else {
            String idForCall = Strings.isNonEmpty(resourceType.getPlanId()) ? resourceType.getPlanId() : resourceType.getPropertyId();

            return fetchMapiListingDetail(idForCall, resourceType.getListingId(), resourceType.getMapiResourceType().toString());
        }
    }

    /**
     * Reads the cache only and never starts a fetch; returns null when the key is absent.
     */
    public ListingDetail getCachedResponse(PropertyIndex resourceType) {
        return mCachedListingDetails.get(resourceType);
    }

    /**
     * Get details for a property index; throws IllegalArgumentException if it is null.
     */
    public Observable<ListingDetail> getDetails(PropertyIndex resourceType) {

        if (resourceType == null) {
            throw new IllegalArgumentException("Null Entity");
        }
        return getDetailsByPropertyIndex(resourceType);
    }

    /**
     * Get details from a property index
     *
     * @param propertyIndex, valid PropertyIndex
     */
    public Observable<ListingDetail> getDetailsByPropertyIndex(PropertyIndex propertyIndex) {

        // A key registered by triggerGetDetails returns its shared AsyncSubject without the retry
        // wrapper. Otherwise a new retried Observable is built, and it checks the cache when
        // subscribed.
        Observable<ListingDetail> ongoing = mOnGoingListingCalls.get(propertyIndex);
        if (ongoing != null) {
            return ongoing;
        }

        return RetryPolicy.ExponentialFalloffPolicy(
                Observable.<ListingDetail>create(emitter -> emitListingDetail(propertyIndex, emitter), Emitter.BackpressureMode.BUFFER)
        );
    }

    /**
     * Checks the cache only, not calls still in progress.
     */
    public boolean isInCache(PropertyIndex resourceType) {
        return mCachedListingDetails.containsKey(resourceType);
    }

    /**
     * add entrie to the cache if necessary, used mainly for the situation when such listing was
     * initialized outside manager.
     */
    public void registerInCacheIfNecessary(ListingDetail listing) {
        // Only MapiListingDetail instances are cached here; any other kind is ignored.
        if (listing instanceof MapiListingDetail) {
            if (mCachedListingDetails.containsKey(listing.getPropertyIndex())) {
                return; // accept whatever was assigned first
            }
            mCachedListingDetails.put(listing.getPropertyIndex(), listing);

        }
    }

    /**
     * if a call for property index has been issued earlier, the second one will only
     * wait for the existing call, instead of initializing another call.
     *
     * @param propertyIndex, a valid key for a property
     */
    public void triggerGetDetails(PropertyIndex propertyIndex) {

        if (propertyIndex == null) {
            throw new IllegalArgumentException("Null Entity");
        }

        // return if it exist in cache
        if (mCachedListingDetails.containsKey(propertyIndex)) {
            return;
        }

        // return if a call for the key, propertyIndex, is already ongoing
        if (mOnGoingListingCalls.containsKey(propertyIndex)) {
            return;
        }

        // create an AsyncSubject that distributes the single result to all subscribers
        final AsyncSubject resultSource = AsyncSubject.create();

        // issue the call, and use it as the source to complete AsyncSubject
        getDetailsByPropertyIndex(propertyIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        (listingDetail) -> completeOngoingCall(resultSource, propertyIndex, listingDetail),
                        (error) -> failOngoingCall(propertyIndex, resultSource, error)
                );

        // put the AsyncSubject into the dictionary, subsequent calls will return resultSource
        mOnGoingListingCalls.put(propertyIndex, resultSource);
    }

    /**
     * @param inputListingId, listing id from feeds
     */
    public Observable<ListingDetail> getDetails(String inputListingId) {
        // Plan ids are tried first and imply for_sale status; otherwise the MPR id is used with a
        // null status. For example, a path containing P12345678901 sends that id with for_sale.
        String planId = getPlanIdFromRDCLdpUri(inputListingId);
        String status = null;
        if (Strings.isNonEmpty(planId)) {
            status = PropertyStatus.for_sale.name();
        } else {
            planId = getMprIdFromRDCLdpUri(inputListingId);
        }

        // Copied into final locals so the lambda can capture them.
        final String finalPlanId = planId;
        final String finalStatus = status;

        return RetryPolicy.ExponentialFalloffPolicy(Observable.<ListingDetail>create(
                emitter -> emitFetchedListing(finalPlanId, finalStatus, emitter),
                Emitter.BackpressureMode.BUFFER
        ));
    }

    /**
     * Puts the Observable for one URI string in an unmodifiable list, which stays empty if
     * getDetails returns null.
     */
    public List<Observable<ListingDetail>> makeObservableList(String idString) {
        List<Observable<ListingDetail>> destinationList = new ArrayList<>();

        Observable<ListingDetail> observable = getDetails(idString);
        if (observable != null) {
            destinationList.add(observable);
        }

        // return an unmodifiable list.
        return Collections.unmodifiableList(destinationList);
    }

    /**
     * Builds one Observable per index in input order. A null index makes getDetails throw
     * IllegalArgumentException.
     */
    public List<Observable<ListingDetail>> makeObservableList(List<PropertyIndex> inputList) {
        List<Observable<ListingDetail>> destinationList = new ArrayList<Observable<ListingDetail>>();

        for (PropertyIndex item : inputList) {
            Observable<ListingDetail> observable = getDetails(item);
            if (observable != null) {
                destinationList.add(observable);
            }
        }

        // return an unmodifiable list.
        return Collections.unmodifiableList(destinationList);
    }
}
