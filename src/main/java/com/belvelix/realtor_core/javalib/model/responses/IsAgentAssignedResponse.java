package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the single is_agent_assigned flag; it reads false whenever the field is absent from the
 * JSON.
 */
public class IsAgentAssignedResponse extends BaseMapiResponse {

    /**
     * The m-prefixed field name differs from the JSON key, so this annotation is what lets Gson
     * fill it.
     */
    @SerializedName("is_agent_assigned")
    private boolean mIsAgentAssigned;

    /**
     * Return whether or not an agent is assigned to this client
     *
     * @return true when an agent is assigned, false otherwise
     */
    public boolean isAgentAssigned() {
        return mIsAgentAssigned;
    }

    /**
     * Set whether or not an agent is assigned to this client
     *
     * @param isAgentAssigned true when an agent is assigned, false otherwise
     */
    public void setIsAgentAssigned(boolean isAgentAssigned) {
        mIsAgentAssigned = isAgentAssigned;
    }
}
