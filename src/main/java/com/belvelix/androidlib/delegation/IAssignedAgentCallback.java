/*
 * Callback contract for pushing assigned agent details one field at a time, plus a call that
 * clears them all and a notification once the agent is updated. Every setter takes a Context
 * except setAgentAssignedPreviously.
 */
package com.belvelix.androidlib.delegation;

import android.content.Context;

public interface IAssignedAgentCallback {
    void onAssignedAgentUpdated();
    void setIsAgentAssigned(Context context, boolean isAgentAssigned);
    void setAgentAssignmentId(Context context, String agentAssignmentId);
    void setAgentAssignmentFulFillmentId(Context context, String agentAssignmentFulFillmentId);
    void setAssignedAgentPhotoUrl(Context context, String assignedAgentPhotoUrl);
    void setAssignedAgentFullName(Context context, String assignedAgentFullName);
    void setAreasServed(Context context, String areasServed);
    void setAssignedAgentBroker(Context context, String assignedAgentBroker);
    void setAgentBio(Context context, String agentBio);
    void setAssignedAgentPhoneNumber(Context context, String assignedAgentPhoneNumber);
    void setAssignedAgentEmail(Context context, String assignedAgentEmail);
    void setAgentAssignedPreviously(boolean agentAssignedPreviously);
    void clearAssignedAgentInformation(Context context);
}
