/*
 * Stores assigned-agent details by forwarding each setter to IUserStore; the Context arguments are
 * used only for the Firebase user property. setIsAgentAssigned also records a connected or
 * disconnected status in that Firebase user property and in the store, and posts a sticky
 * AssignedAgentMessage on the default EventBus. The previously-assigned flag, set at construction
 * or through setAgentAssignedPreviously, decides whether a status is written at all.
 */
package com.belvelix.realtor.assignedagent.callback;

import android.content.Context;

import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.realtor_core.javalib.messages.AssignedAgentMessage;
import com.belvelix.realtor_core.settings.IUserStore;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AssignedAgentCallback implements IAssignedAgentCallback {

    /**
     * setIsAgentAssigned never updates this field; only the constructor and
     * setAgentAssignedPreviously change it, so callers must keep it current.
     */
    private boolean isAgentAssignedPreviously;
    private final IUserStore mUserStore;

    protected AssignedAgentCallback(boolean isAgentAssignedPreviously, IUserStore userStore) {
        this.isAgentAssignedPreviously = isAgentAssignedPreviously;
        this.mUserStore = userStore;
    }

    @Override
    public void clearAssignedAgentInformation(Context context) {
        mUserStore.clearAssignedAgentInformation();
    }

    @Override
    public void onAssignedAgentUpdated() {

    }

    @Override
    public void setAgentAssignedPreviously(boolean isAgentAssignedPreviously) {
        this.isAgentAssignedPreviously = isAgentAssignedPreviously;
    }

    @Override
    public void setAgentAssignmentFulFillmentId(Context context, String fulFillMentId) {
        mUserStore.setAgentAssignmentFulFillmentId(fulFillMentId);
    }

    @Override
    public void setAgentAssignmentId(Context context, String assignmentId) {
        mUserStore.setAgentAssignmentId(assignmentId);
    }

    @Override
    public void setAgentBio(Context context, String agentBio) {
        mUserStore.setAgentBio(agentBio);
    }

    @Override
    public void setAreasServed(Context context, String areaServed) {
        mUserStore.setAreasServed(areaServed);
    }

    @Override
    public void setAssignedAgentBroker(Context context, String broker) {
        mUserStore.setAssignedAgentBroker(broker);
    }

    @Override
    public void setAssignedAgentEmail(Context context, String email) {
        mUserStore.setAssignedAgentEmail(email);
    }

    @Override
    public void setAssignedAgentFullName(Context context, String fullName) {
        mUserStore.setAssignedAgentFullName(fullName);
    }

    @Override
    public void setAssignedAgentPhoneNumber(Context context, String phoneNumber) {
        mUserStore.setAssignedAgentPhoneNumber(phoneNumber);
    }

    @Override
    public void setAssignedAgentPhotoUrl(Context context, String photoUrl) {
        mUserStore.setAssignedAgentPhoto(photoUrl);
    }

    @Override
    public void setIsAgentAssigned(Context context, boolean isAgentAssigned) {
        // A status is written only if an agent is or was assigned. A user never assigned (previous
        // false, current false) gets no status, while previous true and current false records
        // "disconnected".
        if (isAgentAssignedPreviously || isAgentAssigned) {
            String result;
            if (isAgentAssigned) {
                result = "connected";
            } else {
                result = "disconnected";
            }
            FirebaseManager.setUserProperty(context, "agent_assigned_status", result);
            mUserStore.setAgentConnectionStatus(result);
        }

        mUserStore.setIsAgentAssigned(isAgentAssigned);
        // Sticky posting keeps the latest message on the bus, so subscribers that register later
        // still receive the current assignment state.
        EventBus.getDefault().postSticky(new AssignedAgentMessage(isAgentAssigned));
    }
}
