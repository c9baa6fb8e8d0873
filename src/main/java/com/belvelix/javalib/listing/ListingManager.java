/*
 * Fetches listing and building details through a gateway and keeps results in a 100-entry
 * in-memory map keyed by PropertyIndex. Lookups by index go through getDetailsByPropertyIndex,
 * which builds a lazy observable: it checks the cache, otherwise blocks on the gateway, caches
 * valid results and is wrapped in an exponential retry policy. triggerGetDetails starts a
 * background fetch and registers an AsyncSubject in mOnGoingListingCalls, so later lookups for
 * that index share it until it finishes. URI lookups pull a plan or MPR ID from the URI path and
 * cache the result under the index the response itself reports.
 */
package com.belvelix.javalib.listing;

import com.belvelix.javalib.LruCache;
import com.belvelix.javalib.model.ListingDetail;
import com.belvelix.javalib.model.domain.building.Building;
import com.belvelix.javalib.model.domain.building.BuildingResponse;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.javalib.model.responses.MapiListingDetailResponse;
import com.belvelix.network.RetryPolicy;
import com.belvelix.network.gateways.IAwsMapiGateway;
import com.belvelix.utils.Strings;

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
 * Performs necessary async calls to retrieve the meta data of Realty Entities (SFH, RDC MPR, etc)
 * Also holds the cache of ListingDetail on memory. Those data can be retrieved easily by making
 * observables.
 * @hide
 */
public class ListingManager {

    /**
     * Maximum number of cached details; past this, the cache evicts entries.
     */
    public static final int LISTING_CACHE_SIZE = 100;
    private static final String SCHEMA = "legacy";
    /**
     * Matches an m or M followed by five digits, an optional hyphen and five more digits, so a
     * path ending "M12345-67890" yields "1234567890" once the hyphen is removed.
     */
    private static final Pattern LISTING_MPR_ID_PATTERN = Pattern.compile("[m,M](\\d{5,5}-?\\d{5,5})");
    /**
     * Matches a p or P followed by 11 to 15 digits; the greedy count takes up to 15 digits in a
     * row.
     */
    private static final Pattern LISTING_PLAN_ID_PATTERN = Pattern.compile("[p,P](\\d{11,15})");

    // Note: This should be kept separate from other caches since the keys are specific to the types of requests
    // being made by the ListingManager
    private Map<PropertyIndex, ListingDetail> mCachedListingDetails = Collections.synchronizedMap(new LruCache<>(LISTING_CACHE_SIZE));
    // Keeps track of ongoing listing calls
    private Map<PropertyIndex, Observable<ListingDetail>> mOnGoingListingCalls = Collections.synchronizedMap(new HashMap<>());

    private final IAwsMapiGateway gateway;

    public ListingManager(IAwsMapiGateway gateway) {
        this.gateway = gateway;
    }

    /**
     * Runs the gateway call synchronously on the caller's thread; an IOException propagates, and a
     * null, unsuccessful or bodiless response gives null. The tracking and meta blocks from the
     * response envelope are copied onto the property so callers have them.
     */
    private MapiListingDetail fetchMapiListingDetail(String
    // Could be Plan ID for SFH, RentalPlan Id for Rental and Property Id for Others.
    propertyOrPlanId, String listingId, String mls) throws IOException {
        Response<MapiListingDetailResponse> response = gateway.retrieveListing(propertyOrPlanId, listingId, mls, null,
                                                                              SCHEMA).execute();

        if (response != null && response.isSuccessful() && response.body() != null) {
            MapiListingDetail details = response.body().getProperty();
            if (details != null) {
                details.mMetaTracking = response.body().getTracking();
                details.mMetaData = response.body().getMeta();
            }
            return details;
        }

        return null;
    }

    /**
     * Returns null for empty input, an unparseable URI or no match; only the path is searched, so
     * IDs in the query string or fragment are not found.
     */
    public static String getMprIdFromRDCLdpUri(String uri) {
        if (Strings.isEmpty(uri)) {
            return null;
        }
        URI parsed = parseUri(uri);
        if (parsed == null) {
            return null;
        }
        String path = parsed.getPath();
        Matcher matcher = LISTING_MPR_ID_PATTERN.matcher(path);
        return matcher.find() ? matcher.group(1).replace("-", "") : null;
    }

