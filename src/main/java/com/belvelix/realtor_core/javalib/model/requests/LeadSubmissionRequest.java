package com.belvelix.realtor_core.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a single lead event in a list named events; the list reference is final, but the list can
 * still be appended to.
 */
public class LeadSubmissionRequest implements Serializable {
    public final List<LeadEvent> events = new ArrayList<>();

    public LeadSubmissionRequest(LeadEvent event) {
        events.add(event);
    }
}
