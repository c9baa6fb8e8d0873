/*
 * Holds the list of events to post, storing the given list itself and returning it from getEvents.
 */
package com.belvelix.realtor_core.network.mapitracking;

import com.belvelix.realtor_core.network.mapitracking.Event;

import java.util.List;

public class PostBody {
    private final List<Event> events;

    public PostBody(List<Event> events) {
        this.events = events;
    }

    public List<Event> getEvents() {
        return events;
    }
}
