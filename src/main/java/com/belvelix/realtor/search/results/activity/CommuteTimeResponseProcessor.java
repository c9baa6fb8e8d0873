/*
 * An RxJava map step that passes each commute-time response to SearchResultsActivity's static
 * handler, then emits that same response unchanged.
 */
package com.belvelix.realtor.search.results.activity;

import com.belvelix.realtor_core.javalib.model.responses.CommuteTimeResponse;

import rx.functions.Func1;

public final class CommuteTimeResponseProcessor implements Func1<CommuteTimeResponse, CommuteTimeResponse> {
    /**
     * Holds no state, so this one shared instance can serve every stream.
     */
    public static final CommuteTimeResponseProcessor INSTANCE = new CommuteTimeResponseProcessor();

    private CommuteTimeResponseProcessor() {
    }

    @Override
    public final CommuteTimeResponse call(CommuteTimeResponse commuteTimeResponse) {
        SearchResultsActivity.onCommuteTimeResponse(commuteTimeResponse);
        return commuteTimeResponse;
    }
}
