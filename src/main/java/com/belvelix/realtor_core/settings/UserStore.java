/*
 * Keeps the signed-in user's account, assigned-agent, lead-form and session-time values in a
 * private SharedPreferences file named after the app package plus ".user_setting". Each public
 * getter and setter goes through a small set of private read and write helpers, so one key is
 * always stored with one type. Getters never return null for a missing string. Most writes use
 * commit, which saves before returning; the updates-opened time uses apply. The encrypted password
 * is the exception: it is read and written through SettingsStore, with a fallback to JSON kept in
 * an older ".current_user" file.
 */
package com.belvelix.realtor_core.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.LegacyStoredUserPreferenceData;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.utils.Join;
import com.belvelix.realtor_core.utils.Strings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UserStore
        implements IUserStore {
    private static final String TAG = UserStore.class.getSimpleName();
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String USER_STORE_NAME = "user_setting";
    private final Context context;

    /**
     * Only an Application instance is accepted; any other Context makes this throw
     * IllegalArgumentException, so the stored context lives as long as the app.
     */
    public UserStore(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("Context must be Application context");
        }
    }

    /**
     * Builds a fallback moving date fourteen days after the current day, formatted as
     * year-month-day in the US locale. Calendar.add rolls across month and year ends, so day 20 of
     * a 30-day month gives day 4 of the next month. The result is not saved, so it moves forward
     * each day until a real date is stored.
     */
    private String getDefaultMovingDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // two weeks from today
        calendar.add(Calendar.DAY_OF_MONTH, 14);
        return format.format(calendar.getTime());
    }

    private SharedPreferences getLegacyCurrentUserSharedPreference() {
        return this.context.getSharedPreferences(this.context.getPackageName() + ".current_user", Context.MODE_PRIVATE);
    }

    private SharedPreferences getSharedPreferences() {
        return this.context.getSharedPreferences(this.context.getPackageName() + "." + "user_setting", Context.MODE_PRIVATE);
    }

    /**
     * Copies the stored set into a new ArrayList, so callers may change the list without touching
     * the preferences' own set; order follows the set's iteration, not insertion.
     */
    private ArrayList<String> getStringList(String key) {
        return new ArrayList(getStringSet(key));
    }

    private Set<String> getStringSet(String key) {
        return getSharedPreferences().getStringSet(key, new HashSet());
    }

    /**
     * Because readString defaults to "", a missing key and an empty stored string both count as
     * absent.
     */
    private boolean hasStringValue(String key) {
        return !readString(key).isEmpty();
    }

    private boolean readBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    private long readLong(String key) {
        return getSharedPreferences().getLong(key, 0L);
    }

    private String readString(String key) {
        return getSharedPreferences().getString(key, "");
    }


    private void writeBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * Returns the commit result, so callers can tell if the value reached disk.
     */
    private boolean writeLong(String key, long value) {
        return getSharedPreferences().edit().putLong(key, value).commit();
    }

    /**
     * Uses apply, which updates memory at once and writes to disk later, so the call does not wait
     * for storage.
     */
    private void writeLongInBackground(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    private void writeString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * Converting to a HashSet drops duplicates and order: ["a", "b", "a"] is stored as {a, b} and
     * may read back as [b, a].
     */
    private void writeStringList(String key, List<String> values) {
        writeStringSet(key, new HashSet(values));
    }

    private void writeStringSet(String key, HashSet<String> values) {
        getSharedPreferences().edit().putStringSet(key, values).commit();
    }

    /**
     * Empties every key in the user_setting file in a single committed edit.
     */
    public void clear() {
        getSharedPreferences().edit().clear().commit();
    }

    /**
     * Removes the twelve assigned-agent keys, each in its own commit; is_agent_assigned and
     * agent_connection_status are left as they are.
     */
    public void clearAssignedAgentInformation() {
        removeKey("agent_assigned_full_name");
        removeKey("agent_assigned_photo");
        removeKey("agent_assigned_phone_number");
        removeKey("agent_assigned_email");
        removeKey("assigned_agent_bio");
        removeKey("assigned_agent_broker_name");
        removeKey("assigned_agent_areas_served");
        removeKey("agent_assignment_fulfillment_id");
        removeKey("agent_assignment_id");
        removeKey("agent_assigned_guest_user_member_id");
        removeKey("agent_assigned_regular_user_member_id");
        removeKey("agent_assigned_text_message_received_member_id");
    }

    /**
     * An empty stored token is turned into null, so callers test for null rather than for "".
     */
    public String getAccessToken() {
        String accessToken = readString("access_token");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = null;
        }
        return accessToken;
    }

    /**
     * The prefix is always added before the stored token, even when that token is empty.
     */
    public String getAccessTokenWithBearer() {
        String bearerToken = "Bearer " + readString("access_token");
        if (TextUtils.isEmpty(bearerToken)) {
            bearerToken = null;
        }
        return bearerToken;
    }

    public String getAgentAssignmentFulfillmentId() {
        return readString("agent_assignment_fulfillment_id");
    }

    public String getAgentAssignmentId() {
        return readString("agent_assignment_id");
    }

    public String getAgentBio() {
        return readString("assigned_agent_bio");
    }

    public String getAgentConnectionStatus() {
        return readString("agent_connection_status");
    }

    public String getAreasServed() {
        return readString("assigned_agent_areas_served");
    }

    public String getAssignedAgentBroker() {
        return readString("assigned_agent_broker_name");
    }

    public String getAssignedAgentEmail() {
        return readString("agent_assigned_email");
    }

    public String getAssignedAgentFullName() {
        return readString("agent_assigned_full_name");
    }

    public String getAssignedAgentGuestUserMemberId() {
        return readString("agent_assigned_guest_user_member_id");
    }

    public String getAssignedAgentPhoneNumber() {
        return readString("agent_assigned_phone_number");
    }

    public String getAssignedAgentPhoto() {
        return readString("agent_assigned_photo");
    }

    public String getAssignedAgentRegularUserMemberId() {
        return readString("agent_assigned_regular_user_member_id");
    }

    @Override
    public String getAssignedAgentTextMessageReceivedMemberId() {
        return readString("agent_assigned_text_message_received_member_id");
    }

    /**
     * Prefers the password saved through SettingsStore. If that is empty, it looks for the "user"
     * JSON in the older ".current_user" file and takes the password field from it. A JSON syntax
     * error is logged and yields "", as does a missing or null entry.
     */
    public String getEncryptedPassword() {
        String password = SettingsStore.readString(context, "password");
        if (Strings.isNonEmpty(password)) {
            return password;
        }
        SharedPreferences oldCurrentUser = getLegacyCurrentUserSharedPreference();
        if (oldCurrentUser == null) {
            return "";
        }
        String preference = oldCurrentUser.getString("user", "");
        if (Strings.isNonEmpty(preference)) {
            LegacyStoredUserPreferenceData user = null;
            try {
                user = new Gson().fromJson(preference, LegacyStoredUserPreferenceData.class);
            } catch (JsonSyntaxException e) {
                RealtorLog.logError(TAG, "Legacy user store parsing error: " + e.toString());
            }
            if (user == null) {
                return "";
            }
            return user.getEncryptedPassword();
        }
        return "";
    }

    public String getFirstName() {
        return readString("first_name");
    }

    public String getLastName() {
        return readString("last_name");
    }

    /**
     * A blank or whitespace-only lead-form email falls back to the sign-in email; for example "  "
     * gives the value under user_sign_in_email.
     */
    public String getLeadFormEmail() {
        String email = readString("email_from_lead_form");
        if ((email != null) && (email.trim().length() > 0)) {
            return email;
        }
        return getSignInEmail();
    }

    /**
     * A blank lead-form name falls back to the first and last names joined by a space.
     */
    public String getLeadFormName() {
        String name = readString("name_from_lead_form");
        if ((name != null) && (name.trim().length() > 0)) {
            return name;
        }
        return getUserFullName();
    }

    /**
     * Empty is turned into null; isSignedIn depends on this value being non-empty.
     */
    public String getMemberId() {
        String memberId = readString("member_id");
        if (TextUtils.isEmpty(memberId)) {
            memberId = null;
        }
        return memberId;
    }

    public String getMoveInDate() {
        return readString("move_in_date");
    }

    /**
     * A stored value that is blank after trimming is treated as unset, and the computed two-week
     * default is returned instead.
     */
    public String getMovingDate() {
        String movingDate = readString("moving_date");
        if ((movingDate != null) && (movingDate.trim().length() > 0)) {
            return movingDate;
        }
        return getDefaultMovingDate();
    }

    public String getPhoneNumberFromLeadForm() {
        return readString("phone_number_from_lead_form");
    }

    public String getPhoneNumberFromTextLeadForm() {
        return readString("phone_number_from_text_lead_form");
    }

    public String getRefreshToken() {
        String refreshToken = readString("refresh_token");
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = null;
        }
        return refreshToken;
    }

    public String getSignInEmail() {
        return readString("user_sign_in_email");
    }

    /**
     * Only an empty string triggers the default; a whitespace-only email is returned as stored.
     */
    public String getSignInEmail(String defaultValue) {
        String signInEmail = getSignInEmail();
        return signInEmail.length() != 0 ? signInEmail : defaultValue;
    }

    /**
     * Zero means the time was never written and gives null here, unlike the two session-time
     * getters below.
     */
    public Date getUpdatesLastOpened() {
        long time = readLong("updates_last_opened");
        return time == 0L ? null : new Date(time);
    }

    /**
     * An unset key reads as 0, so this gives a Date at the epoch rather than null.
     */
    public Date getUpdatesListingsLastSessionTime() {
        return new Date(readLong("updates_listings_last_session_time"));
    }

    public Date getUpdatesSearchesLastSessionTime() {
        return new Date(readLong("updates_searches_last_session_time"));
    }

    public String getUserFullName() {
        return Join.join(" ", getFirstName(), getLastName());
    }

    public String getUserFullName(String defaultValue) {
        String userFullName = getUserFullName();
        return userFullName.length() != 0 ? userFullName : defaultValue;
    }

    /**
     * Maps the raw stored status string to a UserStatus through getUserStatusFromValue.
     */
    public UserStatus getUserStatus() {
        return UserStatus.getUserStatusFromValue(getUserStatusFromPreferenceStore());
    }

    public String getUserStatusFromPreferenceStore() {
        return readString("realtor_user_status");
    }

    public boolean hasAccessToken() {
        return hasStringValue("access_token");
    }

    public boolean isActiveUser() {
        return getUserStatus() == UserStatus.ACTIVE_USER;
    }

    public boolean isAgentAssigned() {
        // Missing key reads as false.
        return readBoolean("is_agent_assigned");
    }

    public boolean isGuestOrActiveUser() {
        return isGuestOrActiveUser(this.context);
    }

    /**
     * The answer comes only from the stored status; the context argument is not read.
     */
    public boolean isGuestOrActiveUser(Context context) {
        UserStatus userStatus = getUserStatus();
        return (userStatus == UserStatus.GUEST_USER) || (userStatus == UserStatus.ACTIVE_USER);
    }

    public boolean isGuestUser() {
        return getUserStatus() == UserStatus.GUEST_USER;
    }

    /**
     * Reads the same key that setPcxV2BottomSheetShown writes, so the pair agrees.
     */
    public boolean isPcxV2BottomSheetShown() {
        return readBoolean("pcx_v3_bottom_sheet_shown");
    }

    public boolean isPcxV2BottomSheetTooltipShown() {
        return readBoolean("pcx_v3_bottom_sheet_tooltip_shown");
    }

    /**
     * Signed-in state rests only on a non-empty member id, not on any token.
     */
    public boolean isSignedIn() {
        return Strings.isNonEmpty(getMemberId());
    }

    public boolean isUserDataTrackingOptedOut() {
        return readBoolean("user_data_tracking_opt_out", false);
    }

    public void removeKey(String key) {
        getSharedPreferences().edit().remove(key).commit();
    }

    public void setAccessToken(String accessToken) {
        writeString("access_token", accessToken);
    }

    public void setAgentAssignmentFulFillmentId(String fulfillmentId) {
        writeString("agent_assignment_fulfillment_id", fulfillmentId);
    }

    public void setAgentAssignmentId(String assignmentId) {
        writeString("agent_assignment_id", assignmentId);
    }

    public void setAgentBio(String bio) {
        writeString("assigned_agent_bio", bio);
    }

    public void setAgentConnectionStatus(String status) {
        writeString("agent_connection_status", status);
    }

    public void setAreasServed(String areasServed) {
        writeString("assigned_agent_areas_served", areasServed);
    }

    public void setAssignedAgentBroker(String broker) {
        writeString("assigned_agent_broker_name", broker);
    }

    public void setAssignedAgentEmail(String email) {
        writeString("agent_assigned_email", email);
    }

    public void setAssignedAgentFullName(String fullName) {
        writeString("agent_assigned_full_name", fullName);
    }

    public void setAssignedAgentGuestUserMemberId(String memberId) {
        writeString("agent_assigned_guest_user_member_id", memberId);
    }

    public void setAssignedAgentPhoneNumber(String phoneNumber) {
        writeString("agent_assigned_phone_number", phoneNumber);
    }

    public void setAssignedAgentPhoto(String url) {
        writeString("agent_assigned_photo", url);
    }

    public void setAssignedAgentRegularUserMemberId(String memberId) {
        writeString("agent_assigned_regular_user_member_id", memberId);
    }

    @Override
    public void setAssignedAgentTextMessageReceivedMemberId(String textMessageReceivedMemberId) {
        writeString("agent_assigned_text_message_received_member_id", textMessageReceivedMemberId);
    }


    public void setEmailFromLeadForm(String email) {
        writeString("email_from_lead_form", email);
    }

    /**
     * Goes to SettingsStore rather than this file, so getEncryptedPassword finds it first.
     */
    public void setEncryptedPassword(String encryptedPassword) {
        SettingsStore.writeString(context, "password", encryptedPassword);
    }

    public void setFirstName(String firstName) {
        writeString("first_name", firstName);
    }

    public void setIsAgentAssigned(boolean isAgentAssigned) {
        writeBoolean("is_agent_assigned", isAgentAssigned);
    }

    public void setLastName(String lastName) {
        writeString("last_name", lastName);
    }

    public void setLastSignInEmail(String email) {
        writeString("last_sign_in_email", email);
    }

    public void setMemberId(String memberId) {
        writeString("member_id", memberId);
    }

    public void setMoveInDate(String moveInDate) {
        writeString("move_in_date", moveInDate);
    }

    public void setMovingDate(String movingDate) {
        writeString("moving_date", movingDate);
    }

    public void setNameFromLeadForm(String name) {
        writeString("name_from_lead_form", name);
    }

    /**
     * Only ever sets the flag to true; resetting it needs removeKey or clear.
     */
    public void setPcxV2BottomSheetShown() {
        writeBoolean("pcx_v3_bottom_sheet_shown", true);
    }

    public void setPcxV2BottomSheetTooltipShown() {
        writeBoolean("pcx_v3_bottom_sheet_tooltip_shown", true);
    }

    public void setPhoneNumberFromLeadForm(String phone) {
        writeString("phone_number_from_lead_form", phone);
    }

    public void setPhoneNumberFromTextLeadForm(String phone) {
        writeString("phone_number_from_text_lead_form", phone);
    }

    public void setRefreshToken(String refreshToken) {
        writeString("refresh_token", refreshToken);
    }

    public void setSignInEmail(String email) {
        writeString("user_sign_in_email", email);
    }

    public void setUserDataTrackingOptOut(boolean optOut) {
        writeBoolean("user_data_tracking_opt_out", optOut);
    }

    public void setUserStatus(String status) {
        writeString("realtor_user_status", status);
    }

    /**
     * Name, email and phone are always overwritten, even with null. For the moving date,
     * move_in_date wins over move_date when both are non-empty; if both are null or empty, the
     * stored moving date stays unchanged. payload.lead_data must not be null.
     */
    @Override
    public void updateLeadFormInformation(LeadEvent.Payload payload) {
        setNameFromLeadForm(payload.lead_data.getFromName());
        setEmailFromLeadForm(payload.lead_data.from_email);
        setPhoneNumberFromLeadForm(payload.lead_data.from_phone);
        String moveInDate = payload.lead_data.move_in_date;
        String moveDate = payload.lead_data.move_date;
        if ((moveInDate != null) && (moveInDate.length() > 0)) {
            setMovingDate(moveInDate);
        } else if ((moveDate != null) && (moveDate.length() > 0)) {
            setMovingDate(moveDate);
        }
    }

    /**
     * Shifts each current session time into its last session time, then stamps the current time
     * with now, first for listings and then for searches. The read must happen before the update
     * call, or the last time would equal now. With a stored current of 1000, last becomes 1000 and
     * current becomes now. If no current time was stored (0), last is also set to now.
     */
    public void updateUpdatesCurrentAndLastSessions() {
        long currentSessionTime = readLong("updates_listings_current_session_time");
        if (currentSessionTime == 0L) {
            currentSessionTime = System.currentTimeMillis();
        }
        writeLong("updates_listings_last_session_time", currentSessionTime);
        updateUpdatesListingsCurrentSessionTime();
        currentSessionTime = readLong("updates_searches_current_session_time");
        if (currentSessionTime == 0L) {
            currentSessionTime = System.currentTimeMillis();
        }
        writeLong("updates_searches_last_session_time", currentSessionTime);
        updateUpdatesSearchesCurrentSessionTime();
    }

    /**
     * Runs in the background, so a read straight after sees the new value in memory even before it
     * is on disk.
     */
    public void updateUpdatesLastOpened() {
        writeLongInBackground("updates_last_opened", System.currentTimeMillis());
    }

    /**
     * Returns whether the commit succeeded.
     */
    public boolean updateUpdatesListingsCurrentSessionTime() {
        return writeLong("updates_listings_current_session_time", System.currentTimeMillis());
    }

    public void updateUpdatesSearchesCurrentSessionTime() {
        writeLong("updates_searches_current_session_time", System.currentTimeMillis());
    }

    /**
     * Same as the two-argument form with a default of false; used by the flag getters above.
     */
    private boolean readBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }
}
