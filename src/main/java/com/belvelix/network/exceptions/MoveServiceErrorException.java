/*
 * Checked exception with the fixed message "MoveServiceError" that keeps a BaseMapiResponse, so a
 * handler reads the details through getErrorResponse rather than the message.
 */
package com.belvelix.network.exceptions;

import com.belvelix.javalib.model.responses.BaseMapiResponse;

@SuppressWarnings("serial")
public class MoveServiceErrorException extends Exception
{
    private BaseMapiResponse mErrorResponse;

    public MoveServiceErrorException(BaseMapiResponse errorResponse)
    {
        super("MoveServiceError");
        mErrorResponse = errorResponse;
    }

    public BaseMapiResponse getErrorResponse()
    {
        return mErrorResponse;
    }
}
