/*
 * Reads and writes per-user profile, lead-form and update-timestamp values in a private
 * SharedPreferences file named after the app package, going through private read and write helpers
 * that look that file up again on each call. Several getters substitute a default when the stored
 * value is empty: lead-form name and email fall back to the signed-in user's name and email, and
 * the moving date to two weeks ahead. The encrypted password lives in SettingsStore and in a
 * legacy current-user file instead, and reads try SettingsStore first. The user's status is
 * derived on every call from the stored sign-in email, member id and guest member id.
 */
package com.belvelix.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.androidlib.util.RealtorLog;
import com.belvelix.javalib.model.LegacyStoredUserPreferenceData;
import com.belvelix.javalib.model.domain.LeadEvent;
import com.belvelix.utils.Join;
import com.belvelix.utils.Strings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserStore {
    /**
     * Log tag, used here only for the legacy JSON parse error.
     */
    private static final String TAG = UserStore.class.getSimpleName();
    /**
     * Suffix of the preferences file, so the full file name is the package name plus
     * ".user_setting"; clear() wipes this file only, not SettingsStore or the legacy current-user
     * file.
     */
    private static final String USER_STORE_NAME = "user_setting";
    /**
     * Format of the default moving date, producing text such as "2031-07-09"-style year-month-day
     * with zero padding.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String getEncryptedPassword(Context context) {
        // SettingsStore is checked first; the legacy file is used only when this value is empty.
        final String password = SettingsStore.readString(context, "password");
        if (Strings.isNonEmpty(password)) {
            return password;
        }

        final SharedPreferences sharedPrefs = getLegacyCurrentUserSharedPreference(context);
        if (sharedPrefs == null) {
            return "";
        }

        // The legacy file keeps the whole user as one JSON string under "user", and the password
        // is pulled out of the parsed object rather than read as its own key.
        final String userJsonString = sharedPrefs.getString("user", "");
        if (Strings.isNonEmpty(userJsonString)) {
            LegacyStoredUserPreferenceData userPreferenceData = null;
            try {
                final Gson gson = new Gson();
                userPreferenceData = gson.fromJson(userJsonString, LegacyStoredUserPreferenceData.class);
            } catch (JsonSyntaxException e) {
                RealtorLog.e(TAG, "Legacy user store parsing error: " + e.toString());
            }
            if (userPreferenceData == null) {
                return "";
            }
            return userPreferenceData.getEncryptedPassword();
        }
        return "";
    }

    public static String getFirstName(Context context) {
        return readString(context, "first_name");
    }

    public static String getGuestUserMemberId(Context context) {
        return readString(context, "guest_user_member_id");
    }

    public static String getLastName(Context context) {
        return readString(context, "last_name");
    }

    public static String getLastSignInEmail(Context context) {
        return readString(context, "last_sign_in_email");
    }

    public static String getLeadFormEmail(Context context) {
        final String email = readString(context, "email_from_lead_form");
        // Whitespace-only input counts as empty here, so an email of "  " is replaced by the
        // sign-in email.
        return (email == null || email.trim().length() <= 0) ? getSignInEmail(context) : email;
    }

    public static String getLeadFormName(Context context) {
        final String name = readString(context, "name_from_lead_form");
        // Same fallback rule as the email: a blank lead-form name is replaced by the first and
        // last name joined with a space.
        return (name == null || name.trim().length() <= 0) ? getUserFullName(context) : name;
    }

    private static SharedPreferences getLegacyCurrentUserSharedPreference(Context context) {
        // Opens the legacy file named package name plus ".current_user", separate from the file
        // used by the other members.
        final String userPreferenceName = context.getPackageName() + ".current_user";
        return context.getSharedPreferences(userPreferenceName, Context.MODE_PRIVATE);
    }

    public static String getMemberId(Context context) {
        final String userId = readString(context, "member_id");
        // readString defaults to "", so an unset or empty member id is returned as null; callers
        // must handle null rather than "".
        return TextUtils.isEmpty(userId) ? null : userId;
    }

    public static String getMovingDate(Context context) {
        final String movingDate = readString(context, "moving_date");
        // The default is computed on each call and not stored, so an unset moving date keeps
        // moving forward day by day.
        return (movingDate == null || movingDate.trim().length() <= 0) ? getDefaultMovingDate() : movingDate;
    }

    public static String getPhoneNumberFromLeadForm(Context context) {
        return readString(context, "phone_number_from_lead_form");
    }

    public static String getPhoneNumberFromTextLeadForm(Context context) {
        return readString(context, "phone_number_from_text_lead_form");
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        final String userPreferenceName = context.getPackageName() + "." + USER_STORE_NAME;
        return context.getSharedPreferences(userPreferenceName, Context.MODE_PRIVATE);
    }

    public static String getSignInEmail(Context context) {
        return readString(context, "user_sign_in_email");
    }

    public static void clear(Context context) {
        // commit() writes synchronously on the calling thread, so the file is empty when this
        // returns.
        getSharedPreferences(context).edit().clear().commit();
    }

    private static String getDefaultMovingDate() {
        // Default to two weeks from "today"
        final SimpleDateFormat safDate = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        final Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so a date late in a month lands in
        // the next month.
        cal.add(Calendar.DATE, 14);
        // Locale.US keeps the digits and format independent of the device locale.
        return safDate.format(cal.getTime());
    }

    public static Date getUpdatesLastOpened(Context context) {
        long lastOpenedValue = readLong(context, "updates_last_opened");
        // Zero, the readLong default, means "never opened" and becomes null instead of a Date.
        return (lastOpenedValue == 0) ? null : new Date(lastOpenedValue);
    }

    public static Date getUpdatesListingsLastSessionTime(Context context) {
        long lastSessionTime = readLong(context, "updates_listings_last_session_time");
        // Unlike getUpdatesLastOpened, an unset value is not mapped to null: it yields a Date at
        // the epoch, which sorts before every real session time.
        return new Date(lastSessionTime);
    }

    public static Date getUpdatesSearchesLastSessionTime(Context context) {
        long lastSessionTime = readLong(context, "updates_searches_last_session_time");
        return new Date(lastSessionTime);
    }

    public static String getUserFullName(Context context) {
        return Join.join(" ", getFirstName(context), getLastName(context));
    }

    public static UserStatus getUserStatus(Context context) {
        String lastSignInEmail = getLastSignInEmail(context);
        String memberId = getMemberId(context);
        String guestMemberId = getGuestUserMemberId(context);

        // state: no user
        if (TextUtils.isEmpty(lastSignInEmail) && TextUtils.isEmpty(memberId)) {
            return UserStatus.NO_USER;
        }
        // state: active user, logged out
        if (TextUtils.isEmpty(memberId)) {
            return UserStatus.ACTIVE_USER_LOGGED_OUT;
        }
        // state: guest user, not logged in
        if (memberId.equals(guestMemberId)) {
            return UserStatus.GUEST_USER;
        }
        // state: active user, logged in
        return UserStatus.ACTIVE_USER;
    }

    public static boolean isActiveUser(Context context) {
        return getUserStatus(context) == UserStatus.ACTIVE_USER;
    }

    public static boolean isGuestOrActiveUser(Context context) {
        UserStatus userStatus = getUserStatus(context);
        return userStatus == UserStatus.GUEST_USER || userStatus == UserStatus.ACTIVE_USER;
    }

    public static boolean isGuestUser(Context context) {
        return getUserStatus(context) == UserStatus.GUEST_USER;
    }

    public static boolean isSignedIn(Context context) {
        // Unlike isActiveUser, this is also true for a guest, since it only checks for a member
        // id.
        return Strings.isNonEmpty(getMemberId(context));
    }

    private static boolean readBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    private static long readLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0L);
    }

    private static String readString(Context context, String key) {
        // A missing key yields "", never null, so empty-checks in callers cover the unset case.
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * Works on the user-settings file only; a key kept in SettingsStore or the legacy file is left
     * untouched.
     */
    public static void removeKey(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).commit();
    }

    public static void setEmailFromLeadForm(Context context, String email) {
        writeString(context, "email_from_lead_form", email);
    }

    public static void setEncryptedPassword(Context context, String encryptedPassword) {
        // The password is written to both stores, keeping the SettingsStore copy that
        // getEncryptedPassword reads first in step with the legacy file.
        final SharedPreferences sharedPrefs = getLegacyCurrentUserSharedPreference(context);
        if (sharedPrefs != null) {
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("password", encryptedPassword);
            editor.commit();
            SettingsStore.writeString(context, "password", encryptedPassword);
        } else {
            SettingsStore.writeString(context, "password", encryptedPassword);
        }
    }

    public static void setFirstName(Context context, String firstName) {
        writeString(context, "first_name", firstName);
    }

    public static void setGuestUserMemberId(Context context, String memberId) {
        writeString(context, "guest_user_member_id", memberId);
    }

    public static void setLastName(Context context, String lastName) {
        writeString(context, "last_name", lastName);
    }

    public static void setLastSignInEmail(Context context, String email) {
        writeString(context, "last_sign_in_email", email);
    }

    public static void setMemberId(Context context, String memberId) {
        writeString(context, "member_id", memberId);
    }

    public static void setMovingDate(Context context, String date) {
        writeString(context, "moving_date", date);
    }

    public static void setNameFromLeadForm(Context context, String name) {
        writeString(context, "name_from_lead_form", name);
    }

    public static void setPhoneNumberFromLeadForm(Context context, String phoneNumber) {
        writeString(context, "phone_number_from_lead_form", phoneNumber);
    }

    public static void setPhoneNumberFromTextLeadForm(Context context, String phoneNumber) {
        writeString(context, "phone_number_from_text_lead_form", phoneNumber);
    }

    public static void setSignInEmail(Context context, String email) {
        writeString(context, "user_sign_in_email", email);
    }

    public static void updateLeadFormInformation(Context context, LeadEvent.Payload payload) {
        setNameFromLeadForm(context, payload.lead_data.getFromName());
        setEmailFromLeadForm(context, payload.lead_data.from_email);
        setPhoneNumberFromLeadForm(context, payload.lead_data.from_phone);

        String moveInDate = payload.lead_data.move_in_date;
        String moveDate = payload.lead_data.move_date;

        // Prefer the move-in date, fall back to the move date.
        if (moveInDate != null && moveInDate.length() > 0) {
            setMovingDate(context, moveInDate);
        } else if (moveDate != null && moveDate.length() > 0) {
            setMovingDate(context, moveDate);
        }
    }

    /**
     * Must be called once per session start: the value written as "current" by the previous call
     * becomes "last" here, so calling it twice in one session makes last and current nearly equal.
     */
    public static void updateUpdatesCurrentAndLastSessions(Context context) {
        // The stored current session time becomes the last session time;
        // if none was stored, the current time is used instead.

        // Listings session
        long currentSessionTime = readLong(context, "updates_listings_current_session_time");
        long lastSessionTime = (currentSessionTime == 0) ? System.currentTimeMillis() : currentSessionTime;
        writeLong(context, "updates_listings_last_session_time", lastSessionTime);
        updateUpdatesListingsCurrentSessionTime(context);

        // Searches Session
        currentSessionTime = readLong(context, "updates_searches_current_session_time");
        lastSessionTime = (currentSessionTime == 0) ? System.currentTimeMillis() : currentSessionTime;
        writeLong(context, "updates_searches_last_session_time", lastSessionTime);
        updateUpdatesSearchesCurrentSessionTime(context);
    }

    public static void updateUpdatesLastOpened(Context context) {
        // apply() writes asynchronously and returns at once, unlike the commit() used by the other
        // writers.
        writeLongInBackground(context, "updates_last_opened", System.currentTimeMillis());
    }

    public static boolean updateUpdatesListingsCurrentSessionTime(Context context) {
        // Returns commit()'s result, true when the value reached disk.
        return writeLong(context, "updates_listings_current_session_time", System.currentTimeMillis());
    }

    public static void updateUpdatesSearchesCurrentSessionTime(Context context) {
        writeLong(context, "updates_searches_current_session_time", System.currentTimeMillis());
    }

    private static void writeBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    private static boolean writeLong(Context context, String key, long value) {
        // commit() blocks until the write finishes and reports success, which
        // writeLongInBackground gives up for speed.
        return getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    private static void writeLongInBackground(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    private static void writeString(Context context, String key, String value) {
        // Per the SharedPreferences contract, a null value removes the key, so a later read
        // returns "".
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Computed by getUserStatus on each call and never stored itself.
     */
    public enum UserStatus {
        NO_USER,                   // No last sign-in email and no member id.
        GUEST_USER,                // Member id is the guest user's member id.
        ACTIVE_USER,               // User is currently logged in.
        ACTIVE_USER_LOGGED_OUT,    // User has signed in before, but currently has no member id.
    }
}
