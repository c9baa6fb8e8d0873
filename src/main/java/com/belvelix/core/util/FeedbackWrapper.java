package com.belvelix.core.util;

import android.app.Activity;
import android.content.Intent;

import com.apptentive.android.sdk.Apptentive;

import java.util.Map;

/**
 * A Wrapper class that wraps all 3rd party communication with Apptentive.
 */
public class FeedbackWrapper {

    private static FeedbackWrapper feedbackWrapper = null;

    private boolean apptentiveEnabled = true;

    /**
     * Created lazily on first use; synchronized so that concurrent first calls still get the same
     * single instance.
     */
    public static synchronized FeedbackWrapper getInstance() {
        if (feedbackWrapper == null) {
            feedbackWrapper = new FeedbackWrapper();
        }
        return feedbackWrapper;
    }

    /**
     * Required call for feedback to obtain session
     *
     * @param activity
     */
    public void onActivityStart(Activity activity) {
        // Every Apptentive call below is skipped while the flag is off, so calls stay safe to make
        // whatever the setting.
        if (isApptentiveEnabled()) {
            Apptentive.onStart(activity);
        }
    }

    /**
     * Required call for feedback to handle session
     *
     * @param activity
     */
    public void onActivityStop(Activity activity) {
        if (isApptentiveEnabled()) {
            Apptentive.onStop(activity);
        }
    }

    /**
     * Shows the Apptentive message center, with the custom data if any is given.
     * Falls back to the given intent when Apptentive is disabled.
     */
    public void launchAppFeedback(Activity activity, Map<String, String> trackedDataHash, Intent showMoveFeedbackActivityIntent) {
        // When the flag is off and no intent is given, nothing is shown at all.
        if (isApptentiveEnabled()) {
            // show apptentive msg center.

            if (trackedDataHash == null || trackedDataHash.isEmpty()) {
                // An empty map is treated the same as null, so Apptentive never receives empty
                // custom data.
                Apptentive.showMessageCenter(activity);
            } else {
                Apptentive.showMessageCenter(activity, trackedDataHash);
            }
        } else if (showMoveFeedbackActivityIntent != null) {
            // This branch is taken only when Apptentive is disabled, never as a fallback from a
            // failed message center.
            activity.startActivity(showMoveFeedbackActivityIntent);
        }
    }

    /**
     * Sends an engagement event to Apptentive.
     */
    public void triggerEvent(Activity activity, String eventName) {
        if (isApptentiveEnabled()) {
            // eventName is passed as given; the enum's toString yields the matching lowercase
            // name.
            Apptentive.engage(activity, eventName);
        }
    }

    public boolean isApptentiveEnabled() {
        return apptentiveEnabled;
    }

    public void setApptentiveEnabled(boolean apptentiveEnabled) {
        // Only later calls see the new value; a session already started with onStart is not
        // stopped here.
        this.apptentiveEnabled = apptentiveEnabled;
    }


    //This Enum lists the feedback events that we are logging.
    public static enum FeedbackTrackingEvent {
        INIT("init"),
        APP_OPEN("app_open"),
        SHARED_LISTING_VIA_EMAIL("shared_listing_via_email"),
        SHARED_LISTING_VIA_TEXT_MESSAGE("shared_listing_via_text_message"),
        SHARED_LISTING("shared_listing"),
        SAVED_NOTE("saved_note"),
        SAVED_RATING("saved_rating"),
        SAVED_LISTING("saved_listing"),
        CONTACTED_PROPERTY_VIA_EMAIL("contacted_property_via_email"),
        CONTACTED_PROPERTY_VIA_PHONE("contacted_property_via_phone"),
        CONTACTED_PROPERTY("contacted_property"),
        SAVE_SEARCH("save_search"),
        ADVANCED_SEARCH_TRIGGERED("advanced_search_triggered"),
        ADVANCED_SEARCH_SUCCEED("advanced_search_succeed"),
        ADVANCED_SEARCH_FAILED("advanced_search_failed"),
        DRAWN_SEARCH_COMPLETE("drawn_search_complete"),
        CONTACTED_LENDER_VIA_WEBSITE("contacted_lender_via_website"),
        CONTACTED_LENDER_VIA_PHONE("contacted_lender_via_phone"),
        VIEWED_MATCHING_HOMES("viewed_matching_homes");

        private FeedbackTrackingEvent(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            // Returns the lowercase event name, so string concatenation or Apptentive calls get
            // e.g. "app_open" for APP_OPEN instead of the constant name.
            return this.eventName;
        }

        private final String eventName;
    }
}
