/*
 * Delivers the list of Search objects from an updates request, or the error on failure.
 */
package com.belvelix.realtor.updates.callback;

import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;

import java.util.List;

public interface UpdatesSearchesCallback {

    void onCallback(List<Search> searches);

    void onError(Throwable throwable);
}
