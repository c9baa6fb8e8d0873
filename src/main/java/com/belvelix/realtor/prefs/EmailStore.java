/*
 * Keeps one agent email and up to three friend emails as keys of a single JSON object in its own
 * SharedPreferences file, reached through a lazily created singleton. Getters read the JSON from
 * getJsonObject on every call with no in-memory cache. Every setter funnels into setEmail, which
 * puts one key and hands the object back to storeJsonObject, while setFriendAnyEmail fills the
 * friend slots in order and skips duplicates.
 */
package com.belvelix.realtor.prefs;

import android.content.SharedPreferences;

import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor_core.utils.Strings;

public class EmailStore extends PreferenceStore<Void> {
    private static final String AGENT_EMAIL_KEY = "agent_email";
    private static final String FRIEND1_EMAIL_KEY = "friend1_email";
    private static final String FRIEND2_EMAIL_KEY = "friend2_email";
    private static final String FRIEND3_EMAIL_KEY = "friend3_email";
    private static final String PREF_KEY = "email";

    /**
     * The backing file comes from the factory's AGENT_FRIEND_EMAIL type and is returned by
     * getSharedPreferences.
     */
    SharedPreferences sharedPreferences = SharedPreferencesFactory.make(SharedPreferencesFactory.Type.AGENT_FRIEND_EMAIL);

    private EmailStore() {
        super(PREF_KEY);
    }

    private static EmailStore gInstance;

    public static synchronized EmailStore getInstance() {
        if (gInstance == null) {
            gInstance = new EmailStore();
        }
        return gInstance;
    }

    public static synchronized void resetInstance() {
        gInstance = null;
    }

    @Override
    protected SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public String getAgentEmail() {
        StrictJsonObject jsonObject = getJsonObject();
        // Returns null when the key has never been set.
        return jsonObject.optString(AGENT_EMAIL_KEY, null);
    }

    public void setAgentEmail(String agentEmail) {
        setEmail(agentEmail, AGENT_EMAIL_KEY);
    }

    public String getFriend1Email() {
        StrictJsonObject jsonObject = getJsonObject();
        return jsonObject.optString(FRIEND1_EMAIL_KEY, null);
    }

    public String getFriend2Email() {
        StrictJsonObject jsonObject = getJsonObject();
        return jsonObject.optString(FRIEND2_EMAIL_KEY, null);
    }

    public String getFriend3Email() {
        StrictJsonObject jsonObject = getJsonObject();
        return jsonObject.optString(FRIEND3_EMAIL_KEY, null);
    }

    public void setFriend1Email(String friend1Email) {
        setEmail(friend1Email, FRIEND1_EMAIL_KEY);
    }

    public void setFriend2Email(String friend2Email) {
        setEmail(friend2Email, FRIEND2_EMAIL_KEY);
    }

    public void setFriend3Email(String friend3Email) {
        setEmail(friend3Email, FRIEND3_EMAIL_KEY);
    }

    /**
     * Set preference for the next available of the 3 friend emails.
     * Skips if newEmail is already set for any of them.
     *
     * @param newEmail the email address to store
     */
    public void setFriendAnyEmail(String newEmail) {
        // Empty strings and anything Strings.isEmailAddress rejects are ignored, so only
        // well-formed addresses reach a slot.
        if (Strings.isEmpty(newEmail) || !Strings.isEmailAddress(newEmail)) {
            return;
        }

        String currentFriend1Email = getFriend1Email();
        String currentFriend2Email = getFriend2Email();
        String currentFriend3Email = getFriend3Email();

        boolean isFriend1EmailEmpty = Strings.isEmpty(currentFriend1Email);
        boolean isFriend2EmailEmpty = Strings.isEmpty(currentFriend2Email);
        boolean isFriend3EmailEmpty = Strings.isEmpty(currentFriend3Email);

        if (!isFriend1EmailEmpty && newEmail.equalsIgnoreCase(currentFriend1Email)) {
            // newEmail already exists in one of 3 slots
            return;
        }
        if (!isFriend2EmailEmpty && newEmail.equalsIgnoreCase(currentFriend2Email)) {
            // newEmail already exists in one of 3 slots
            return;
        }
        if (!isFriend3EmailEmpty && newEmail.equalsIgnoreCase(currentFriend3Email)) {
            // newEmail already exists in one of 3 slots
            return;
        }

        // save the new friend email if there is available slot.
        if (isFriend1EmailEmpty) {
            // The first empty slot wins; when all three hold other addresses, the new email is
            // dropped and no existing slot is replaced.
            setFriend1Email(newEmail);
        } else if (isFriend2EmailEmpty) {
            setFriend2Email(newEmail);
        } else if (isFriend3EmailEmpty) {
            setFriend3Email(newEmail);
        }
    }

    /**
     * An empty key makes this a no-op, while a null email is still written and so clears that
     * slot. The whole JSON object is stored back after the single put.
     */
    private void setEmail(String email, String emailKey) {
        if (Strings.isEmpty(emailKey)) {
            return;
        }

        StrictJsonObject jsonObject = getJsonObject();
        try {
            jsonObject.put(emailKey, email);
        } catch (JsonException e) {
            // Put failures become unchecked exceptions before anything is stored.
            throw new RuntimeException(e);
        }
        storeJsonObject(jsonObject);
    }
}
