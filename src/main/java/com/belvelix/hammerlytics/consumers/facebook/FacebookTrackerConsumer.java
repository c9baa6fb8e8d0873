/*
 * Forwards analytics events from an Rx stream to the Facebook app-events logger.
 * initializeObserving subscribes to the stream and keeps only the events that doesConsume accepts:
 * actions present in the static action-to-event map, minus leads on rental listings. Each kept
 * event goes to sendEvent, which wraps it in a FacebookEvent. That wrapper looks up the Facebook
 * event name in the same map and builds a Bundle of parameters that depends on the action. The
 * subscription is the only mutable state; stopObserving releases it, and the empty lifecycle hooks
 * leave all work to the subscription.
 */
package com.belvelix.hammerlytics.consumers.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Uses Hammerlytics Events to Track on {@link AppEventsLogger#logEvent(String)}
 */
public class FacebookTrackerConsumer implements AnalyticsConsumer {

    /**
     * Custom parameter keys sent alongside the standard Facebook keys. The listing keys are shared
     * by the listing-view, save and lead cases, so a given property attribute always goes out
     * under the same name.
     */
    private static final String CUSTOM_EVENT_PARAM_LISTING_BEDS = "listingBeds";
    private static final String CUSTOM_EVENT_PARAM_LISTING_BATHS = "listingBaths";
    private static final String CUSTOM_EVENT_PARAM_CONTENT_VALUE = "value";
    private static final String CUSTOM_EVENT_PARAM_PROPERTY_TYPE = "propertyType";
    private static final String CUSTOM_EVENT_PARAM_LISTING_PRICE = "listingPrice";
    private static final String CUSTOM_EVENT_PARAM_LISTING_SQFT = "listingSqFt";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_TYPE = "searchType";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_BEDS = "searchBeds";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_BATHS = "searchBaths";
    private static final String CUSTOM_EVENT_PARAM_PROPERTY_STATUS = "propertyStatus";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_CITY = "searchCity";
    private static final String CUSTOM_EVENT_PARAM_CITY = "city";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_STATE = "searchState";
    private static final String CUSTOM_EVENT_PARAM_STATE = "state";
    private static final String CUSTOM_EVENT_PARAM_SEARCH_ZIP = "searchZip";
    private static final String CUSTOM_EVENT_PARAM_ZIP = "zip";
    private static final String CUSTOM_EVENT_PARAM_PAGE_TYPE = "pageType";
    private static final String CUSTOM_EVENT_PARAM_LEAD_TYPE = "leadType";
    private static final String CUSTOM_EVENT_PARAM_LEAD_DELIVERY = "leadDelivery";
    private static final String CUSTOM_EVENT_PARAM_EVENT_TYPE = "eventType";

    /**
     * Values for the custom parameters: search type, page type, the eventType values that tell
     * apart actions sharing one Facebook event, and lead type.
     */
    private static final String SEARCH = "search";
    private static final String REFINED_SEARCH = "refined_search";
    private static final String BDP_PAGE_TYPE = "bdp";
    private static final String LDP_PAGE_TYPE = "ldp";
    private static final String EVENT_TYPE_FAVORITE = "Favorite";
    private static final String EVENT_TYPE_SAVED_SEARCH = "SavedSearch";
    private static final String EMAIL = "Email";
    private static final String PHONE = "Phone";
    /**
     * Caps how many search results contribute ids to a content id string; with 25 results only the
     * first 10 are examined.
     */
    private static final int MAX_NUMBER_OF_CONTENT_IDS = 10;
    private static final String CURRENCY_USD = "USD";
    /**
     * Every case in getParameters sends this same literal as the content type.
     */
    private static final String CONTENT_TYPE_CONSTANT =  "[product,home_listing]";
    /**
     * Map from internal hammerlytic event types to facebook predefined events
     */
    private static Map<Action, String> sFacebookEvents = new HashMap<>();
    static {
        // The keys of this map decide both which actions are consumed (doesConsume) and the
        // Facebook event name (getName). Several actions share a name: both search actions log
        // SEARCHED, and the three save actions log ADDED_TO_CART. They are told apart only by the
        // parameters built in getParameters.
        sFacebookEvents.put(Action.SEARCH_PERFORMED, AppEventsConstants.EVENT_NAME_SEARCHED);
        sFacebookEvents.put(Action.REFINED_SEARCH_PERFORMED, AppEventsConstants.EVENT_NAME_SEARCHED);
        sFacebookEvents.put(Action.REGISTRATION, AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
        sFacebookEvents.put(Action.LDP_LOAD, AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        sFacebookEvents.put(Action.SRP_SAVE_LISTING, AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
        sFacebookEvents.put(Action.LDP_SAVE_LISTING, AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
        sFacebookEvents.put(Action.SAVE_SEARCH, AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
        sFacebookEvents.put(Action.LEAD_EMAIL, AppEventsConstants.EVENT_NAME_PURCHASED);
        sFacebookEvents.put(Action.LEAD_PHONE, AppEventsConstants.EVENT_NAME_PURCHASED);
    }

    /**
     * Set by initializeObserving and cleared by stopObserving; null means nothing is being
     * observed.
     */
    private Subscription mSubscription;
    /**
     * Logger that every consumed event is written to; supplied by the caller and never replaced.
     */
    private AppEventsLogger mEventLogger;

    public FacebookTrackerConsumer(AppEventsLogger eventLogger){
        mEventLogger = eventLogger;
    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> observable) {
        // Filtering before subscribe means sendEvent only sees events with a non-null, mapped
        // action, which getName and the switch in getParameters rely on. Stream errors go to the
        // non-fatal handler instead of being thrown.
        mSubscription = observable
                .filter(this::doesConsume)
                .subscribe((AnalyticEvent event) -> sendEvent(event),
                        FirebaseNonFatalErrorHandler.onError);
    }

    @Override
    public void stopObserving() {
        // The null check and reset make repeated calls, or a call before initializeObserving, do
        // nothing.
        if(mSubscription != null){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * These lifecycle hooks do nothing; all tracking runs through the subscription.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void terminate() {

    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    @Override
    public boolean doesConsume(AnalyticEvent event) {
        // A null action is rejected before anything else. Lead actions are rejected only when a
        // listing detail is present and marked rental; a lead with no listing detail still passes.
        // Every other case is decided by membership in sFacebookEvents, so REGISTRATION passes and
        // any unmapped action does not.
        Action action = event.getAction();
        if (action == null) {
            return false;
        } else if (action == Action.LEAD_EMAIL || action == Action.LEAD_PHONE) {
            // only track non-rental leads
            ListingDetail ldp = event.getListingDetail();
            if (ldp != null && ldp.isRental()) {
                return false;
            }
        }
        return sFacebookEvents.containsKey(action);
    }

    public void sendEvent(AnalyticEvent event) {
        // Parameters are built once here. An empty bundle is logged by name alone; REGISTRATION,
        // which has no case in getParameters, and LDP_LOAD with no listing detail both produce
        // one. Otherwise the bundle is attached with a value-to-sum of 0.
        IFacebookEvent facebookEvent = new FacebookEvent(event);
        Bundle parameters = facebookEvent.getParameters();
        if(parameters.isEmpty()) {
            mEventLogger.logEvent(facebookEvent.getName());
        } else{
            mEventLogger.logEvent(facebookEvent.getName(), 0, parameters);
        }
    }

    // translate from a hammerlytics event to a Facebook event
    private class FacebookEvent implements IFacebookEvent {

        /**
         * Source event; getName and getParameters read from it on each call and nothing is cached.
         */
        private final AnalyticEvent analyticEvent;

        FacebookEvent(AnalyticEvent analyticEvent) {
            this.analyticEvent = analyticEvent;
        }

        @Override
        public String getName() {
            // Null for any action not in the map; when driven by initializeObserving, only mapped
            // actions arrive here.
            return sFacebookEvents.get(analyticEvent.getAction());
        }

        @Override
        public Bundle getParameters() {
            // Each call returns a new bundle. A string key appears only when safePutString sees a
            // non-empty value, while typed puts always add their key.
            Bundle bundle = new Bundle();

            ListingDetail listingDetail = analyticEvent.getListingDetail();
            RealtyEntity realtyEntity = analyticEvent.getRealtyEntity();
            Action action = analyticEvent.getAction();
            // The switch relies on a non-null action. Actions with no case, such as REGISTRATION,
            // leave the bundle empty.
            switch (action) {
                case LDP_LOAD:
                    // With no listing detail the empty bundle is returned, so the view is logged
                    // by name only.
                    if (listingDetail == null) {
                        return bundle;
                    }
                    // In every case that sets them, the value is 0 and the currency is USD.
                    bundle.putInt(CUSTOM_EVENT_PARAM_CONTENT_VALUE, 0);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_USD);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getListingDetailContentId(listingDetail));
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);
                    // Inside this case the action is LDP_LOAD, so the page type sent is "ldp".
                    safePutString(bundle, CUSTOM_EVENT_PARAM_PAGE_TYPE, action == Action.LDP_LOAD ? LDP_PAGE_TYPE : BDP_PAGE_TYPE);

                    safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_PRICE, listingDetail.getPriceLong());
                    // Numeric attributes use typed puts, so they are sent even when zero, unlike
                    // strings, which safePutString drops when empty.
                    bundle.putFloat(CUSTOM_EVENT_PARAM_LISTING_BATHS, listingDetail.getNumBaths());
                    bundle.putInt(CUSTOM_EVENT_PARAM_LISTING_BEDS, listingDetail.getNumBeds());
                    bundle.putInt(CUSTOM_EVENT_PARAM_LISTING_SQFT, listingDetail.getListingSquareFeet());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_TYPE, listingDetail.getPropertyType());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_STATE, listingDetail.getStateCode());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_CITY, listingDetail.getCity());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_ZIP, listingDetail.getPostalCode());
                    if (!listingDetail.isBuilding()) { // don't set property status for buildings
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, listingDetail.getPropertyStatus().name());
                    }
                    break;

                case SEARCH_PERFORMED:
                case REFINED_SEARCH_PERFORMED:
                    // up to MAX_NUMBER_OF_CONTENT_IDS content ids separated by "," and enclosed by "[]"
                    // ids shouldn't contain a comma
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getRealtyEntityContentIdsFromSearch(analyticEvent.getSearchResults()));
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);

                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_SEARCH_STRING, analyticEvent.getSearchString());
                    // Both search actions log the same Facebook event; this parameter, plus the
                    // refined-only beds and baths below, tells them apart.
                    safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_TYPE, action == Action.SEARCH_PERFORMED ? SEARCH : REFINED_SEARCH);
                    safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_STATE, analyticEvent.getSearchState());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_CITY, analyticEvent.getSearchCity());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_ZIP, analyticEvent.getSearchZipCode());
                    if (action == Action.REFINED_SEARCH_PERFORMED) {
                        safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_BEDS, analyticEvent.getSearchBeds());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_SEARCH_BATHS, analyticEvent.getSearchBaths());
                    }
                    // Status is sent only when the event carries one; otherwise the key is absent.
                    PropertyStatus searchPropertyStatus = analyticEvent.getSearchPropertyStatus();
                    if (searchPropertyStatus != null) {
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, searchPropertyStatus.name());
                    }
                    break;

                case LDP_SAVE_LISTING:
                    // A missing listing detail returns an empty bundle, so the save is logged by
                    // name only.
                    if (listingDetail == null) {
                        return bundle;
                    }
                    bundle.putInt(CUSTOM_EVENT_PARAM_CONTENT_VALUE, 0);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_USD);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getListingDetailContentId(listingDetail));
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);

                    safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_PRICE, listingDetail.getPriceLong());
                    bundle.putFloat(CUSTOM_EVENT_PARAM_LISTING_BATHS, listingDetail.getNumBaths());
                    bundle.putInt(CUSTOM_EVENT_PARAM_LISTING_BEDS, listingDetail.getNumBeds());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_STATE, listingDetail.getStateCode());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_CITY, listingDetail.getCity());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_ZIP, listingDetail.getPostalCode());
                    // Unlike LDP_LOAD, status is sent for buildings as well, whenever one is
                    // present.
                    if (listingDetail.getPropertyStatus() != null) {
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, listingDetail.getPropertyStatus().name());
                    }
                    // eventType "Favorite" here and in SRP_SAVE_LISTING, versus "SavedSearch" for
                    // SAVE_SEARCH, separates the three actions that all map to ADDED_TO_CART.
                    safePutString(bundle, CUSTOM_EVENT_PARAM_EVENT_TYPE, EVENT_TYPE_FAVORITE);
                    break;

                case SRP_SAVE_LISTING:
                    if (realtyEntity == null) {
                        return bundle;
                    }
                    bundle.putInt(CUSTOM_EVENT_PARAM_CONTENT_VALUE, 0);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_USD);
                    // If the entity has no listing id, the content id is "[]" and is still sent.
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getRealtyEntityContentId(realtyEntity));
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);

                    // Price, baths and beds come from RealtyEntity as strings, so these keys hold
                    // strings here but numbers in the listing-detail cases.
                    safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_PRICE, realtyEntity.price);
                    safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_BATHS, realtyEntity.baths);
                    safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_BEDS, realtyEntity.getBeds());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, realtyEntity.prop_status.name());
                    safePutString(bundle, CUSTOM_EVENT_PARAM_EVENT_TYPE, EVENT_TYPE_FAVORITE);
                    break;

                case SAVE_SEARCH:

                    // Sends only the common value, currency and content fields plus the ids of up
                    // to ten search results, with no location or listing attributes.
                    bundle.putInt(CUSTOM_EVENT_PARAM_CONTENT_VALUE, 0);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_USD);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getRealtyEntityContentIdsFromSearch(analyticEvent.getSearchResults()));
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);

                    safePutString(bundle, CUSTOM_EVENT_PARAM_EVENT_TYPE, EVENT_TYPE_SAVED_SEARCH);
                    break;

                case LEAD_EMAIL:
                case LEAD_PHONE:
                    // These common fields are put before any early return below. A lead with no
                    // matching entity or listing detail therefore still logs value, currency,
                    // content type, lead type and delivery, and is not sent by name alone.
                    bundle.putInt(CUSTOM_EVENT_PARAM_CONTENT_VALUE, 0);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY_USD);
                    safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_CONSTANT);

                    safePutString(bundle, CUSTOM_EVENT_PARAM_LEAD_TYPE, action == Action.LEAD_EMAIL ? EMAIL : PHONE);
                    safePutString(bundle, CUSTOM_EVENT_PARAM_LEAD_DELIVERY, analyticEvent.getLeadListingType());
                    // Calling equalsIgnoreCase on the literal lets a null form name through to the
                    // listing-detail branch without failing. A match, for example
                    // "Might_Also_Like", takes its attributes from the realty entity instead.
                    if ("might_also_like".equalsIgnoreCase(analyticEvent.getLeadFormName())) {
                        if (realtyEntity == null) {
                            return bundle;
                        }
                        safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getRealtyEntityContentId(realtyEntity));
                        safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_PRICE, realtyEntity.price);
                        safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_BATHS, realtyEntity.baths);
                        safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_BEDS, realtyEntity.getBeds());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_SQFT, realtyEntity.getSqft());
                        // Property type and status are enum names in this branch, while the
                        // listing-detail branch sends the property type string as returned.
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_TYPE, realtyEntity.prop_type.name());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, realtyEntity.prop_status.name());
                    } else {
                        if (listingDetail == null) {
                            return bundle;
                        }
                        safePutString(bundle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, getListingDetailContentId(listingDetail));
                        safePutString(bundle, CUSTOM_EVENT_PARAM_LISTING_PRICE, listingDetail.getPriceLong());
                        bundle.putFloat(CUSTOM_EVENT_PARAM_LISTING_BATHS, listingDetail.getNumBaths());
                        bundle.putInt(CUSTOM_EVENT_PARAM_LISTING_BEDS, listingDetail.getNumBeds());
                        bundle.putInt(CUSTOM_EVENT_PARAM_LISTING_SQFT, listingDetail.getListingSquareFeet());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_TYPE, listingDetail.getPropertyType());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_STATE, listingDetail.getStateCode());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_CITY, listingDetail.getCity());
                        safePutString(bundle, CUSTOM_EVENT_PARAM_ZIP, listingDetail.getPostalCode());
                        if (listingDetail.getPropertyStatus() != null) {
                            safePutString(bundle, CUSTOM_EVENT_PARAM_PROPERTY_STATUS, listingDetail.getPropertyStatus().name());
                        }
                    }
                    break;
            }
            return bundle;
        }

        // the listing id as a single-element list string, e.g. "[123]"
        private String getListingDetailContentId(ListingDetail listingDetail) {
            // Listing id 123 gives "[123]". The id is wrapped in a list string so the format
            // matches the multi-id search case.
            List<String> contentIds = new ArrayList<>(1);
            contentIds.add(String.valueOf(listingDetail.getListingId()));
            return contentIds.toString();
        }

        /**
         * Returns "[]" when the entity has no listing id, otherwise a single-id string such as
         * "[456]".
         */
        private String getRealtyEntityContentId(RealtyEntity realtyEntity) {
            List<String> contentIds = new ArrayList<>(1);
            if (realtyEntity.listing_id != null) {
                contentIds.add(realtyEntity.listing_id.toString());
            }
            return contentIds.toString();
        }

        // the listing ids of the first MAX_NUMBER_OF_CONTENT_IDS results, in result order, as a list string
        private String getRealtyEntityContentIdsFromSearch(List<RealtyEntity> searchResults) {
            List<String> contentIds = new ArrayList<>();
            // count is the smaller of the list size and MAX_NUMBER_OF_CONTENT_IDS: 3 results give
            // 3, and 40 give 10. Results past count are never read, so when some of the first ten
            // have null ids, fewer than ten ids appear.
            int count = searchResults.size() > MAX_NUMBER_OF_CONTENT_IDS ? MAX_NUMBER_OF_CONTENT_IDS : searchResults.size();
            for(int index = 0; index < count; index++){
                if (searchResults.get(index).listing_id != null) {
                    contentIds.add(searchResults.get(index).listing_id.toString());
                }
            }
            return contentIds.toString();
        }

        /*
            skip null or empty values instead of putting them in the bundle
         */
        private void safePutString(Bundle parameters, String name, String value){
            // TextUtils.isEmpty is true for both null and "", so absent values leave the key out
            // of the bundle entirely.
            if(!TextUtils.isEmpty(value)){
                parameters.putString(name, value);
            }
        }
    }
}
