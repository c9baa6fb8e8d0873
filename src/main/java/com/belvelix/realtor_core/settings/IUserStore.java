/*
 * Declares the per-user store: sign-in tokens and identity, details captured from lead forms,
 * assigned-agent data, user status, and timestamps for the updates feature. Only the contract is
 * shown, so persistence and the effects of clear(), clearAssignedAgentInformation() and
 * removeKey() belong to implementations. Several reads come as overloads that take a default value
 * or a Context.
 */
package com.belvelix.realtor_core.settings;

import android.content.Context;

import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;

import java.util.Date;

public interface IUserStore {

    String getEncryptedPassword();

    String getAccessToken();

    boolean hasAccessToken();

    void setAccessToken(final String accessToken);

    /**
     * This is a separate read from getAccessToken, so the two can return different strings;
     * callers needing the raw token should use getAccessToken.
     */
    String getAccessTokenWithBearer();

    void setRefreshToken(final String refreshToken);

    String getRefreshToken();

    boolean isSignedIn();

    String getUserFullName();

    String getUserFullName(String defaultValue);

    void setFirstName(final String firstName);

    String getFirstName();

    void setLastName(final String lastName);

    String getLastName();

    void setMemberId(final String memberId);

    String getMemberId();

    void setSignInEmail(final String emailAddress);

    String getSignInEmail();

    String getSignInEmail(String defaultValue);

    /**
     * No getter for the last sign-in email is declared here.
     */
    void setLastSignInEmail(final String emailAddress);

    void setPhoneNumberFromLeadForm(String phoneNumberFromLeadForm);

    String getPhoneNumberFromLeadForm();

    /**
     * Lead-form setters and getters are named differently: setNameFromLeadForm goes with
     * getLeadFormName, and setEmailFromLeadForm goes with getLeadFormEmail.
     */
    void setNameFromLeadForm(String nameFromLeadForm);

    String getLeadFormEmail();

    void setPhoneNumberFromTextLeadForm(String phone);

    String getPhoneNumberFromTextLeadForm();

    void setEmailFromLeadForm(String email);

    String getLeadFormName();

    void setMovingDate(String selectedMovingDate);

    String getMovingDate();

    void setMoveInDate(String moveInDate);

    String getMoveInDate();

    /**
     * Takes a whole LeadEvent.Payload rather than single fields.
     */
    void updateLeadFormInformation(LeadEvent.Payload payload);

    boolean isUserDataTrackingOptedOut();

    void setUserDataTrackingOptOut(boolean userDataTrackingOptOut);

    String getAgentAssignmentId();

    void setAgentAssignmentId(String agentAssignmentId);

    String getAgentAssignmentFulfillmentId();

    /**
     * The setter capitalises FulFillment, while the getter uses Fulfillment.
     */
    void setAgentAssignmentFulFillmentId(String agentAssignmentFulfillmentId);

    String getAssignedAgentTextMessageReceivedMemberId();

    void setAssignedAgentTextMessageReceivedMemberId(String assignedAgentTextMessageReceivedMemberId);

    String getAssignedAgentRegularUserMemberId();

    void setAssignedAgentRegularUserMemberId(String assignedAgentRegularUserMemberId);

    String getAssignedAgentGuestUserMemberId();

    void setAssignedAgentGuestUserMemberId(String assignedAgentGuestUserMemberId);

    String getAssignedAgentBroker();

    void setAssignedAgentBroker(String assignedAgentBroker);

    String getAssignedAgentPhoto();

    void setAssignedAgentPhoto(String assignedAgentPhoto);

    String getAgentBio();

    void setAgentBio(String agentBio);

    String getAreasServed();

    void setAreasServed(String areasServed);

    /**
     * Removes by raw key string, so the caller must know the storage key the implementation uses.
     */
    void removeKey(String key);

    void clearAssignedAgentInformation();

    void clear();

    void setAgentConnectionStatus(String agentConnectionStatus);

    String getAgentConnectionStatus();

    boolean isAgentAssigned();

    void setIsAgentAssigned(boolean isAgentAssigned);

    /**
     * Status is written as a String, but getUserStatus returns the UserStatus enum, while
     * getUserStatusFromPreferenceStore returns a String.
     */
    void setUserStatus(String status);

    UserStatus getUserStatus();

    String getUserStatusFromPreferenceStore();

    boolean isGuestOrActiveUser();

    boolean isGuestUser();

    boolean isActiveUser();

    Date getUpdatesLastOpened();

    void updateUpdatesLastOpened();

    Date getUpdatesListingsLastSessionTime();

    void updateUpdatesCurrentAndLastSessions();

    /**
     * Unlike the other update calls, this one returns a boolean, so callers can react to its
     * outcome.
     */
    boolean updateUpdatesListingsCurrentSessionTime();

    Date getUpdatesSearchesLastSessionTime();

    void updateUpdatesSearchesCurrentSessionTime();

    void setAssignedAgentEmail(String assignedAgentEmail);

    String getAssignedAgentEmail();

    void setAssignedAgentFullName(String assignedAgentFullName);

    String getAssignedAgentFullName();

    void setAssignedAgentPhoneNumber(String assignedAgentPhoneNumber);

    String getAssignedAgentPhoneNumber();

    /**
     * An overload of isGuestOrActiveUser that also takes a Context.
     */
    boolean isGuestOrActiveUser(Context context);

    /**
     * Takes no argument, so it can only mark the sheet as shown. The same holds for
     * setPcxV2BottomSheetTooltipShown.
     */
    void setPcxV2BottomSheetShown();

    boolean isPcxV2BottomSheetShown();

    void setPcxV2BottomSheetTooltipShown();

    boolean isPcxV2BottomSheetTooltipShown();
}
