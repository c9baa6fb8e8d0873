/*
 * Declares, for one page or one action, the params an event must carry and those it may carry. The
 * constructor rejects a page and an action together but allows neither, as the default common spec
 * built by AnalyticsSpecBuilder does. Null param sets become empty, and both sets are stored as
 * read-only views.
 */
package com.belvelix.analytics.model;

import java.util.Collections;
import java.util.Set;

public class EventSpec {
    private final String action;
    private final Set<String> optionalParams;
    private final Set<String> mandatoryParams;
    private String page;

    public EventSpec (String page, String action, Set<String> mandatoryParams, Set<String> optionalParams) {
        if(page != null && action != null)  {
            throw new IllegalArgumentException("Page and Action can't both be supplied");
        }

        // Null means no params, which keeps the getters non-null for AnalyticsSpec's checks.
        if (mandatoryParams == null) {
            mandatoryParams = Collections.emptySet();
        }

        if (optionalParams == null) {
            optionalParams = Collections.emptySet();
        }

        this.page = page;
        this.action = action;
        this.mandatoryParams = Collections.unmodifiableSet(mandatoryParams);
        this.optionalParams = Collections.unmodifiableSet(optionalParams);
    }

    public String getAction() {
        return action;
    }

    public Set<String> getMandatoryParams() {
        return mandatoryParams;
    }

    public Set<String> getOptionalParams() {
        return optionalParams;
    }

    public String getPage() {
        return page;
    }

    /**
     * AnalyticsSpec files a spec by page when this is true, and by action otherwise, including a
     * null action.
     */
    public boolean isPage() {
        return page != null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EventSpec{");
        sb.append("action='").append(action).append('\'');
        sb.append(", optional=").append(optionalParams);
        sb.append(", mandatory=").append(mandatoryParams);
        sb.append(", page='").append(page).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
