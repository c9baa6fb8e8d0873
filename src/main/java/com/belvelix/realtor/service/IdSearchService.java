/*
 * Looks up full property records for a list of property indexes through the MAPI gateway, wrapped
 * in an Observable that does the blocking network work when subscribed. A first request asks for
 * every index. Each index missing from that reply is retried in a second request under a fallback
 * status, using only its property, plan and spec ids. Anything still missing is added as an
 * expired placeholder. First-round matches come in input order, followed by fallback matches and
 * placeholders. A failed HTTP reply becomes a MoveServiceErrorException delivered through onError.
 */
package com.belvelix.realtor.service;

import com.google.gson.Gson;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.IdSearchRequest;
import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;
import com.belvelix.realtor_core.javalib.model.responses.IdSearchResponse;
import com.belvelix.realtor_core.network.exceptions.MoveServiceErrorException;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class IdSearchService {
    private static IdSearchService gInstance;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls can't create
     * two.
     */
    public static synchronized IdSearchService getInstance() {
        if (gInstance == null) {
            gInstance = new IdSearchService();
        }
        return gInstance;
    }

    /**
     * Nothing runs until subscription, and each subscription repeats the network requests on
     * whatever thread subscribes.
     */
    public Observable<List<RealtyEntity>> search(final List<PropertyIndex> properties) {
        return Observable.create(new Observable.OnSubscribe<List<RealtyEntity>>() {
            @Override
            public void call(final Subscriber<? super List<RealtyEntity>> subscriber) {
                emitSearchResults(properties, subscriber);
            }
        });
    }

    private void emitSearchResults(final List<PropertyIndex> properties, final Subscriber<? super List<RealtyEntity>> subscriber) {
        // Work is skipped if the subscriber is already unsubscribed; any exception, including
        // network and parse errors, is passed to onError instead of escaping.
        if (!subscriber.isUnsubscribed()) {
            try {
                List<RealtyEntity> searchResults = searchSyncWithNotForSaleFailOver(properties);
                subscriber.onNext(searchResults);
                subscriber.onCompleted();
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    private List<RealtyEntity> searchSyncWithNotForSaleFailOver(final List<PropertyIndex> properties) throws IOException, MoveServiceErrorException {
        List<RealtyEntity> realtyEntities = new ArrayList<>();
        List<PropertyIndex> notForSaleProperties = new ArrayList<>();

        IAwsMapiGateway mapiGateway = MainApplication.getAwsMapiGateway().get();
        List<RealtyEntity> response = fetchProperties(mapiGateway, properties);

        for (PropertyIndex propertyIndex : properties) {
            if (!addListing(realtyEntities, response, propertyIndex)) {
                String planId = propertyIndex.getPlanId();
                String specId = propertyIndex.getSpecId();
                String propertyId = propertyIndex.getPropertyId();
                // For-sale indexes fall back to not_for_sale, and any other resource type falls
                // back to for_rent.
                PropertyStatus propertyStatus = MapiResourceType.for_sale.equals(propertyIndex.getMapiResourceType()) ? PropertyStatus.not_for_sale : PropertyStatus.for_rent;
                // The replacement carries only the property, plan and spec ids from the original
                // index.
                PropertyIndex replacementProperty = new PropertyIndex(propertyStatus, propertyId, null, planId, specId, null);
                notForSaleProperties.add(replacementProperty);
            }
        }

        // The second request is made only if something was missing. For example, with three
        // requested and two found, one is retried; if it is still not found, the result holds the
        // two real entries followed by one placeholder.
        if (notForSaleProperties.size() > 0) {
            List<RealtyEntity> secondRequest = fetchProperties(mapiGateway, notForSaleProperties);
            for (PropertyIndex propertyIndex : notForSaleProperties) {
                if (!addListing(realtyEntities, secondRequest, propertyIndex)) {
                    addUnavailableListing(realtyEntities, propertyIndex);
                }
            }
        }

        return realtyEntities;
    }

    private List<RealtyEntity> fetchProperties(IAwsMapiGateway mapiGateway, List<PropertyIndex> propertyEntities) throws IOException, MoveServiceErrorException {
        IdSearchRequest request = new IdSearchRequest(propertyEntities);
        Call<IdSearchResponse> call = mapiGateway.searchPropertiesByIds("mapsearch", request);
        Response<IdSearchResponse> response = call.execute();
        // For an unsuccessful reply, the error body is parsed as a BaseMapiResponse and thrown;
        // for a successful reply, the body's result list is returned as is.
        if (!response.isSuccessful()) {
            BaseMapiResponse baseMapiResponse = new Gson().fromJson(response.errorBody().string(), BaseMapiResponse.class);
            throw new MoveServiceErrorException(baseMapiResponse);
        }
        IdSearchResponse body = response.body();

        return body.getResult();
    }

    /**
     * Find the requested property in the fetched results and, if found, add it to the result list.
     *
     * @param realtyEntities   the list of results to add to
     * @param fetchedEntities  the fetched entities to search
     * @param requestedEntity  the entity we're looking for.
     * @return whether the requested entity was found
     */
    private boolean addListing(List<RealtyEntity> realtyEntities, List<RealtyEntity> fetchedEntities,
                               PropertyIndex requestedEntity) {
        boolean doesRealtyEntityExist = false;
        for (RealtyEntity fetchedEntity : fetchedEntities) {
            // Matching relies on PropertyIndex.equals against the index each fetched entity
            // reports, and only the first match is added, so duplicates in the reply don't produce
            // duplicate results.
            if (fetchedEntity.getPropertyIndex().equals(requestedEntity)) {
                doesRealtyEntityExist = true;
                realtyEntities.add(fetchedEntity);
                break;
            }
        }
        return doesRealtyEntityExist;
    }

    /**
     * Add a listing that has expired or been deleted from the inventory.
     *
     * @param realtyEntities the list of results
     * @param propertyIndex  the index of the property that is no longer available
     */
    private void addUnavailableListing(List<RealtyEntity> realtyEntities, PropertyIndex propertyIndex) {
        // Starts from a blank entity, copies over only the non-empty ids, and marks the entity as
        // expired.
        RealtyEntity unavailableEntity = new RealtyEntity();
        if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
            unavailableEntity.plan_id = propertyIndex.getPlanId();
        }
        if (Strings.isNonEmpty(propertyIndex.getSpecId())) {
            unavailableEntity.setNewPlanSpecId(propertyIndex.getSpecId());
        }
        if (Strings.isNonEmpty(propertyIndex.getPropertyId())) {
            unavailableEntity.property_id = propertyIndex.getPropertyId();
        }
        if (Strings.isNonEmpty(propertyIndex.getListingId())) {
            unavailableEntity.listing_id = propertyIndex.getListingId();
        }
        unavailableEntity.is_expired = true;
        realtyEntities.add(unavailableEntity);
    }

}
