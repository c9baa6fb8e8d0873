/*
 * Base for service responses, exposing the status metadata held in meta: errors, warnings, row
 * counts and tracking parameters. The error accessors read only the first error and return an
 * empty string when there is none.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.MapiStatusLine;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;

import java.io.Serializable;
import java.util.Map;

public class BaseMapiResponse implements Serializable {

    /**
     * Starts as a new Metadata so the accessors work on a response whose meta was never filled.
     * All of them assume meta and its error list are non-null.
     */
    public Metadata meta = new Metadata();


    /**
     * Checks every error, not just the first, ignoring case. errorCode must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public boolean containsErrorCode(String errorCode) {
        for (MapiStatusLine errorMessage : meta.getErrors()) {
            if (errorCode.equalsIgnoreCase(errorMessage.code)) {
                return true;
            }
        }
        return false;
    }

    public String getErrorCode() {
        return meta.getErrors().size() > 0 ? meta.getErrors().get(0).code : "";
    }

    public String getErrorDescription() {
        return meta.getErrors().size() > 0 ? meta.getErrors().get(0).description : "";
    }

    public String getErrorMessage() {
        return meta.getErrors().size() > 0 ? meta.getErrors().get(0).message : "";
    }

    public int getMatchingRows() {
        return meta.getMatchingRows();
    }

    public int getReturnedRows() {
        return meta.getReturnedRows();
    }

    public Map<String, String> getTrackingParams() {
        return meta.getTrackingParams();
    }

    /**
     * Returns an empty string when there is no error or the first error has no uiMessage; a
     * present uiMessage can still give null.
     */
    public String getUIErrorMessageDescription() {
        return meta.getErrors().size() > 0 && meta.getErrors().get(0).uiMessage != null ? meta.getErrors().get(0).uiMessage.description : "";
    }

    public String getUIErrorMessageTitle() {
        return meta.getErrors().size() > 0 && meta.getErrors().get(0).uiMessage != null ? meta.getErrors().get(0).uiMessage.messageTitle : "";
    }

    public boolean hasErrors() {
        return meta.getErrors().size() > 0;
    }

    public boolean hasWarnings() {
        return meta.getWarnings().size() > 0;
    }

    @Override
    public String toString() {
        return "BaseMapiResponse{" +
                "meta=" + meta +
                '}';
    }
}
