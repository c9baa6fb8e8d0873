/*
 * Acts as a side-effecting pass-through step for an Rx chain. It casts each emitted value to a
 * CommuteDetailsResponse, hands it to MapCard.handleCommuteResponse, and returns the same object
 * unchanged. One shared stateless instance serves all callers.
 */
package com.belvelix.ldplib.card.map;

import com.belvelix.realtor_core.javalib.model.responses.CommuteDetailsResponse;

import rx.functions.Func1;

public final class CommuteDetailsFunc implements Func1 {

    public static final CommuteDetailsFunc INSTANCE;

    private CommuteDetailsFunc() {
    }

    static {
        CommuteDetailsFunc instance = new CommuteDetailsFunc();
        INSTANCE = instance;
    }

    @Override
    public final Object call(Object response) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // CommuteDetailsResponse.
        CommuteDetailsResponse commuteDetailsResponse = (CommuteDetailsResponse) response;
        MapCard.handleCommuteResponse(commuteDetailsResponse);
        return commuteDetailsResponse;
    }
}
