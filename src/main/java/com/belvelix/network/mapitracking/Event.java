/*
 * Pairs an event name with a payload derived from EventBasePayload; both are fixed at construction
 * and exposed only through getters.
 */
package com.belvelix.network.mapitracking;

public class Event<T extends EventBasePayload> {

    private final String event_name;
    private final T payload;

    public Event(String eventName, T payload) {
        this.event_name = eventName;

        this.payload = payload;
    }

    public String getEventName() {
        return event_name;
    }

    public T getPayLoad() {
        return payload;
    }
}
