/*
 * Pairs a MapiEventType with an event key string, both held in package-private, non-final fields.
 */
package com.belvelix.hammerlytics.consumers.mapi;

class MapiEvent {

    MapiEventType type;
    String eventKey;

    MapiEvent(MapiEventType type, String eventKey) {

        this.type = type;
        this.eventKey = eventKey;
    }
}
