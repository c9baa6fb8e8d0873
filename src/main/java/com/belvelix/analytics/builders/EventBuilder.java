/*
 * Fluent builder that gathers an event's name or page, string extras, page extras and a persistent
 * flag, then hands the finished Event to the Analytics instance given at construction. Setters may
 * run in any order, and send builds the Event and passes it to Analytics.send in one step.
 */
package com.belvelix.analytics.builders;

import com.belvelix.analytics.Analytics;
import com.belvelix.analytics.model.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private String pageName;
    private String previousPageName;
    private String eventName;
    private final Map<String, String> extras = new HashMap<>();
    private Map<String, String> pageExtras = Collections.emptyMap();
    private boolean persistent = false;
    private final Analytics analytics;

    public EventBuilder(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * When a page name is set, pageName and previousPageName (an empty string if unset) are
     * written into extras, overwriting any extra with the same key. Setting both or neither of
     * event name and page name makes the Event constructor throw IllegalArgumentException.
     */
    private Event buildEvent() {
        if (pageName != null) {
            extras.put("pageName", pageName);
            extras.put("previousPageName", previousPageName == null ? "" : previousPageName);
        }
        return new Event(eventName, pageName, extras, pageExtras, persistent);
    }

    public EventBuilder markPersistent() {
        persistent = true;

        return this;
    }

    public EventBuilder addSuperProperties() {
        addExtras(analytics.getSuperProperties());
        return this;
    }

    public void send() {
        Event event = buildEvent();
        analytics.send(event);
    }

    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public EventBuilder setPreviousPageName(String previousPageName) {
        this.previousPageName = previousPageName;
        return this;
    }

    public EventBuilder addExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    // Allows a wide array of objects; keys and non-null values are stored as strings
    public EventBuilder addExtras(Map<?, ?> extras) {
        Map<?, ?> curExtras = extras;
        if (extras == null) {
            curExtras = Collections.emptyMap();
        }

        // Keys are stored by their toString text, so two keys with the same text collapse to
        // whichever is iterated last, and any extra already held under that text is overwritten.
        for (Object key : curExtras.keySet()) {
            if(curExtras.get(key ) == null) {
              continue;
            }
            String sKey = key.toString();
            String sValue = curExtras.get(key).toString();
            this.extras.put(sKey, sValue);
        }

        return this;
    }

    public EventBuilder setPageExtras(Map<String, String> pageExtras) {
        this.pageExtras = pageExtras == null ? Collections.<String, String>emptyMap() : pageExtras;
        return this;
    }
}
