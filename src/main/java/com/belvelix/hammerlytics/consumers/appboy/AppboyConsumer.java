/*
 * Forwards analytic events to Appboy as custom events, translating each app Action into an Appboy
 * event name through a table filled in the constructor. doesConsume reports an event as consumed
 * only if its action is in that table. initializeObserving subscribes logEvent to the event
 * stream, and stopObserving drops that subscription. logEvent records this consumer on the event
 * and collects optional listing details into AppboyProperties. It sends those properties only for
 * listing-detail loads and the repeated-view actions; every other action is sent by name alone.
 */
package com.belvelix.hammerlytics.consumers.appboy;

import android.app.Activity;
import android.content.Context;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class AppboyConsumer implements AnalyticsConsumer {
    /**
     * Map from app action to its Appboy event. Several actions may share one Appboy name, for
     * example both save-listing actions map to saved_listing, and a later put for the same action
     * replaces the earlier entry.
     */
    private Map<Action, AppboyAction> mActions = new HashMap<>();
    private Context mContext;
    private Subscription subscription;

    /**
     * The context is kept for Appboy.getInstance on every logged event.
     */
    public AppboyConsumer(Context context) {
        mContext = context;

        putCustomAction(Action.LDP_SAVE_LISTING, "saved_listing");
        putCustomAction(Action.SRP_SAVE_LISTING, "saved_listing");
        putCustomAction(Action.SAVE_SEARCH, "save_search");
        putCustomAction(Action.CONTACT_PROPERTY, "contacted_property");
        putCustomAction(Action.SHARE_SOCIAL_MEDIA, "shared_listing_via_social_network");
        putCustomAction(Action.SHARE_LISTING, "shared_listing");
        putCustomAction(Action.SHARE_LISTING_VIA_EMAIL, "shared_listing");
        putCustomAction(Action.TEXT_FRIEND, "shared_listing_via_text_message");
        putCustomAction(Action.MENU_TAP_NOTIFICATION, "has_viewed_notification");
        putCustomAction(Action.CONTACTED_LISTINGS_SCREEN_IMPRESSION, "has_viewed_contacted_listings");
        putCustomAction(Action.MENU_TAP_FOR_SALE, "for_sale_tapped");
        putCustomAction(Action.MENU_TAP_FOR_RENT, "for_rent_tapped");
        putCustomAction(Action.SRP_SELECT_DRAW_SEARCH, "drawn_search_tapped");
        putCustomAction(Action.SRP_TAP_SORT, "tapped_srp_sort");
        putCustomAction(Action.SRP_TAP_INCREASE_RADIUS_BUTTON, "list_increase_radius");
        putCustomAction(Action.LDP_LOAD, "ldp_view");
        putCustomAction(Action.LDP_TAP_MORTGAGE_RATES, "tapped_ldp_mortgage_rates");
        putCustomAction(Action.CONTACT_PROPERTY, "contacted_property");
        putCustomAction(Action.FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_RESULTS, "advanced_search_succeed");
        putCustomAction(Action.FILTERS_CHANGE_CRITERIA_SEARCH_RETURNS_NO_RESULTS,"advanced_search_failed");
        putCustomAction(Action.LISTING_NOTIFICATION_DISPLAYED, "push_notification_sent");
        putCustomAction(Action.TAP_FILTER, "tap_filter");
        putCustomAction(Action.VIEW_MAP_SRP_RESULTS, "view_map_srp_results");
        putCustomAction(Action.VIEW_LIST_SRP_RESULTS, "view_list_srp_results");
        putCustomAction(Action.VIEW_HYBRID_SRP_RESULTS, "view_hybrid_srp_results");
        putCustomAction(Action.STREET_PEEK_CAMERA_ICON_TAP,  "sign_snap_camera_icon_tap");
        putCustomAction(Action.SIGN_SNAP_SINGLE_MATCH_HIGH_CONFIDENCE, "sign_snap_single_match_high_confidence");
        putCustomAction(Action.SIGN_SNAP_SINGLE_MATCH_LOW_CONFIDENCE, "sign_snap_single_match_low_confidence");
        putCustomAction(Action.SIGN_SNAP_MULTI_MATCH_HIGH_CONFIDENCE, "sign_snap_multi_match_high_confidence");
        putCustomAction(Action.SIGN_SNAP_MULTI_MATCH_LOW_CONFIDENCE, "sign_snap_multi_match_low_confidence");
        putCustomAction(Action.STREET_PEEK_CAMERA_ICON_TAP, "sign_snap_camera_icon_tap");

        // Login / Signup actions
        putCustomAction(Action.REGISTRATION, "user_signed_up");
        putCustomAction(Action.SIGN_IN, "User_signed_in");
        putCustomAction(Action.SOCIAL_REGISTRATION, "User_signed_in_or_signed_out_using_social_media");

        //Saved Search actions
        putCustomAction(Action.REFINED_SEARCH_PERFORMED_NOT_SAVED, "refined_search_performed_not_saved");
        putCustomAction(Action.SRP_LIST, "user_on_list_srp");
        putCustomAction(Action.SRP_MAP, "user_on_map_srp");
        putCustomAction(Action.HOT_NOT_SAVED_LDP_LOAD, "hot_not_saved_ldp_loaded");
        putCustomAction(Action.HOT_LDP_TWO_VIEWS, "hot_ldp_two_views");
        putCustomAction(Action.HOT_LDP_THREE_VIEWS, "hot_ldp_three_views");
        putCustomAction(Action.HOT_LDP_FOUR_VIEWS, "hot_ldp_four_views");
    }

    private void logEvent(AnalyticEvent event) {
        // Records this consumer on the event before it is sent.
        event.registerConsumer(this);
        // Expects the event's action to have an entry in mActions, the same condition doesConsume
        // tests.
        String actionName = mActions.get(event.mAction).name;
        AppboyProperties appboyProperties = new AppboyProperties();

        LdpLaunchSource ldpLaunchSource = event.getLdpLaunchSource();
        // The launch source is attached only to LDP_LOAD events, even if another event carries
        // one.
        if (event.getAction() == Action.LDP_LOAD && ldpLaunchSource != null) {
            appboyProperties.addProperty("source", ldpLaunchSource.toString());
        }

        PropertyIndex propertyIndex = event.getPropertyIndex();
        if (propertyIndex != null) {
            // Uses whatever id getAvailableId returns for the listing.
            appboyProperties.addProperty("property_id", propertyIndex.getAvailableId());
        }

        String imageUrl = event.getImageUrl();
        if (imageUrl != null) {
            appboyProperties.addProperty("photo_url", imageUrl);
        }

        String address = event.getAddress();
        if (address!= null) {
            appboyProperties.addProperty("address",address);
        }
        String isSaved = event.getIsSaved();
        if(isSaved!=null) {
            // Stored as a boolean: only the exact lowercase string "true" gives true, so "TRUE" or
            // "yes" give false.
            appboyProperties.addProperty("is_saved", isSaved.equals("true"));
        }


        // Properties reach Appboy only for the listing-detail load and the two-, three- and
        // four-view actions. For all other actions the properties built above are left unused and
        // only the event name is logged.
        if (event.getAction() == Action.LDP_LOAD || event.getAction() == Action.HOT_LDP_TWO_VIEWS ||
        		event.getAction() == Action.HOT_LDP_THREE_VIEWS || event.getAction() == Action.HOT_LDP_FOUR_VIEWS) {
            Appboy.getInstance(mContext).logCustomEvent(actionName, appboyProperties);
        } else {
            Appboy.getInstance(mContext).logCustomEvent(actionName);
        }
    }

    private void putCustomAction(Action realtorAction, String appboyActionName) {
        // Every custom action gets the CUSTOM type and the price "0.0"; logEvent reads only the
        // name.
        mActions.put(realtorAction, new AppboyAction(appboyActionName, EventType.CUSTOM, "0.0"));
    }

    private void putPurchaseAction(Action realtorAction, String appboyActionName, String price) {
        // Like putCustomAction, but tags the entry as a purchase with the given price.
        mActions.put(realtorAction, new AppboyAction(appboyActionName, EventType.PURCHASE, price));
    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        // True only for actions present in the table built by the constructor.
        return mActions.containsKey(analyticEvent.getAction());
    }


    @Override
    public void initializeObserving(Observable<AnalyticEvent> analyticEventObservable) {
        // Stream errors go to the shared Firebase non-fatal handler.
        subscription = analyticEventObservable.subscribe(analyticEvent -> logEvent(analyticEvent),
                FirebaseNonFatalErrorHandler.onError
        );
    }

    @Override
    public void stopObserving() {
        // The null check makes a second call, or a call before initializeObserving, a no-op.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

    @Override
    public void initialize() {

    }

    @Override
    public void terminate() {

    }

    /**
     * Kind of Appboy event a table entry describes.
     */
    private enum EventType {
        CUSTOM, PURCHASE
    }

    /**
     * One table entry: the Appboy event name plus its type and price string.
     */
    private final class AppboyAction {
        String name;
        EventType type;
        String price;

        AppboyAction(String name, EventType type, String price) {
            this.name = name;
            this.type = type;
            this.price = price;
        }
    }
}
