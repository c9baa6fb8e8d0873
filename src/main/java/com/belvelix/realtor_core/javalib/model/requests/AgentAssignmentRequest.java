/*
 * Pairs a client visitor id with a list of member ids, written to JSON as client_visitor_id and
 * member_ids.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgentAssignmentRequest implements Serializable {

    @SerializedName("client_visitor_id")
    private final String mClientVisitorId;

    @SerializedName("member_ids")
    private final List<String> mMemberIds;

    public AgentAssignmentRequest(String clientVisitorId, List<String> memberIds) {
        mClientVisitorId = clientVisitorId;
        // The fields are final, but the list is kept by reference, so its contents can still
        // change through the caller's list.
        mMemberIds = memberIds;
    }

    public String getClientVisitorId() {
        return mClientVisitorId;
    }

    public List<String> getMemberIds() {
        return mMemberIds;
    }
}
