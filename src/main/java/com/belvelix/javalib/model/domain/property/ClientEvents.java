/*
 * Wraps a list of named client events, each with a payload that carries a listing type.
 * getEvent_list substitutes an empty list when the field is null, so callers can iterate without a
 * null check.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ClientEvents implements Serializable {
    private List<ClientEvent> event_list;

    public List<ClientEvent> getEvent_list() {
        // Collections.emptyList is immutable, so adding to the result throws
        // UnsupportedOperationException when no list was set.
        return event_list == null ? Collections.<ClientEvent>emptyList() : event_list;
    }

    @Override
    public String toString() {
        // Prints the raw field, so a missing list shows as null even though the getter returns an
        // empty list.
        return "ClientEvents{" +
                "event_list=" + event_list +
                '}';
    }

    public static class ClientEvent implements Serializable {
        private String event_name;
        private Payload payload;

        public String getEventName() {
            return event_name;
        }

        public Payload getPayload() {
            return payload;
        }
    }

    public static class Payload implements Serializable {
        private String listing_type;

        public String getListing_type() {
            return listing_type;
        }
    }
}
