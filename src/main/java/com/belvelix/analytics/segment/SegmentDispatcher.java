/*
 * Sends app analytics events through one process-wide Segment Analytics client, held in a static
 * field and built only by the first dispatcher constructed. The constructor configures the
 * AppsFlyer SDK and then builds either a full client or a reduced one. The full client routes to
 * AppsFlyer and Firebase, and each of those has its own middleware that trims payload properties.
 * The reduced client is chosen by the aftrack argument and relies on a boolean kept in private
 * shared preferences. dispatch turns each Event into a screen, identify or track call;
 * setAdobeCallback must be called before the first dispatch, because building properties calls it.
 */
package com.belvelix.analytics.segment;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.belvelix.analytics.interfaces.AnalyticsEventDispatcher;
import com.belvelix.analytics.model.Event;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Middleware;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SegmentDispatcher implements AnalyticsEventDispatcher {

    private static final String SEGMENT_PREF = "com.belvelix.analytics.segment";
    private static final String AFTRACK_PREF_KEY = "aftrack";
    private static final String INSTALL_ATTRIBUTED_EVENT = "Install Attributed";
    /**
     * Allow-list applied by the AppsFlyer destination middleware to screen and track properties;
     * any key not listed here is dropped before AppsFlyer sees the payload.
     */
    private static final Set<String> propertyKeys = new HashSet<>();
    /**
     * Keys kept on lead events sent to Firebase; every other property is removed.
     */
    private static final Set<String> firebaseKeys = new HashSet<>();
    private IReferrerCallback referrerCallback;
    /**
     * One referrer object reused across dispatches; its link is overwritten on each qualifying
     * appLaunch.
     */
    private AnalyticsContext.Referrer referrer = new AnalyticsContext.Referrer();
    private IAdobeAnalyticsCallBack adobeCallback;
    /**
     * Static, so later instances reuse the first client and their own write key and aftrack
     * argument have no effect; the middleware lambdas keep the first instance's visitor IDs.
     */
    private static Analytics analytics;
    private final String marketingCloudVisitorId;
    private final String visitorId;
    private final String uninstallToken;
    private final ISettings settings;

    static {
        Collections.addAll(propertyKeys, "city", "state", "zip", "cid", "campaign",
                "registeredUserActivity", "pageType", "listingPrice", "leadGuid", "identityId",
                "gclid", "listingId", "googleAdvertisingId", "leadPlacement");

        Collections.addAll(firebaseKeys, "leadGuid", "gclid");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SEGMENT_PREF, Context.MODE_PRIVATE);
    }

    private static void setAftrackFlag(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(AFTRACK_PREF_KEY, enabled);
        editor.apply();
    }

    private static boolean isAftrackEnabled(Context context) {
        // Defaults to false when the key was never written, so a first launch on the reduced path
        // builds a client with no AppsFlyer integration.
        return getPreferences(context).getBoolean(AFTRACK_PREF_KEY, false);
    }

    public SegmentDispatcher(Context context, String writeKey, String uninstallToken, boolean aftrackEnabled,
                             final String marketingCloudVisitorId, final String visitorId, final ISettings settings) {
        this.marketingCloudVisitorId = marketingCloudVisitorId;
        this.visitorId = visitorId;
        this.uninstallToken = uninstallToken;
        this.settings = settings;
        // AppsFlyer SDK settings are applied on every construction, even when the shared client
        // already exists.
        AppsFlyerLib.getInstance().setDebugLog(settings.isDebugLogsEnabled());
        AppsFlyerLib.getInstance().setOneLinkCustomDomain(
                "apps.obdato.com", "realtor.onelink.me");
        AppsFlyerLib.getInstance().setAppInviteOneLink("mUAZ");

        if (analytics == null) {
            if (aftrackEnabled) {
                initAppsFlyerAnalytics(context, writeKey);
            } else {
                initAnalytics(context, writeKey);
            }
        }
    }

    private void initAnalytics(final Context context, final String writeKey) {
        final Integration.Factory afFactory = AppsflyerIntegration.FACTORY;
        final Integration.Factory fbFactory = FirebaseIntegration.FACTORY;
        // Source middleware runs once per payload before any destination, so the Adobe data
        // reaches every destination.
        final Middleware adobeMiddleware = chain -> attachAdobeVisitorData(chain);
        // Keeps only propertyKeys on screen and track payloads; e.g. a track with city, foo and
        // listingId reaches AppsFlyer with city and listingId. Other payload types pass through
        // unchanged.
        final Middleware appsflyerMiddleware = chain -> {
            BasePayload basePayload = chain.payload();
            ValueMap values = new ValueMap();
            switch (basePayload.type()) {
                case screen:
                    ScreenPayload screenPayload = (ScreenPayload) basePayload;
                    for (String key : propertyKeys) {
                        if (screenPayload.properties().get(key) != null) {
                            values.put(key, screenPayload.properties().get(key));
                        }
                    }
                    basePayload = screenPayload.toBuilder()
                            .properties(values)
                            .build();
                    break;
                case track:
                    TrackPayload trackPayload = (TrackPayload) basePayload;
                    for (String key : propertyKeys) {
                        if (trackPayload.properties().get(key) != null) {
                            values.put(key, trackPayload.properties().get(key));
                        }
                    }
                    basePayload = trackPayload.toBuilder()
                            .properties(values)
                            .build();
                    break;
            }
            // Must always call chain.proceed, or the payload never reaches the AppsFlyer integration.
            chain.proceed(basePayload);
        };
        // Firebase receives only what forwardLeadProperties lets through.
        final Middleware firebaseLeadMiddleware = chain -> forwardLeadProperties(chain);
        boolean debug = settings.isDebugLogsEnabled();
        Analytics analytics = new Analytics.Builder(context, writeKey)
                .useSourceMiddleware(adobeMiddleware)
                .use(afFactory)
                .use(fbFactory)
                .useDestinationMiddleware(afFactory.key(), appsflyerMiddleware)
                .useDestinationMiddleware(fbFactory.key(), firebaseLeadMiddleware)
                .logLevel(debug ? Analytics.LogLevel.DEBUG : Analytics.LogLevel.NONE)
                .build();
        setAnalytics(analytics);
        // When AppsFlyer is ready, onAnalyticsReady stores the preference flag and passes the
        // uninstall token and marketing cloud ID to the SDK.
        analytics.onIntegrationReady(afFactory.key(), value -> onAnalyticsReady(context, value));
    }

    /**
     * With the stored flag true, builds a client with AppsFlyer only so the integration starts,
     * then stops the SDK. If the flag is false, it builds a client with no integrations.
     */
    private void initAppsFlyerAnalytics(final Context context, final String writeKey) {
        boolean debug = settings.isDebugLogsEnabled();
        if (isAftrackEnabled(context)) {
            final Integration.Factory afFactory = AppsflyerIntegration.FACTORY;
            Analytics analytics = new Analytics.Builder(context, writeKey)
                    .use(afFactory)
                    .logLevel(debug ? Analytics.LogLevel.DEBUG : Analytics.LogLevel.NONE)
                    .build();
            setAnalytics(analytics);
            analytics.onIntegrationReady(afFactory.key(), value -> {
                AppsFlyerLib.getInstance().stop(true, context);
                // The flag is cleared only once the stop has taken effect; otherwise the next
                // launch on this path builds the AppsFlyer client and stops the SDK again.
                if (AppsFlyerLib.getInstance().isStopped()) {
                    setAftrackFlag(context, false);
                }
            });
        } else {
            Analytics analytics = new Analytics.Builder(context, writeKey)
                    .logLevel(debug ? Analytics.LogLevel.DEBUG : Analytics.LogLevel.NONE)
                    .build();
            setAnalytics(analytics);
        }
    }

    /**
     * Exact, case-sensitive match on the track event name; a null name makes the String switch
     * throw NullPointerException.
     */
    private boolean isLeadEvent(String name) {
        switch (name) {
            case "forSaleCobrokeTextLead":
            case "rentalShowcaseLead":
            case "advantageLead":
            case "forSaleCobrokePhoneLead":
            case "cobrokeLead":
            case "forSaleAdvantagePhoneLead":
                return true;
            default:
                return false;
        }
    }

    private void attachAdobeVisitorData(Middleware.Chain chain) {
        BasePayload payload = chain.payload();
        // Only the Install Attributed track event gets Adobe integration options and a shifted
        // timestamp; every other payload proceeds untouched.
        if (payload.type() == BasePayload.Type.track) {
            TrackPayload pageBasePayload = (TrackPayload) payload;
            if (pageBasePayload.event().equals(INSTALL_ATTRIBUTED_EVENT)) {
                Map<String, Object> map = new HashMap<>();
                map.put("marketingCloudVisitorId", marketingCloudVisitorId);
                map.put("visitorId", visitorId);
                Date timestamp;
                Date originalTimestamp = payload.timestamp();
                if (originalTimestamp == null) {
                    // Moves the timestamp back 60000 ms (one minute). With no payload timestamp
                    // the current time is used, so an event at 12:00:30 is sent as 11:59:30.
                    timestamp = new Date(System.currentTimeMillis() - 60000);
                } else {
                    timestamp = new Date(originalTimestamp.getTime() - 60000);
                }
                payload = pageBasePayload
                        .toBuilder()
                        .integration("Adobe Analytics", map)
                        .timestamp(timestamp)
                        .build();
            }
        }
        // Every payload, changed or not, proceeds; skipping this would stop delivery to all
        // destinations.
        chain.proceed(payload);
    }

    // Only lead track events are passed on, carrying just the lead keys.
    private void forwardLeadProperties(Middleware.Chain chain) {
        BasePayload payload = chain.payload();
        if (payload.type() == BasePayload.Type.track) {
            TrackPayload trackPayload = (TrackPayload) payload;
            // Non-lead tracks and all other payload types return without chain.proceed, so
            // Firebase never gets them. Example: cobrokeLead with leadGuid, city and gclid arrives
            // with only leadGuid and gclid.
            if (isLeadEvent(trackPayload.event())) {
                ValueMap values = new ValueMap();
                for (String key : firebaseKeys) {
                    if (trackPayload.properties().get(key) != null) {
                        values.put(key, trackPayload.properties().get(key));
                    }
                }
                payload = trackPayload.toBuilder()
                        .properties(values)
                        .build();
                chain.proceed(payload);
            }
        }
    }

    private void onAnalyticsReady(Context context, Object integration) {
        // Setting the flag makes a later construction with aftrack enabled take the branch that
        // stops AppsFlyer.
        setAftrackFlag(context, true);
        if (Strings.isNonEmpty(uninstallToken)) {
            AppsFlyerLib.getInstance()
                    .updateServerUninstallToken(context, uninstallToken);
        }
        // This local map shadows the settings field; it carries extra data attached to AppsFlyer
        // events.
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("marketingCloudID", marketingCloudVisitorId);
        AppsFlyerLib.getInstance().setAdditionalData(settings);
    }

    private void setAnalytics(Analytics segAnalytics) {
        synchronized (this) {
            analytics = segAnalytics;
        }
    }

    @Override
    public void dispatch(Event event) {
        // Page extras are copied first, so an extras entry with the same key overwrites it.
        Properties properties = buildProperties(event.getEventName(), event.getPageName(), event.getExtras(),
                event.getPageExtras());
        Options options = new Options();
        ValueMap adobeValues = new ValueMap();
        adobeValues.putValue("visitorId", visitorId);
        adobeValues.putValue("marketingCloudVisitorId", marketingCloudVisitorId);
        options.setIntegrationOptions("Adobe Analytics", adobeValues);
        // The referrer is put into the shared context only for appLaunch with a non-null referrer;
        // every other dispatch removes it so it does not carry over to later events.
        if ("appLaunch".equals(event.getEventName()) && referrerCallback != null && referrerCallback.getReferrer() != null) {
            AnalyticsContext context = analytics.getAnalyticsContext();
            referrer.putLink(referrerCallback.getReferrer());
            context.putReferrer(referrer);
        } else {
            analytics.getAnalyticsContext().remove("referrer");
        }

        // A page event is sent as a screen even if it is also an identify; identify sends only
        // visitorId.
        if (event.isPage()) {
            analytics.screen(null, event.getPageName(), properties, options);
        } else if (event.isIdentify()) {
            analytics.identify(visitorId);
        } else {
            analytics.track(event.getEventName(), properties, options);
        }
    }

    public void setAdobeCallback(IAdobeAnalyticsCallBack adobeCallback) {
        this.adobeCallback = adobeCallback;
    }

    public void setReferrerCallback(IReferrerCallback referrerCallback) {
        this.referrerCallback = referrerCallback;
    }

    private Properties buildProperties(String event, String pageName, Map<String, String> extras,
                                       Map<String, String> pageExtras) {
        Properties properties = new Properties();
        for (String key : pageExtras.keySet()) {
            properties.putValue(key, pageExtras.get(key));
        }
        for (String key : extras.keySet()) {
            properties.putValue(key, extras.get(key));
        }
        // The Adobe flag is looked up by event name, or by page name when the event name is null
        // or empty.
        String eventOrPageName = Strings.isNonEmpty(event) ? event : pageName;
        // cm.ssf is added when the callback returns null or false; only Boolean.TRUE suppresses
        // it.
        if (!Boolean.TRUE.equals(adobeCallback.getFlag(eventOrPageName))) {
            properties.put("cm.ssf", "1");
        }
        return properties;
    }
}
