/*
 * Analytics record holding either an event name or a page name, never both, along with string
 * extras, page extras and a persistent flag. merge folds a page event's data into a regular event.
 * withSdkValues returns a copy whose extras also carry one entry per SdkKeys constant, with values
 * obtained from the Analytics instance. equals and hashCode use the names, extras and persistent,
 * and leave page extras out.
 */
package com.belvelix.analytics.model;

import com.belvelix.analytics.Analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Event {
    private final Map<String, String> extras;
    private final Map<String, String> pageExtras;
    /**
     * Boxed, but always set from a primitive boolean, so equals and hashCode can call it directly.
     */
    public final Boolean persistent;
    private final String eventName;
    private final String pageName;

    public Event(String eventName, String pageName, Map<String, String> extras, Map<String, String> pageExtras, boolean persistent) {
        if(eventName == null && pageName == null) {
            throw new IllegalArgumentException("Event or Page required");
        }
        else if(eventName != null && pageName != null) {
            throw new IllegalArgumentException("Can't have both Event and Page");
        }

        // Null maps become empty so the getters never return null, and non-null maps are wrapped
        // read-only.
        if (extras == null) {
            this.extras = Collections.emptyMap();
        }
        else {
            this.extras = Collections.unmodifiableMap(extras);
        }

        if (pageExtras== null) {
            this.pageExtras = Collections.emptyMap();
        }
        else {
            this.pageExtras = Collections.unmodifiableMap(pageExtras);
        }

        this.persistent = persistent;
        this.eventName = eventName;
        this.pageName = pageName;
    }

    /**
     * Event values win on key clashes because they are added after the page's. Example: page
     * extras {a=1, b=2} and event extras {b=3} merge to {a=1, b=3}. The result keeps the event's
     * name, its null page name and its persistent flag, so it is still a non-page event.
     */
    public static Event merge(Event event, Event pageEvent) {
        if(event == null || event.isPage()) {
            throw new IllegalArgumentException("Event must not be a page and not null");
        }
        if(pageEvent == null || !pageEvent.isPage()) {
            throw new IllegalArgumentException("Page event must be a page and not null");
        }

        Map<String, String> extras = new HashMap<>();
        Map<String, String> pageExtras = new HashMap<>();

        pageExtras.putAll(pageEvent.getPageExtras());
        pageExtras.putAll(event.getPageExtras());

        extras.putAll(pageEvent.getExtras());
        extras.putAll(event.getExtras());

        return new Event(event.getEventName(), event.getPageName(), extras, pageExtras, event.persistent);
    }

    public Event withSdkValues(Analytics analytics) {
        Map<String, String> extras = new HashMap<>(this.getExtras());

        // Each SdkKeys value becomes an extras key and replaces any existing extra of that name.
        // EVENT is skipped when there is no event name, as with page events.
        for (SdkKeys sdkKey : SdkKeys.values()) {
            if (sdkKey == SdkKeys.EVENT && this.getEventName() == null) {
                continue;
            }

            extras.put(sdkKey.value, analytics.getSdkValue(sdkKey, analytics, this));
        }

        return new Event(this.getEventName(), this.getPageName(), extras, this.pageExtras, this.persistent);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getPageName() {
        return pageName;
    }

    public Map<String, String> getPageExtras() {
        return pageExtras;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || Event.class != other.getClass()) return false;

        Event event = (Event) other;

        if (eventName != null ? !eventName.equals(event.eventName) : event.eventName != null) return false;
        if (pageName != null ? !pageName.equals(event.pageName) : event.pageName != null) return false;
        if (!extras.equals(event.extras)) return false;
        if(!persistent.equals(event.persistent)) return false;

        return true;
    }

    /**
     * True only for a non-page event named exactly identify.
     */
    public boolean isIdentify() {
        return eventName != null && eventName.equals("identify");
    }

    public boolean isPage() {
        return pageName != null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal events hash alike.
        int result = eventName != null ? eventName.hashCode() : 0;
        result = 31 * result + (pageName != null ? pageName.hashCode() : 0);
        result = 31 * result + extras.hashCode();
        result = 31 * result + persistent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Event{");
        sb.append("eventName='").append(eventName).append('\'');
        sb.append(", pageName='").append(pageName).append('\'');
        sb.append(", extras=").append(extras);
        sb.append('}');
        return sb.toString();
    }
}
