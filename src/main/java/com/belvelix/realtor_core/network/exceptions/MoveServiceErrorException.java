package com.belvelix.realtor_core.network.exceptions;

import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;

/**
 * A Move Service error has occurred with the given error Response
 */
public class MoveServiceErrorException extends Exception {
    /**
     * Holds the parsed error body so callers can read the service's error details.
     */
    private BaseMapiResponse mErrorResponse;

    public MoveServiceErrorException(BaseMapiResponse errorResponse) {
        // The message is fixed; the details are only in the response.
        super("MoveServiceError");
        mErrorResponse = errorResponse;
    }

    public BaseMapiResponse getErrorResponse() {
        return mErrorResponse;
    }
}
