/*
 * Collects event specs from EventSpecBuilder instances plus one common spec and packs them into an
 * AnalyticsSpec. Unless replaced, the common spec has no page, no action and no params.
 */
package com.belvelix.analytics.builders;

import com.belvelix.analytics.model.AnalyticsSpec;
import com.belvelix.analytics.model.EventSpec;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsSpecBuilder {
    private final List<EventSpec> specs = new ArrayList<>();
    private EventSpec defaultSpec = EventSpecBuilder.create().build().get(0);

    public AnalyticsSpecBuilder addSpecs(EventSpecBuilder builder) {
        specs.addAll(builder.build());
        return this;
    }

    public AnalyticsSpecBuilder setDefaultSpec(EventSpecBuilder builder) {
        defaultSpec = builder.build().get(0);
        return this;
    }

    public AnalyticsSpec build() {
        return new AnalyticsSpec(specs, defaultSpec);
    }
}
