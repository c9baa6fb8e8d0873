package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentAssignment;

/**
 * The agent assigned to the member; an empty response (no assignment) means no agent.
 */
public class AgentAssignmentResponse extends BaseMapiResponse {

    @SerializedName("assignment")
    private AgentAssignment mAgentAssignment;

    public AgentAssignment getAgentAssignment() {
        return mAgentAssignment;
    }
}
