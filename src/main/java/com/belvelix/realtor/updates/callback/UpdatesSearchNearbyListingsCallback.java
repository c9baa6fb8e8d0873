/*
 * Delivers a nearby listings search's SearchResponse with its location name, or the error on
 * failure.
 */
package com.belvelix.realtor.updates.callback;

import com.belvelix.realtor_core.javalib.model.SearchResponse;

public interface UpdatesSearchNearbyListingsCallback {

    void onCallback(SearchResponse searchResponse, String locationName);

    void onError(Throwable throwable);
}
