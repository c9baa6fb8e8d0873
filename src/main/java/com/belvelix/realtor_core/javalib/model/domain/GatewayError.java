/*
 * Gson-mapped error entry whose code, message and reason JSON keys fill the three fields; reason
 * has a getter but no setter.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;

import java.io.Serializable;

public class GatewayError implements Serializable {

    @SerializedName("code")
    private LogInErrorCode mErrorCode;

    @SerializedName("message")
    private String mErrorMessage;

    @SerializedName("reason")
    private String mErrorReason;

    public LogInErrorCode getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    public void setErrorCode(final LogInErrorCode code) {
        mErrorCode = code;
    }

    public void setErrorMessage(final String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * Gson matches the code value against these constant names, so the JSON text must use the same
     * spelling and case.
     */
    public static enum LogInErrorCode implements ErrorCodeEnum {
        AuthenticationError, BadRequest, InternalError, UnKnown
    }
}
