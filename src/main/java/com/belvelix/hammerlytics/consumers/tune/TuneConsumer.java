/*
 * Maps analytic events to Tune event names and reports them to the Tune SDK. Both doesConsume and
 * the subscription go through getEventName, so an action without a mapped name is never sent. Lead
 * email, phone and text events are sent as TuneEvent objects that can carry source and listing
 * type; every other mapped event is sent by name alone. The subscription is kept so stopObserving
 * can end it, and errors go to the Firebase non-fatal handler.
 */
package com.belvelix.hammerlytics.consumers.tune;

import android.app.Activity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.utils.Strings;
import com.tune.Tune;
import com.tune.TuneEvent;

import rx.Observable;
import rx.Subscription;

public class TuneConsumer implements AnalyticsConsumer {

    private static final String TAG = "TuneConsumer";

    private static final String CUSTOM_EVENT_LEAD_EMAIL = "lead_email";
    private static final String CUSTOM_EVENT_LEAD_TEXT = "lead_text";
    private static final String CUSTOM_EVENT_LEAD_PHONE = "lead_phone";
    private static final String CUSTOM_EVENT_STREET_PEEK_BUBBLE_TAP = "street_peek_bubble_tap";
    private static final String CUSTOM_EVENT_CAMERA_ICON_TAP = "camera_icon_tap";
    private static final String CUSTOM_EVENT_SAVE_SEARCH = "Saved Search";
    private static final String CUSTOM_EVENT_FAVORITE = "Favorite";
    private static final String CUSTOM_EVENT_LEAD_ABANDONMENT = "Lead Abandonment";
    private static final String CUSTOM_EVENT_SIGN_SNAP_CAPTURE_BUTTON_TAP = "sign_snap_capture_button_tap";

    private Subscription mSubscription;

    @Override
    public void initializeObserving(Observable<AnalyticEvent> observable) {
        // Each event is mapped again here, so an event reaches Tune only if getEventName gives it
        // a name.
        mSubscription = observable.subscribe(analyticEvent -> {
            String eventName = getEventName(analyticEvent);
            // getEventName returns null for any action outside its switch, and those events are
            // dropped without a report.
            if (eventName == null) {
                return;
            }

            // Only the three lead names are sent as a TuneEvent with attributes; all other names
            // use the plain string overload.
            if (eventName.equals(CUSTOM_EVENT_LEAD_EMAIL) || eventName.equals(CUSTOM_EVENT_LEAD_PHONE) || eventName
                    .equals(CUSTOM_EVENT_LEAD_TEXT)) {
                final TuneEvent event = new TuneEvent(eventName);
                // Source and ad type are added together or not at all; if either is null, the lead
                // event is still sent, just without attributes.
                if (analyticEvent.getSource() != null && analyticEvent.getAdType() != null) {
                    event.withAttribute1(analyticEvent.getSource().toString());
                    event.withAttribute2(analyticEvent.getAdType().getListingType());
                }
                Tune.getInstance().measureEvent(event);

            } else {
                Tune.getInstance().measureEvent(eventName);
            }
        }, FirebaseNonFatalErrorHandler.onError);
    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        String eventName = getEventName(analyticEvent);
        // isNonEmpty is false for the null that unmapped actions give, and every mapped name is a
        // non-empty constant, so SAVE_SEARCH gives "Saved Search" and true.
        return Strings.isNonEmpty(eventName);
    }

    @Override
    public void stopObserving() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            // Clearing the field makes a second stopObserving call a no-op.
            mSubscription = null;
        }
    }

    @Override
    public void initialize() {
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void terminate() {
    }

    /**
     * Several actions share one name, for example SRP_SAVE_LISTING and LDP_SAVE_LISTING both give
     * "Favorite"; any action not listed keeps the initial null.
     */
    private String getEventName(AnalyticEvent analyticEvent) {
        String eventName = null;
        switch (analyticEvent.getAction()) {
            case SRP_SAVE_LISTING:
            case LDP_SAVE_LISTING:
                eventName = CUSTOM_EVENT_FAVORITE;
                break;

            case SAVE_SEARCH:
                eventName = CUSTOM_EVENT_SAVE_SEARCH;
                break;

            case STREET_PEEK_BUBBLE_TAP:
                eventName = CUSTOM_EVENT_STREET_PEEK_BUBBLE_TAP;
                break;

            case STREET_PEEK_CAMERA_ICON_TAP:
                eventName = CUSTOM_EVENT_CAMERA_ICON_TAP;
                break;

            case SIGN_SNAP_CAPTURE_BUTTON_TAP:
                eventName = CUSTOM_EVENT_SIGN_SNAP_CAPTURE_BUTTON_TAP;
                break;

            case LEAD_ABANDONMENT:
                eventName = CUSTOM_EVENT_LEAD_ABANDONMENT;
                break;

            case REGISTRATION:
                eventName = "registration";
                break;

            // Plain and refined searches are reported under the same "search" name.
            case SEARCH_PERFORMED:
            case REFINED_SEARCH_PERFORMED:
                eventName = "search";
                break;

            case SELECT_SHARE_TARGET:
                eventName = "share";
                break;

            case LEAD_PHONE:
                eventName = CUSTOM_EVENT_LEAD_PHONE;
                break;

            case LEAD_EMAIL:
                eventName = CUSTOM_EVENT_LEAD_EMAIL;
                break;

            case LEAD_TEXT:
                eventName = CUSTOM_EVENT_LEAD_TEXT;
                break;
        }
        return eventName;
    }
}
