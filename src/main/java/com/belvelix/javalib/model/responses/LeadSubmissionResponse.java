/*
 * Carries the reply to a lead submission: a request id, a status, a message and a follow-up query,
 * on top of the inherited response metadata. Each is read and written through camelCase accessors
 * over a snake_case field.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.MightAlsoLikeQuery;

public class LeadSubmissionResponse extends BaseMapiResponse {

    private String request_guid;
    private String status;
    private String message;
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

    /**
     * Prints only the four fields declared here, not the inherited meta.
     */
    @Override
    public String toString() {
        return "LeadSubmissionResponse{" +
                "request_guid='" + request_guid + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", might_also_like_query=" + might_also_like_query +
                '}';
    }
}
