/*
 * Checks an Event against declared specs. Page events are looked up by page name and other events
 * by event name. The event's extras are then checked against the matched spec combined with a
 * common spec. Validation fails on any extra that neither spec declares, and on any mandatory
 * param that is left unsupplied.
 */
package com.belvelix.analytics.model;

import com.belvelix.analytics.exceptions.ExtraNotDefinedException;
import com.belvelix.analytics.exceptions.MandatoryParamsMissingException;
import com.belvelix.analytics.exceptions.SpecNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnalyticsSpec{
    private Map<String, EventSpec> specsByPage = new HashMap<>();
    private Map<String, EventSpec> specsByAction = new HashMap<>();
    private final EventSpec commonSpec;

    public AnalyticsSpec(List<EventSpec> specs, EventSpec commonSpec) {
        // A later spec with the same page or action replaces an earlier one. A spec with neither
        // lands under the null key of specsByAction.
        for (EventSpec spec : specs) {
            if(spec.isPage()) {
                specsByPage.put(spec.getPage(), spec);
            } else {
                specsByAction.put(spec.getAction(), spec);
            }
        }

        this.commonSpec = commonSpec;
    }

    private void validateParams(Event event, EventSpec spec)
            throws MandatoryParamsMissingException, ExtraNotDefinedException {
        // Copied because the spec's set is read-only and names are removed below. Example: the
        // spec needs {id} and the common spec needs {userId}. Extras {id, userId} empty the set
        // and pass, while extras {id} leave {userId} and throw.
        Set<String> mandatoryParams = new HashSet<>(spec.getMandatoryParams());
        mandatoryParams.addAll(commonSpec.getMandatoryParams());

        for (String param : event.getExtras().keySet()) {
            mandatoryParams.remove(param);

            if (!spec.getMandatoryParams().contains(param) &&
                    !spec.getOptionalParams().contains(param) &&
                    !commonSpec.getMandatoryParams().contains(param) &&
                    !commonSpec.getOptionalParams().contains(param)) {
                throw new ExtraNotDefinedException(event, spec, param);
            }
        }

        if (mandatoryParams.size() > 0) {
            throw new MandatoryParamsMissingException(event, spec, mandatoryParams);
        }
    }

    public void validate(Event event) throws SpecNotFoundException, MandatoryParamsMissingException, ExtraNotDefinedException {
        EventSpec spec;
        if(event.isPage()) {
            spec = specsByPage.get(event.getPageName());
        }
        else {
            spec = specsByAction.get(event.getEventName());
        }

        if (spec == null) {
            throw new SpecNotFoundException();
        }

        validateParams(event, spec);
    }
}
