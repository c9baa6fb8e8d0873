/*
 * Pairs an event name with a payload whose type extends EventBasePayload. Both are set once in the
 * constructor and only read through the getters.
 */
package com.belvelix.realtor_core.network.mapitracking;

public class Event<T extends EventBasePayload> {

    /**
     * Name of the event
     */
    private final String event_name;

    /**
     * Properties bundle
     */
    private final T payload;


    public Event(String event_name, T payload) {
        this.event_name = event_name;
        this.payload = payload;
    }

    public String getEventName() {
        return event_name;
    }

    public T getPayLoad() {
        return payload;
    }

}
