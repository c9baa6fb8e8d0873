/*
 * Carries the reply to a lead submission: a request guid, status and message strings, and a
 * MightAlsoLikeQuery, each reached through a getter and setter. The fields keep snake_case names,
 * which toString prints verbatim, while the accessors use camelCase.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;

public class LeadSubmissionResponse extends BaseMapiResponse {

    private String request_guid;
    private String status;
    private String message;
    /**
     * Nothing here defaults this field, so it stays null unless it is filled in.
     */
    private MightAlsoLikeQuery might_also_like_query;

    public String getMessage() {
        return message;
    }

    public MightAlsoLikeQuery getMightAlsoLikeQuery() {
        return might_also_like_query;
    }

    public String getRequestGuid() {
        return request_guid;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMightAlsoLikeQuery(MightAlsoLikeQuery mightAlsoLikeQuery) {
        this.might_also_like_query = mightAlsoLikeQuery;
    }

    public void setRequestGuid(String requestGuid) {
        this.request_guid = requestGuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes.
        return "LeadSubmissionResponse{" +
                "request_guid='" + request_guid + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", might_also_like_query=" + might_also_like_query +
                '}';
    }
}
