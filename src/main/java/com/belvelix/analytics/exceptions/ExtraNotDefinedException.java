package com.belvelix.analytics.exceptions;

import com.belvelix.analytics.model.Event;
import com.belvelix.analytics.model.EventSpec;

/**
 * Thrown when an event carries an extra that neither its own spec nor the common spec lists.
 */
public class ExtraNotDefinedException extends Exception {
    private final Event event;
    private final EventSpec spec;
    private final String param;

    public ExtraNotDefinedException(Event event, EventSpec spec, String param) {
        this.event = event;
        this.spec = spec;
        this.param = param;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExtraNotDefinedException{");
        sb.append("event=").append(event);
        sb.append(", spec=").append(spec);
        sb.append(", param='").append(param).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
