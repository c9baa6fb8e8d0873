/*
 * Immutable message that carries one boolean. The constructor sets it and the single getter reads
 * it back.
 */
package com.belvelix.realtor_core.javalib.messages;

public class AssignedAgentFeatureConfigMessage {

    /**
     * Final, so a message cannot change after it is sent, even if it is shared between receivers.
     */
    private final boolean mIsAgentAssignedFeatureEnabled;

    public AssignedAgentFeatureConfigMessage(boolean isAgentAssignedFeatureEnabled) {
        mIsAgentAssignedFeatureEnabled = isAgentAssignedFeatureEnabled;
    }

    public boolean isAgentAssignedFeatureEnabled() {
        return mIsAgentAssignedFeatureEnabled;
    }
}