    public static String getPlanIdFromRDCLdpUri(String uri) {
        if (Strings.isEmpty(uri)) {
            return null;
        }
        URI parsed = parseUri(uri);
        if (parsed == null) {
            return null;
        }
        String path = parsed.getPath();
        Matcher matcher = LISTING_PLAN_ID_PATTERN.matcher(path);
        return matcher.find() ? matcher.group(1).replace("-", "") : null;
    }

    /**
     * Tries the string as is first; if URI.create throws, it retries with spaces encoded as %20,
     * and returns null if both attempts fail. Other illegal characters still cause the second
     * attempt to fail.
     */
    private static URI parseUri(String uriString) {
        URI uri = null;

        try {
            uri = URI.create(uriString);
        } catch (Exception e) {
            // Might have spaces
        }

        if (uri == null) {
            try {
                uri = URI.create(uriString.replace(" ", "%20"));
            } catch (Exception e) {
                // Well, this is bad
            }
        }
        return uri;
    }

    /**
     * Retrieve Listing Detail. Blocking.
     */
    private ListingDetail retrieveRealtyEntityDetail(PropertyIndex propertyIndex) throws IOException {

        // Buildings use the building endpoint with "photos" as the last argument, and only the
        // meta block is copied onto the result.
        if (propertyIndex.isBuilding()) {
            Response<BuildingResponse> response = gateway.getBuildingDetail(propertyIndex.getBuildingId(), null, null,
                                                                            null, null, "photos").execute();

            if (response != null && response.isSuccessful() && response.body() != null) {
                Building building = response.body().results.building;
                if (building != null) {
                    building.setMetaData(response.body().getMeta());
                }
                return building;
            }
            return null;
        }
        else {
            // A non-empty plan ID takes precedence over the property ID, and the MAPI resource
            // type is passed in the mls position.
            String primaryAttr = Strings.isNonEmpty(propertyIndex.getPlanId()) ? propertyIndex.getPlanId() : propertyIndex
                    .getPropertyId();
            return fetchMapiListingDetail(primaryAttr, propertyIndex.getListingId(),
                                          propertyIndex.getMapiResourceType().toString());
        }
    }

    /**
     * Reads the cache only and never fetches; a miss gives null.
     */
    public ListingDetail getCachedResponse(PropertyIndex propertyIndex) {
        return mCachedListingDetails.get(propertyIndex);
    }

    public Observable<ListingDetail> getDetails(PropertyIndex propertyIndex) {
        if (propertyIndex == null) {
            throw new IllegalArgumentException("Null Entity");
        }
        return getDetailsByPropertyIndex(propertyIndex);
    }

