/*
 * Connects the app to the HockeyApp crash and update services. The API key and the update-check
 * switch are read once from EnvSetting when the class loads. Activities call checkForCrashes to
 * register the shared CrashListener. When update checks are on, checkForUpdates and
 * unregisterUpdateManager work as a pair. CrashListener supplies the report metadata: a
 * description built from the build number and the app log, and a contact string that reflects
 * sign-in state.
 */
package com.belvelix.rentals.util;

import android.app.Activity;

import com.belvelix.core.util.Logger;
import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.environment.EnvSetting;
import com.belvelix.rentals.prefs.Session;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

public class HockeyAppWrapper
{

    private static final String HOCKEYAPP_API_KEY = (String) EnvSetting.getInstance().getValue("hockeyapp_api_key").getValue();
    final static boolean CHECK_FOR_UPDATE = (Boolean) EnvSetting.getInstance().getValue("hockeyapp_check_for_update").getValue();

    /**
     * Built once at class load, so its description holds the log as it was then.
     * getCrashManagerListener returns a fresh instance instead.
     */
    private static final CrashListener crashListener = new CrashListener();


    public static void checkForCrashes(Activity activity)
    {
        CrashManager.register(activity, HOCKEYAPP_API_KEY, crashListener);
    }

    public static void checkForUpdates(Activity activity)
    {
        if (CHECK_FOR_UPDATE)
        {
            // Turns off HTTP keep-alive for the whole process before the update manager starts its
            // requests.
            System.setProperty("http.keepAlive", "false");
            UpdateManager.register(activity, HOCKEYAPP_API_KEY);
        }
    }

    public static void unregisterUpdateManager()
    {
        if (CHECK_FOR_UPDATE)
        {
            UpdateManager.unregister();
        }
    }


    public static CrashManagerListener getCrashManagerListener()
    {
        return new CrashListener();
    }

    private static class CrashListener extends CrashManagerListener {

        // Build number followed by the app log, attached to every crash report
        private final String description;

        private final String userID;

        CrashListener() {
            description = "Build " + RentalsApplication.getInstance().getResources().getString(R.string.build_number) + Logger.readLogFile();
            userID = "android_id";
        }

        @Override
        public String getUserID() {
            return userID;
        }

        @Override
        public String getContact() {
            // Reports "anonymous" when there is no member id and "signedIn" otherwise. The
            // username is appended only when update checks are enabled.
            Session.User userStore = Session.getUser();
            String member = "anonymous";
            if(userStore.memberId != null && !userStore.memberId.isEmpty())
            {
                member = "signedIn";
                if(CHECK_FOR_UPDATE)
                    member +=", user=" + userStore.username;
            }

            return member;
        }

        @Override
        public String getDescription()
        {
            return description;
        }

        @Override
        public Boolean onCrashesFound() {
            return Boolean.TRUE;
        }

        @Override
        public void onCrashesNotSent() {
        }

        @Override
        public void onCrashesSent() {
        }

        /**
         * FALSE leaves the platform's default uncaught-exception handling in place.
         */
        @Override
        public Boolean ignoreDefaultHandler() {
            return Boolean.FALSE;
        }

    }
}
