package com.belvelix.rentals.prefs;

import com.belvelix.core.network.mapi.response.MemberServiceResponse;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.rentals.notification.PushController;

/**
 * Process-wide user session, cached in memory after the first read and persisted under one
 * preferences key.
 */
public class Session {

  private static final Preferences sPrefs = Preferences.getInstance();

  public static class User {
    /** Has an existing, authenticated account */
    public boolean isSignedIn;
    /** User provided username. */
    public String  username;
    /** System generated memberId from a successful login.*/
    public String  memberId;
    /** System generated sessionToken from a successful login.*/
    public String  sessionToken;

    /** Push device tokens. */
    public String[] deviceTokens;
  }

  private static User gUser = null;
  private static final String sKey = "UserSession";

  /**
   * Keeps the username while clearing credentials and device tokens, then refreshes push
   * registration.
   */
  public synchronized static void signOut() {
    User user = getUser();
    // Just simply reset the data
    user.isSignedIn = false;
    user.memberId = null;
    user.sessionToken = null;
    user.deviceTokens = null;
    sPrefs.writeSharedPreferences(sKey, user);
    PushController.getInstance().update();
  }

  /**
   * Stores the signed-in member's session and updates push registration.
   */
  public synchronized static void signIn(String memberEmail, MemberServiceResponse.Member member) {
    User user = getUser();
    user.isSignedIn = true;
    user.username= memberEmail;
    user.memberId = member.id;
    user.sessionToken = member.sessionToken;
    user.deviceTokens = member.getRentalsDeviceTokens();
    sPrefs.writeSharedPreferences(sKey, user);
    PushController.getInstance().update();
  }

  /**
   * Persists changes made directly to the object returned by getUser.
   */
  public synchronized static void update() {
    User user = getUser();
    sPrefs.writeSharedPreferences(sKey, user);
  }

  /**
   * Lazy load; never returns null, creating an empty signed-out User when nothing is stored.
   */
  public synchronized static User getUser() {
    if(gUser == null) {
      gUser = sPrefs.readSharedPreferences(sKey, User.class);
      if(gUser == null) {
        gUser = new User();
      }
    }
    return gUser;
  }

}
