/*
 * Sends analytics events either as hand-built JSON posted to a tracking endpoint or to other
 * reporting helpers. `track` sends an `ApptentiveEvent` to `FeedbackWrapper`. Every other event is
 * first stamped by `initEvent` with time, session, member and version. It is then flattened into a
 * payload object, wrapped as {"events":[{"event_name":…,"payload":{…}}]} and posted asynchronously
 * through `HttpClient`. `trackLps` uses the same envelope but lets the event fill the inner object
 * and the caller supply the response handler. The singleton holds the session state that
 * `getCurrentSessionId` rotates on idle time or session age.
 */
package com.belvelix.rentals.tracking;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvelix.core.network.HttpClient;
import com.belvelix.core.preferences.IdStore;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.core.util.FlurryWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.AndroidPhoneInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	/**
	 * Created lazily on the first `getInstance` call and reused after that.
	 */
	private static Tracker gTracker;

	@SuppressLint("SimpleDateFormat")
    private static final DateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");

	/**
	 * Maximum session age: 12 * 60 * 60 * 1000 = 43,200,000 ms once `getCurrentSessionId` converts
	 * it.
	 */
	private static final double SESSION_INTERVAL_HOUR = 12;
	
	/**
	 * Idle gap that ends a session: 30 * 60 * 1000 = 1,800,000 ms.
	 */
	private static final double SILENCE_SESSION_INTERVAL_MIN = 30;
			
	/**
	 * Starts as null, so the first `getCurrentSessionId` call always creates an id.
	 */
	private volatile String currentSessionId;

	private volatile long lastEventTime;

	private volatile long sessionStartTime;

	/**
	 * Device and app values read once in the constructor and copied into every payload.
	 */
	private String deviceId;
	private String appName;
	private String deviceModel;
	private String appEnv;
	
	/**
	 * Reads application resources and `IdStore`, so `RentalsApplication` must be set up before the
	 * first `getInstance` call.
	 */
	private Tracker() {
		String mapKey = RentalsApplication.getInstance().getResources().getString(R.string.map_api_key);
		// The production build is recognised by its map API key
		appEnv = "YOUR_PROD_MAPS_API_KEY".equals(mapKey) ? "prod" : "dev";
		appName = AndroidAppInfo.getAppName();
		deviceModel = AndroidPhoneInfo.getModel();
		deviceId = IdStore.getInstance().getDeviceId();
	}
	
	public static Tracker getInstance() {
		if (gTracker == null) {
			gTracker = new Tracker();
		}
		return gTracker;
	}
	
	/**
	 * Rebuilt from the current `HttpClient` base URL on every call.
	 */
	static String getTrackUrl() {
	    return HttpClient.getBaseHttpUrl() + "tracking/v1/track/";
	}

	/**
	 * LPS posts go to the same endpoint as ordinary events.
	 */
	static String getLpsUrl() {
		return getTrackUrl();
	}
	
	/**
	 * Each value renders itself as a JSON text fragment, and objects and arrays render their
	 * children recursively.
	 */
	public static interface JsonValue {
		String get();
	}
	
	public static class JsonStringValue implements JsonValue {
		private String value;
		
		public JsonStringValue(String value) {
			this.value = value;
		}
		
		@Override
		public String get() {
			return quote(value);
		}
	}
	
	public static class JsonObjectValue implements JsonValue {
		/**
		 * Kept in a `HashMap`, so key order in the output is unspecified, and putting the same
		 * name twice replaces the earlier value.
		 */
		private Map<String, JsonValue> entries = new HashMap<String, JsonValue>();
		
		public JsonObjectValue() {
		}
		
		public JsonObjectValue(String name, JsonValue value) {
			put(name, value);
		}
		
		public JsonObjectValue(String name, String value) {
			put(name, value);
		}
		
		public void put(String name, JsonValue value) {
			entries.put(name, value);
		}
		
		public void put(String name, String value) {
			entries.put(name, new JsonStringValue(value));
		}
		
		@Override
		public String get() {
			StringBuilder buf = new StringBuilder();
			buf.append("{");
			boolean first = true;
			// A comma goes before every entry except the first: a→"1", b→"2" gives
			// {"a":"1","b":"2"} in some order, and an empty map gives {}.
			for (Map.Entry<String, JsonValue> entry : entries.entrySet()) {
				if (first) {
					first = false;
				} else {
					buf.append(",");
				}
				buf.append(quote(entry.getKey()))
				.append(":")
				.append(entry.getValue().get());
			}
			buf.append("}");
			return buf.toString();
		}
	}
	
	public static class JsonArrayValue implements JsonValue {
		/**
		 * Insertion order is kept, so elements render in the order they were added.
		 */
		private List<JsonValue> valueList = new ArrayList<JsonValue>();
		
		public JsonArrayValue() {
		}
		
		public JsonArrayValue(JsonValue value) {
			add(value);
		}
		
		public JsonArrayValue(String value) {
			add(value);
		}
		
		public void add(JsonValue value) {
			valueList.add(value);
		}
		
		public void add(String value) {
			valueList.add(new JsonStringValue(value));
		}
		
		/**
		 * One object renders as [{…}], and an empty list renders as [].
		 */
		@Override
		public String get() {
			StringBuilder buf = new StringBuilder();
			buf.append("[");
			boolean first = true;
			for (JsonValue value : valueList) {
				if (first) {
					first = false;
				} else {
					buf.append(",");
				}
				buf.append(value.get());
			}
			buf.append("]");
			return buf.toString();
		}
	}

	/**
	 * Lead events only reach Flurry, named by their `toString`; nothing is posted.
	 */
	public void trackLead(LeadEvent event) {
		FlurryWrapper.onEvent(event.toString());
	}

	public void track(Activity activity, TrackingEvent event) {
		if (event instanceof TrackingEvent.ApptentiveEvent) {
			FeedbackWrapper.getInstance().triggerEvent(activity, event.getAction());
		} else {
			// Must run before the payload is built, because the time stamp, session id, member id
			// and version read below are set there.
			initEvent(event);
			JsonObjectValue jsonPayload = new JsonObjectValue();
			final String timeStamp = DATE_FORMATTER.format(event.getTimeStamp());
			jsonPayload.put("client_time", timeStamp);
			jsonPayload.put("category", "rentals");
			jsonPayload.put("client_session_id", event.getSessionId());
			jsonPayload.put("client_visitor_id", deviceId);
			jsonPayload.put("client_device_model", deviceModel);
			jsonPayload.put("client_env", appEnv);
	        jsonPayload.put("client_name", appName);
			jsonPayload.put("client_version", event.getAppVersion());
			// A signed-out user has no member id, so `client_account_id` is left out.
			if (event.getMemberId() != null && !event.getMemberId().isEmpty()) {
				jsonPayload.put("client_account_id", "" + event.getMemberId());
			}
			// Zero means "not set" for listing and community ids, so those keys are dropped; a
			// nonzero id such as 42 is sent as the string "42".
			if (event.getListingId() != 0) {
				jsonPayload.put("listing_id", "" + event.getListingId());
			}
	        // A null flag drops `listing_type`; true gives "showcase" and false gives "basic".
	        if (event.getIsShowcase() != null) {
		        jsonPayload.put("listing_type", event.getIsShowcase() ? "showcase" : "basic");
	        }
	        if (event.getCommunityId() != 0) {
		        jsonPayload.put("community_id", "" + event.getCommunityId());
	        }
	        JsonObjectValue jsonEvent = new JsonObjectValue();
	        jsonEvent.put("event_name", event.getAction());
	        jsonEvent.put("payload", jsonPayload);
			JsonArrayValue jsonEventList = new JsonArrayValue(jsonEvent);
	        String str = new JsonObjectValue("events", jsonEventList).get();
			// Fire-and-forget: a fresh default handler receives the response and nothing reads it.
			HttpClient.postJson(RentalsApplication.getInstance(), getTrackUrl(), str, new AsyncHttpResponseHandler());
		}
	}

	/**
	 * The event writes its own fields into the object through `buildLead`, and the caller's
	 * handler receives the server response.
	 */
	public void trackLps(final LpsEvent event, AsyncHttpResponseHandler responseHandler) {
		JsonObjectValue jsonLead = new JsonObjectValue();
		event.buildLead(jsonLead);
		JsonArrayValue jsonLeadList = new JsonArrayValue(jsonLead);
		String str = new JsonObjectValue("events", jsonLeadList).get();
		HttpClient.postJson(RentalsApplication.getInstance(), getLpsUrl(), str, responseHandler);
	}

	/**
	 * Example: last event at 10:00 and a call at 10:31 gives a 31-minute gap, over 30, so a new
	 * UUID is made and the start time reset. Every call refreshes `lastEventTime`, so even reading
	 * the id keeps a session alive.
	 */
	public String getCurrentSessionId() {
        long now = System.currentTimeMillis();

        long intervalSinceLastEvent = now - lastEventTime;
        long intervalSinceSessionStart = now - sessionStartTime;
        if (intervalSinceLastEvent > (SILENCE_SESSION_INTERVAL_MIN * 60 * 1000) // 30 mins
        		|| intervalSinceSessionStart > (SESSION_INTERVAL_HOUR * 60 * 60 * 1000) //12 hours
                || currentSessionId == null) {
        	final String newSessionGuid = IdStore.makeNewUuid();
            currentSessionId = newSessionGuid;
            sessionStartTime = now;
        }

        lastEventTime = now;

        return currentSessionId;
    }
	
	public static String quote(String str) {
		// Backslashes are doubled first so the backslashes added for quotes and control characters
		// are not doubled again; a"b becomes "a\"b". Null input renders as the quoted text null.
		String escaped = str == null ? null : str.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
		return "\"" + escaped + "\"";
	}
	
	/**
	 * Overwrites time, session and version on every call, but sets the member id only when the
	 * user is signed in.
	 */
	void initEvent(TrackingEvent event) {
		event.setTimeStamp(new Date());
		event.setSessionId(getCurrentSessionId());
		Session.User user = Session.getUser();
		if (user.isSignedIn) {
			event.setMemberId(user.memberId);
		}
		event.setAppVersion(AndroidAppInfo.getAppVersionLong());
	}
}