    /**
     * If triggerGetDetails has a fetch in flight for this index, its subject is returned and no
     * new request is made. Otherwise nothing runs until subscription, and each subscription runs
     * the lookup again.
     */
    public Observable<ListingDetail> getDetailsByPropertyIndex(final PropertyIndex propertyIndex) {
        Observable<ListingDetail> ongoing = mOnGoingListingCalls.get(propertyIndex);
        if (ongoing != null) {
            return ongoing;
        }
        Observable<ListingDetail> observable = Observable.create(subscriber -> {
            try {
                // The cache is checked at subscription time, not when the observable is built, so
                // an entry added in between is used without a network call.
                ListingDetail cached = mCachedListingDetails.get(propertyIndex);
                if (cached != null) {
                    subscriber.onNext(cached);
                }
                else {
                    ListingDetail details = retrieveRealtyEntityDetail(propertyIndex);
                    // Null or invalid results are not cached, so a later subscription goes back to
                    // the network.
                    if (details != null && details.isValid()) {
                        mCachedListingDetails.put(propertyIndex, details);
                        subscriber.onNext(details);
                    }
                    else {
                        subscriber.onError(new PropertyNotFoundException("Property Not Found"));
                    }
                }
                subscriber.onCompleted();
            } catch (Throwable e) {
                subscriber.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
        // Resubscription after an error is governed by RetryPolicy.ExponentialFalloffPolicy.
        return RetryPolicy.ExponentialFalloffPolicy(observable);
    }

    public boolean isInCache(PropertyIndex propertyIndex) {
        return mCachedListingDetails.containsKey(propertyIndex);
    }

    /**
     * Gives an unmodifiable list holding the single observable for the URI.
     */
    public List<Observable<ListingDetail>> makeObservableList(String listingUri) {
        List<Observable<ListingDetail>> listingDetails = new ArrayList<>();

        // add the primary
        Observable<ListingDetail> primaryObservable = getDetails(listingUri);
        if (primaryObservable != null) {
            listingDetails.add(primaryObservable);
        }

        return Collections.unmodifiableList(listingDetails);
    }

    /**
     * Only MapiListingDetail instances are stored, so other detail types such as a Building are
     * ignored, and an existing entry for the same index is kept.
     */
    public void registerInCacheIfNecessary(ListingDetail listingDetail) {
        if (listingDetail != null) {
            if (listingDetail instanceof MapiListingDetail) {
                if (mCachedListingDetails.containsKey(listingDetail.getPropertyIndex())) {
                    // Do not override.
                    return;
                }
                mCachedListingDetails.put(listingDetail.getPropertyIndex(), listingDetail);
            }
        }
    }

    /**
     * Prefetch that returns at once; it does nothing if the index is already cached or already
     * being fetched.
     */
    public void triggerGetDetails(PropertyIndex propertyIndex) {
        if (propertyIndex == null) {
            throw new IllegalArgumentException("Null Entity");
        }

        if (mCachedListingDetails.containsKey(propertyIndex) || mOnGoingListingCalls.containsKey(propertyIndex)) {
            return;
        }

        // AsyncSubject replays its last value and its completion to late subscribers, so a caller
        // that gets it from mOnGoingListingCalls still receives the result after the fetch
        // finishes.
        final AsyncSubject<ListingDetail> asyncSubject = AsyncSubject.create();
        // The fetch and its callbacks run on the io scheduler; on success or error the in-flight
        // entry is removed, so later lookups use the cache or a fresh request.
        getDetailsByPropertyIndex(propertyIndex).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(details -> {
            asyncSubject.onNext(details);
            asyncSubject.onCompleted();
            mOnGoingListingCalls.remove(propertyIndex);
        }, e -> {
            mOnGoingListingCalls.remove(propertyIndex);
            asyncSubject.onError(e);
        });
        mOnGoingListingCalls.put(propertyIndex, asyncSubject);
    }

    /**
     * A plan ID found in the URI also sets mls to the for_sale name; otherwise the MPR ID is used
     * with a null mls, and no listing ID is passed in either case.
     */
    public Observable<ListingDetail> getDetails(String listingUri) {
        String planId = getPlanIdFromRDCLdpUri(listingUri);
        String mls = null;
        if (Strings.isNonEmpty(planId)) {
            mls = PropertyStatus.for_sale.name();
        }
        else {
            planId = getMprIdFromRDCLdpUri(listingUri);
        }

        final String finalPlanId = planId;
        final String finalMls = mls;

        Observable<ListingDetail> observable = Observable.create(subscriber -> {
            try {
                MapiListingDetail details = fetchMapiListingDetail(finalPlanId, null, finalMls);
                if (details != null && details.isValid()) {
                    // The key is the index the response reports, so a later lookup by
                    // PropertyIndex can hit this entry.
                    mCachedListingDetails.put(details.getPropertyIndex(), details);
                    subscriber.onNext(details);
                }
                else {
                    // Since there is no result for this property, this is effectively an error...
                    subscriber.onError(new PropertyNotFoundException("Property Not Found"));
                }
                subscriber.onCompleted();
            } catch (Throwable e) {
                subscriber.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
        return RetryPolicy.ExponentialFalloffPolicy(observable);
    }

    /**
     * Keeps the input order; a null element makes getDetails throw IllegalArgumentException.
     */
    public List<Observable<ListingDetail>> makeObservableList(List<PropertyIndex> propertyIndices) {
        List<Observable<ListingDetail>> listingDetails = new ArrayList<Observable<ListingDetail>>();

        for (PropertyIndex propertyIndex : propertyIndices) {
            Observable<ListingDetail> obs = getDetails(propertyIndex);
            if (obs != null) {
                listingDetails.add(obs);
            }
        }
        return Collections.unmodifiableList(listingDetails);
    }

}
