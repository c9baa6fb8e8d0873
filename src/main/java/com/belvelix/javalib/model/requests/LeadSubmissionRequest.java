/*
 * Wraps one lead event in a single-element events list; the list stays mutable, so more events can
 * be added after construction.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.javalib.model.domain.LeadEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeadSubmissionRequest implements Serializable {

    public final List<LeadEvent> events = new ArrayList<LeadEvent>();

    public LeadSubmissionRequest(LeadEvent leadEvent) {
        events.add(leadEvent);
    }
}
