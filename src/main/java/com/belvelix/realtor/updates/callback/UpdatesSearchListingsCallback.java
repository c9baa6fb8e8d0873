/*
 * Delivers a listings search's SearchResponse, or the error if the search fails.
 */
package com.belvelix.realtor.updates.callback;

import com.belvelix.realtor_core.javalib.model.SearchResponse;

public interface UpdatesSearchListingsCallback {

    void onCallback(SearchResponse searchResponse);

    void onError(Throwable throwable);
}
