/*
 * Checked exception raised when an event lacks params that its spec or the common spec requires.
 * It carries the event, the matched spec and the missing names, and toString prints all three.
 */
package com.belvelix.analytics.exceptions;

import com.belvelix.analytics.model.Event;
import com.belvelix.analytics.model.EventSpec;

import java.util.Collections;
import java.util.Set;

public class MandatoryParamsMissingException extends Exception {
    private final Event event;
    private final EventSpec spec;
    private final Set<String> mandatoryParams;

    public MandatoryParamsMissingException(Event event, EventSpec spec, Set<String> mandatoryParams) {
        this.event = event;
        this.spec = spec;
        // Read-only view over the set passed in.
        this.mandatoryParams = Collections.unmodifiableSet(mandatoryParams);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MandatoryParamsMissingException{");
        sb.append("event=").append(event);
        sb.append(", spec=").append(spec);
        sb.append(", mandatoryParams=").append(mandatoryParams);
        sb.append('}');
        return sb.toString();
    }
}
