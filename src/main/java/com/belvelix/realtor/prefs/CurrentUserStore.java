/*
 * Keeps the signed-in member's account data as one JSON object in its own SharedPreferences file,
 * and copies it into UserStore and Settings so that other code reads the same values. Writes go
 * through signIn, signOut or setInstallInfo. Each edits the JSON from getJsonObject and hands it
 * to storeJsonObject, which marks the cache stale, persists it, reloads it through update and
 * calls informChange. Getters call update first, and update parses the JSON only when the
 * updateNeeded flag is set. After each sign-in or sign-out write, a sticky EventBus message
 * carrying the previous member id is posted, and refreshSignInData repeats the server sign-in with
 * stored credentials and feeds the reply back into signIn.
 */
package com.belvelix.realtor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvelix.javalib.model.requests.LogInRequest;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor.connect.Member;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.util.StringEncryption;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class CurrentUserStore extends PreferenceStore<CurrentUserStore> {
    private CurrentUserStore() {
        super(PREF_KEY);
    }

    static CurrentUserStore gInstance;

    /**
     * Lazily creates the single shared instance; synchronized so that two threads cannot each
     * build their own copy.
     */
    public static synchronized CurrentUserStore getInstance() {
        if (gInstance == null) {
            gInstance = new CurrentUserStore();
        }
        return gInstance;
    }

    /**
     * After this, the next getInstance call builds a fresh store that reloads from preferences on
     * its first getter.
     */
    public static synchronized void resetInstance() {
        gInstance = null;
    }

    private static final String FACEBOOK_LOGIN_KEY = "facebookLogin";
    private static final String MEMBER_ID_KEY = "memberId";
    private static final String EMAIL_KEY = "email";
    private static final String FIRST_NAME_KEY = "firstName";
    private static final String LAST_NAME_KEY = "lastName";
    /**
     * Key for the hex string produced by StringEncryption.encryptDESHex, never the raw password.
     */
    private static final String PASSWORD_ENCRIPTED_KEY = "password";
    private static final String INSTALL_INFO_KEY = "installInfo";
    private static final String LAST_SIGN_IN_EMAIL_KEY = "lastSignInEmail";
    private static final String PROPERTY_EMAIL_NOTIFICATION_OPT_IN_KEY = "property_email_notifications";
    private static final String PREF_KEY = "user";
    static final String TAG = CurrentUserStore.class.getSimpleName();

    boolean propertyEmailNotificationOptIn;

    private boolean facebookLogin;
    private String memberId;
    private String email;
    private String firstName;
    private String lastName;
    private String encryptedPassword;
    private String installInfo;
    private String lastSignInEmail;

    /**
     * The backing file comes from the factory's CURRENT_USER type; getSharedPreferences returns
     * it, so PreferenceStore reads and writes there.
     */
    SharedPreferences sharedPreferences = SharedPreferencesFactory.make(SharedPreferencesFactory.Type.CURRENT_USER);

    /**
     * Starts true so that the first getter loads the stored JSON; storeJsonObject sets it again
     * after every write.
     */
    private boolean updateNeeded = true;

    @Override
    protected SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    @Override
    protected void storeJsonObject(StrictJsonObject jsonObject) {
        updateNeeded = true;
        super.storeJsonObject(jsonObject);
        update();
        informChange(this);
    }

    /**
     * Signs in again with the stored credentials and persists the returned user data to the shared preferences.
     *
     * @param appContext the application context
     */
    public void refreshSignInData(Context appContext) {
        // Only an ACTIVE_USER status triggers the network call; any other status returns with
        // nothing done.
        if (UserStore.getUserStatus(appContext) == UserStore.UserStatus.ACTIVE_USER) {
            // The request carries only the decrypted stored password and the FCM token; the email
            // travels as a separate signIn argument.
            final LogInRequest logInRequest = new LogInRequest(null, null,
                    null, getPassword(), Settings.getFcmToken(MainApplication.getInstance()));
            MainApplication.getMapiManager().mAwsMapiGateway.signIn(
                    Settings.getGoogleAdvertisingId(appContext),
                    getUserEmail(),
                    Settings.getDeviceId(appContext),
                    Settings.getTrueTrackingVisitorId(appContext), logInRequest,
                    false)
                    .enqueue(new Callback<LogInResponse>() {
                        @Override
                        public void onResponse(Call<LogInResponse> call, Response<LogInResponse> response) {
                            if (response.isSuccessful()) {
                                final LogInResponse logInResponse = response.body();
                                // A successful HTTP reply can still report errors. Only an
                                // error-free body is written back, reusing the stored password and
                                // marking the session as neither Facebook nor guest.
                                if (!logInResponse.hasErrors()) {
                                    signIn(false, logInResponse.getMemberId(), getPassword(),
                                            logInResponse.getEmail(), logInResponse.getFirstName(),
                                            logInResponse.getLastName(), logInResponse.isPropertyEmailNotificationOptedIn(),
                                            false);
                                }
                            }
                        }

                        // Network failures leave the stored user exactly as it was.
                        @Override
                        public void onFailure(Call<LogInResponse> call, Throwable t) {
                            // no-op
                        }
                    });
        }
    }

    public void signOut(Context appContext) {
        signIn(isFacebookLogin(), null, null, getUserEmail(), null, null, false, false /*not guest user*/);
    }

    public void signIn(boolean isFacebookLogin,
                       String pMemberId,
                       String rawPassword,
                       String pEmail,
                       String pFirstName,
                       String pLastName, boolean pPropertyEmailNotificationOptIn, boolean isGuestUser) {
        StrictJsonObject jsonObject = getJsonObject();
        try {
            // Read before any put, so that the posted event can report the member id being
            // replaced.
            String originalMemberId = getMemberId();

            jsonObject.put(FACEBOOK_LOGIN_KEY, isFacebookLogin);
            jsonObject.put(MEMBER_ID_KEY, (Object) pMemberId);

            // Guest sessions keep their id under a second key; every non-guest call clears that
            // key.
            if (isGuestUser) {
                jsonObject.put("guest_user_member_id", (Object) pMemberId);
            } else {
                jsonObject.put("guest_user_member_id", (Object) null);
            }

            // Email and password are kept only when Member.isMemberIdEmpty says the id is present;
            // otherwise both are written as null, while the last sign-in email and the names still
            // take the given values.
            jsonObject.put(EMAIL_KEY, Member.isMemberIdEmpty(pMemberId) ? (Object) null : (Object) pEmail);
            jsonObject.put(PASSWORD_ENCRIPTED_KEY, Member.isMemberIdEmpty(pMemberId) ? (Object) null : (Object) StringEncryption.encryptDESHex(rawPassword));
            jsonObject.put(LAST_SIGN_IN_EMAIL_KEY, (Object) pEmail);
            jsonObject.put(FIRST_NAME_KEY, (Object) pFirstName);
            jsonObject.put(LAST_NAME_KEY, (Object) pLastName);
            jsonObject.put(PROPERTY_EMAIL_NOTIFICATION_OPT_IN_KEY, pPropertyEmailNotificationOptIn);

            // Persisting before posting means event subscribers that read this store already see
            // the new state.
            storeJsonObject(jsonObject);

            // A non-empty id posts a sign-in event with the old and new ids, and a null or empty
            // id posts a sign-out event. Sticky posting lets subscribers that register later still
            // receive the latest message.
            if (!TextUtils.isEmpty(pMemberId)) {
                // signed in with new account
                EventBus.getDefault().postSticky(new UserSignInEventMessage(originalMemberId, pMemberId));
            } else {
                // signed out
                EventBus.getDefault().postSticky(new UserSignOutEventMessage(originalMemberId));
            }


        } catch (JsonException e) {
            // JSON put failures are rethrown unchecked, so callers never handle a checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    public boolean isFacebookLogin() {
        update();
        return facebookLogin;
    }

    public String getMemberId() {
        update();
        return memberId;
    }

    /**
     * Returns UserStore's copy, which update has just filled from EMAIL_KEY, so a stale cache is
     * reloaded before the read.
     */
    public String getUserEmail() {
        update();
        return UserStore.getSignInEmail(MainApplication.getInstance());
    }

    public String getEncryptedPassword() {
        update();
        return encryptedPassword;
    }

    /**
     * Decrypts on every call; returns null when no password is stored, for example after signOut.
     */
    public String getPassword() {
        String encrypted = getEncryptedPassword();
        return encrypted != null ? StringEncryption.decryptDESHex(encrypted) : null;
    }

    public String getFirstName() {
        update();
        return UserStore.getFirstName(MainApplication.getInstance());
    }

    public String getLastName() {
        update();
        return UserStore.getLastName(MainApplication.getInstance());
    }

    public String getInstallInfo() {
        update();
        return installInfo;
    }

    /**
     * Signed in means the cached member id is not empty according to Member.isMemberIdEmpty.
     */
    public boolean isSignedIn() {
        return !com.belvelix.realtor.connect.Member.isMemberIdEmpty(getMemberId());
    }

    /**
     * Goes through storeJsonObject like signIn, so the cache is refreshed and listeners are
     * notified, but no sign-in or sign-out event is posted.
     */
    public void setInstallInfo(String installInfo) {
        StrictJsonObject jsonObject = getJsonObject();
        try {
            jsonObject.put(INSTALL_INFO_KEY, (Object) installInfo);
            storeJsonObject(jsonObject);
        } catch (JsonException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Lazily loads every field from the stored JSON and pushes the member id, email, names, last
     * sign-in email and notification opt-in into UserStore and Settings; missing keys become null
     * or false. The full copy runs only after a write has set updateNeeded, so repeated getters
     * cost just one flag check.
     */
    private void update() {
        if (!updateNeeded) return; // Already done!

        Context appContext = MainApplication.getInstance().getApplicationContext();

        StrictJsonObject jsonObject = getJsonObject();

        facebookLogin = jsonObject.optBoolean(FACEBOOK_LOGIN_KEY, false);
        memberId = jsonObject.optString(MEMBER_ID_KEY, null);
        UserStore.setMemberId(appContext, memberId);
        email = jsonObject.optString(EMAIL_KEY, null);
        UserStore.setSignInEmail(appContext, email);
        encryptedPassword = jsonObject.optString(PASSWORD_ENCRIPTED_KEY, null);
        firstName = jsonObject.optString(FIRST_NAME_KEY, null);
        UserStore.setFirstName(appContext, firstName);
        lastName = jsonObject.optString(LAST_NAME_KEY, null);
        UserStore.setLastName(appContext, lastName);
        lastSignInEmail = jsonObject.optString(LAST_SIGN_IN_EMAIL_KEY);
        UserStore.setLastSignInEmail(appContext, lastSignInEmail);
        installInfo = jsonObject.optString(INSTALL_INFO_KEY, null);

        propertyEmailNotificationOptIn = jsonObject.optBoolean(PROPERTY_EMAIL_NOTIFICATION_OPT_IN_KEY, false);
        Settings.setPropertyPriceReductionNewListingEmailEnabled(appContext, propertyEmailNotificationOptIn);

        updateNeeded = false;
    }

    /**
     * Common base type, so a single subscriber can receive both sign-in and sign-out messages.
     */
    public static class UserChangedMessage {
    }

    /**
     * Carries the member id from before the change, which is null when nobody was signed in,
     * together with the new id.
     */
    public static class UserSignInEventMessage extends UserChangedMessage {
        private final String mOriginalMemberId;
        private final String mMemberId;

        public UserSignInEventMessage(String originalMemberId, String memberId) {
            mOriginalMemberId = originalMemberId;
            mMemberId = memberId;
        }

        public String getOriginalMemberId() {
            return mOriginalMemberId;
        }

        public String getMemberId() {
            return mMemberId;
        }
    }

    public static class UserSignOutEventMessage extends UserChangedMessage {
        private final String mMemberId;

        public UserSignOutEventMessage(String memberId) {
            mMemberId = memberId;
        }

        public String getMemberId() {
            return mMemberId;
        }
    }
}
