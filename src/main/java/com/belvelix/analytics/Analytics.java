package com.belvelix.analytics;

import com.belvelix.analytics.builders.EventBuilder;
import com.belvelix.analytics.exceptions.ExtraNotDefinedException;
import com.belvelix.analytics.exceptions.MandatoryParamsMissingException;
import com.belvelix.analytics.exceptions.SpecFailedException;
import com.belvelix.analytics.exceptions.SpecNotFoundException;
import com.belvelix.analytics.interfaces.AnalyticsEventDispatcher;
import com.belvelix.analytics.interfaces.SuperProperties;
import com.belvelix.analytics.model.AnalyticsSpec;
import com.belvelix.analytics.model.Event;
import com.belvelix.analytics.model.SdkKeys;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts events and pages, checks each sent one against the spec, adds the SDK values and hands it
 * to every dispatcher in the order they were added. Subclasses supply the SDK values.
 */
public abstract class Analytics {
    /**
     * The last page sent by any instance; later pages name it as their previous page, and
     * persistent events take its extras.
     */
    private static Event sLastPageEvent;

    private final List<AnalyticsEventDispatcher> dispatchers = new CopyOnWriteArrayList<>();
    private SuperProperties superProperties;
    private AnalyticsSpec spec;

    public abstract String getSdkValue(SdkKeys keys, Analytics analytics, Event event);

    public static synchronized void cachePageEvent(Event pageEvent) {
        sLastPageEvent = pageEvent;
    }

    public static synchronized Event getLastPageEvent() {
        return sLastPageEvent;
    }

    public EventBuilder trackEvent(String eventName) {
        return new EventBuilder(this).setEventName(eventName);
    }

    public EventBuilder trackPage(String pageName) {
        Event lastPage = getLastPageEvent();
        return new EventBuilder(this)
                .setPageName(pageName)
                .setPreviousPageName(lastPage == null ? null : lastPage.getPageName());
    }

    public void addDispatcher(AnalyticsEventDispatcher dispatcher) {
        dispatchers.add(dispatcher);
    }

    public void setSuperProperties(SuperProperties superProperties) {
        this.superProperties = superProperties;
    }

    public Map<?, ?> getSuperProperties() {
        return superProperties == null ? Collections.emptyMap() : superProperties.get();
    }

    public void setSpec(AnalyticsSpec spec) {
        this.spec = spec;
    }

    /**
     * The event is checked as built, before a persistent event takes the last page's extras.
     *
     * @throws SpecFailedException when the event does not meet the spec
     */
    public void send(Event event) {
        if (spec != null) {
            try {
                spec.validate(event);
            } catch (SpecNotFoundException | MandatoryParamsMissingException | ExtraNotDefinedException e) {
                throw new SpecFailedException(e);
            }
        }

        Event toSend = event;
        Event lastPage = getLastPageEvent();
        if (event.isPage()) {
            cachePageEvent(event);
        } else if (event.persistent && lastPage != null) {
            toSend = Event.merge(event, lastPage);
        }

        toSend = toSend.withSdkValues(this);
        for (AnalyticsEventDispatcher dispatcher : dispatchers) {
            dispatcher.dispatch(toSend);
        }
    }
}
