/*
 * Receives an updates request's outcome: the response on success, or the thrown error.
 */
package com.belvelix.realtor.updates.callback;

import com.belvelix.realtor_core.javalib.model.domain.updates.get.UpdatesResponse;

public interface UpdatesCallback {

    void onCallback(UpdatesResponse updatesResponse);
    void onError(Throwable throwable);
}
