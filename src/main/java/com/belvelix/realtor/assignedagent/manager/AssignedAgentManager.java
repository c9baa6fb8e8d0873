/*
 * Fetches a member's assigned agent from the MAPI gateway and caches its details through
 * IPostConnectionRepository. Callers configure it with setMemberIdsMap, setAssignedAgentRequest
 * and setIsAgentAssignedPreviously, then call fetchAssignedAgentFlagAndAssignedAgentDetails. That
 * method picks a member id, builds an Rx chain and hands it to handleAgentAssignmentResults. The
 * chain runs on the io scheduler, caches the response on the main thread, and notifies the
 * repository only if the original Context is still alive; errors go to the non-fatal Firebase
 * logger. Analytics events fire only when the assigned state differs from the previously-assigned
 * flag.
 */
package com.belvelix.realtor.assignedagent.manager;

import android.content.Context;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.assignedagent.PostConnectionConstants;
import com.belvelix.realtor.assignedagent.R;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentAssignment;
import com.belvelix.realtor_core.javalib.model.domain.property.Broker;
import com.belvelix.realtor_core.javalib.model.requests.AgentAssignmentRequest;
import com.belvelix.realtor_core.javalib.model.responses.AgentAssignmentResponse;
import com.belvelix.realtor_core.javalib.model.responses.IsAgentAssignedResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssignedAgentManager {
    private boolean mIsAgentAssignedPreviously;
    /**
     * Held weakly so the fetch does not keep the caller's Context reachable; mApplicationContext
     * covers the case where that Context has been collected.
     */
    private WeakReference<Context> mContextReference;
    private Context mApplicationContext;
    private AgentAssignmentRequest mAgentAssignmentRequest;
    private IAwsMapiGateway mMapiGateway;
    /**
     * The keys read are the text-message, regular-user and guest-user member ids; a null or empty
     * map makes fetching a no-op.
     */
    private Map<String, String> mMemberIdsMap;
    private IPostConnectionRepository postConnectionRepository;

    public AssignedAgentManager(
            IAwsMapiGateway mapiGateway, Context context,
            IPostConnectionRepository repository) {
        this.mMapiGateway = mapiGateway;
        this.mContextReference = new WeakReference<>(context);
        // context must be non-null here; its application context outlives the caller and serves as
        // the fallback in getContext.
        this.mApplicationContext = context.getApplicationContext();
        this.postConnectionRepository = repository;
    }

    private Observable fetchAgentAssignmentIfAssigned(IsAgentAssignedResponse isAgentAssignedResponse) {
        // A null or negative flag yields an empty response instead of an empty stream, so the
        // chain still emits one item and reaches the cache step.
        if (isAgentAssignedResponse == null || !isAgentAssignedResponse.isAgentAssigned()) {
            return Observable.just(new AgentAssignmentResponse());
        } else {
            return mMapiGateway.fetchAgentAssignment(mAgentAssignmentRequest);
        }
    }

    /**
     * Returns null only to fit the function signature of map; the real work is the caching side
     * effect.
     */
    private Void cacheAgentAssignmentResponse(AgentAssignmentResponse response) {
        cacheAssignedAgentInformation(response);

        return null;
    }

    private void cacheAssignedAgentInformation(AgentAssignmentResponse response) {
        Context context = getContext();

        // An agent counts as assigned only if it has a phone number; any missing link in this
        // chain, or an empty number, clears the stored agent.
        if (response == null ||
                response.getAgentAssignment() == null ||
                response.getAgentAssignment().getAgent() == null ||
                response.getAgentAssignment().getAgent().getChatterInsider() == null ||
                Strings.isEmpty(response.getAgentAssignment().getAgent().getChatterInsider().getPhoneNumber())) {
            postConnectionRepository.setIsAgentAssigned(context, false);
            postConnectionRepository.clearAssignedAgentInformation(context);

            // The "n" flag is sent only on a transition from assigned to unassigned.
            if (mIsAgentAssignedPreviously) {
                new AnalyticEventBuilder().setAction(Action.CONNECTED_AGENT_FLAG_EVENT)
                        .setConnectedAgentFlag(PostConnectionConstants.CONNECTED_AGENT_FLAG_NO).send();
            }
        } else {
            postConnectionRepository.setIsAgentAssigned(context, true);
            postConnectionRepository.setAgentAssignmentFulFillmentId(context,
                    response.getAgentAssignment().getFulfillmentId());
            postConnectionRepository.setAgentAssignmentId(context, response.getAgentAssignment().getAssignmentId());

            AgentAssignment.AssignedAgent assignedAgent = response.getAgentAssignment().getAgent();
            AgentAssignment.AssignedAgentProfile assignedAgentProfile = assignedAgent.getProfile();

            if (assignedAgentProfile != null) {
                if (Strings.isNonEmpty(assignedAgentProfile.getFullName())) {
                    postConnectionRepository.setAssignedAgentFullName(context, assignedAgentProfile.getFullName());
                } else {
                    // An empty name falls back to the R.string.my_agent resource.
                    postConnectionRepository.setAssignedAgentFullName(context, context.getString(R.string.my_agent));
                }

                Broker broker = assignedAgentProfile.getBroker();

                if (broker != null) {
                    postConnectionRepository.setAssignedAgentBroker(context, broker.getName());
                }

                if (assignedAgentProfile.getPhoto() != null) {
                    if (Strings.isNonEmpty(assignedAgentProfile.getPhoto().getPhotoUrl())) {
                        postConnectionRepository.setAssignedAgentPhotoUrl(context, assignedAgentProfile.getPhoto().getPhotoUrl());
                    }
                }

                if (assignedAgentProfile.getEmails() != null && !assignedAgentProfile.getEmails().isEmpty()) {
                    // Only the first email in the list is stored.
                    postConnectionRepository.setAssignedAgentEmail(context, assignedAgentProfile.getEmails().get(0).getEmail());
                }

                String agentBio = assignedAgentProfile.getBio();

                if (agentBio != null) {
                    postConnectionRepository.setAgentBio(context, agentBio);
                }

                String areaServed = assignedAgentProfile.getAreasServed();

                if (areaServed != null) {
                    postConnectionRepository.setAreasServed(context, areaServed);
                }
            }

            postConnectionRepository.setAssignedAgentPhoneNumber(context, assignedAgent.getChatterInsider().getPhoneNumber());

            // Mirror of the earlier check: "y" is sent only when the user was not assigned before.
            if (!mIsAgentAssignedPreviously) {
                new AnalyticEventBuilder().setAction(Action.CONNECTED_AGENT_FLAG_EVENT)
                        .setConnectedAgentFlag(PostConnectionConstants.CONNECTED_AGENT_FLAG_YES).send();
            }
        }
    }

    private void notifyAssignedAgentUpdated(Void aVoid) {
        // Skipped when the caller's Context has been collected, even though caching has already
        // happened with the application context.
        if (mContextReference.get() != null) {
            postConnectionRepository.onAssignedAgentUpdated();
        }
    }

    private Context getContext() {
        Context context;

        if (mContextReference != null && mContextReference.get() != null) {
            context = mContextReference.get();
        } else {
            context = mApplicationContext;
        }

        return context;
    }

    private void handleAgentAssignmentResults(Observable<AgentAssignmentResponse> observable) {
        // observeOn comes before map, so caching and the notification run on the main thread while
        // the network calls use io.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> cacheAgentAssignmentResponse(response))
                .subscribe(
                        aVoid -> notifyAssignedAgentUpdated(aVoid),
                        FirebaseNonFatalErrorHandler::logException
                );
    }

    public void fetchAssignedAgentFlagAndAssignedAgentDetails() {
        if (mMemberIdsMap != null && !mMemberIdsMap.isEmpty()) {
            // Without phone support, the agent is cleared and no network call is made.
            if (!Phone.isPhoneSupportAvailable(getContext())) {
                postConnectionRepository.setIsAgentAssigned(getContext(), false);
                postConnectionRepository.clearAssignedAgentInformation(getContext());

                return;
            }

            // A text-message member id takes priority and skips the flag check, fetching the
            // assignment directly with whatever request setAssignedAgentRequest last stored.
            if (Strings.isNonEmpty(mMemberIdsMap.get("agent_assigned_text_message_received_member_id"))) {
                handleAgentAssignmentResults(mMapiGateway.fetchAgentAssignment(mAgentAssignmentRequest));
            } else {
                String memberId = mMemberIdsMap.get("agent_assigned_regular_user_member_id");

                // The guest id is used only when the regular-user id is null or empty; if both are
                // empty, nothing is fetched.
                if (Strings.isEmpty(memberId)) {
                    memberId = mMemberIdsMap.get("agent_assigned_guest_user_member_id");
                }

                if (!Strings.isEmpty(memberId)) {
                    handleAgentAssignmentResults(
                            mMapiGateway.
                                    getAgentAssignedFlag(memberId).
                                    flatMap(response -> fetchAgentAssignmentIfAssigned(response)));
                }
            }
        }
    }

    public void setAssignedAgentRequest(AgentAssignmentRequest agentAssignmentRequest) {
        this.mAgentAssignmentRequest = agentAssignmentRequest;
    }

    public void setIsAgentAssignedPreviously(boolean isAgentAssignedPreviously) {
        this.mIsAgentAssignedPreviously = isAgentAssignedPreviously;
        // Also forwarded to the repository, so its own previous-assignment flag matches the one
        // this manager uses for analytics checks.
        postConnectionRepository.setAgentAssignedPreviously(isAgentAssignedPreviously);
    }

    public void setMemberIdsMap(Map<String, String> memberIdsMap) {
        this.mMemberIdsMap = memberIdsMap;
    }
}
