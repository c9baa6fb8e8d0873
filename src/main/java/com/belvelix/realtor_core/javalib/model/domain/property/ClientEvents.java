/*
 * Wraps a list of named events, each with a payload that carries a listing type. The classes
 * expose getters only, so their data comes from outside, for example by deserialization.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ClientEvents implements Serializable {

    private List<ClientEvent> event_list ;

    public List<ClientEvent> getEvent_list() {
        // Returns a shared immutable empty list when none was set. Callers can iterate without a
        // null check but cannot add to the result.
        return (event_list == null) ? Collections.<ClientEvent>emptyList() : event_list;
    }

    @Override
    public String toString() {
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

    public static class Payload implements Serializable{

        private String listing_type;

        public String getListing_type() {
            return listing_type;
        }
    }
}
