/*
 * Immutable message wrapping a single boolean that is fixed when the object is created.
 */
package com.belvelix.realtor_core.javalib.messages;

public class AssignedAgentMessage {

    private final boolean mIsAgentAssigned;

    public AssignedAgentMessage(boolean isAgentAssigned) {
        mIsAgentAssigned = isAgentAssigned;
    }

    public boolean isAgentAssigned() {
        return mIsAgentAssigned;
    }
}
