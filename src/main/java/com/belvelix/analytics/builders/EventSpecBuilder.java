/*
 * Builds lists of EventSpec that state which params an event must carry and which it may carry,
 * one spec per page or action name. A builder comes from create or one of the for* factories,
 * which fix pages or actions. Params are then added fluently, and build stamps every name with the
 * same two param sets.
 */
package com.belvelix.analytics.builders;

import com.belvelix.analytics.model.EventSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventSpecBuilder {
    private List<String> pages = new ArrayList<>();
    private List<String> actions = new ArrayList<>();
    private final Set<String> mandatoryParams = new HashSet<>();
    private final Set<String> optionalParams = new HashSet<>();

    private EventSpecBuilder() {
    }

    public static EventSpecBuilder create() {
        return new EventSpecBuilder();
    }

    public static EventSpecBuilder forAction(String action) {
        List<String> actions = new ArrayList<>();
        actions.add(action);

        EventSpecBuilder specBuilder = new EventSpecBuilder();
        specBuilder.setActions(actions);
        return specBuilder;
    }

    public static EventSpecBuilder forActions(String[] actions) {
        EventSpecBuilder specBuilder = new EventSpecBuilder();
        specBuilder.setActions(Arrays.asList(actions));
        return specBuilder;
    }

    public static EventSpecBuilder forPage(String page) {
        List<String> pages = new ArrayList<>();
        pages.add(page);

        EventSpecBuilder specBuilder = new EventSpecBuilder();
        specBuilder.setPages(pages);

        return specBuilder;
    }

    public static EventSpecBuilder forPages(String[] pages) {
        EventSpecBuilder specBuilder = new EventSpecBuilder();
        specBuilder.setPages(Arrays.asList(pages));

        return specBuilder;
    }

    /**
     * Private so that a builder's kind is fixed by the factory that made it.
     */
    private EventSpecBuilder setActions(List<String> actions) {
        this.actions = actions;
        return this;
    }

    private EventSpecBuilder setPages(List<String> pages) {
        this.pages = pages;
        return this;
    }

    public EventSpecBuilder addMandatoryParam(String mandatoryParam) {
        mandatoryParams.add(mandatoryParam);
        return this;
    }

    public EventSpecBuilder addOptionalParam(String optionalParam) {
        optionalParams.add(optionalParam);

        return this;
    }

    /**
     * Pages and actions are exclusive, and each factory sets only one of them. Example:
     * forPages({"home","cart"}).addMandatoryParam("id") yields two page specs, home and cart, both
     * requiring id. With neither set, a single spec with a null page and a null action is
     * returned, which is what AnalyticsSpecBuilder uses as its default common spec.
     */
    public List<EventSpec> build() {
        List<EventSpec> specs = new ArrayList<>();
        if(!pages.isEmpty() && !actions.isEmpty()) {
            throw new IllegalArgumentException("Page and Action can't both be supplied");
        }
        if (!pages.isEmpty()) {
            for (int i = 0; i < pages.size(); i++) {
                specs.add(new EventSpec(pages.get(i), null, mandatoryParams, optionalParams));
            }
        } else if(!actions.isEmpty()) {
            for(int i = 0; i < actions.size(); i++) {
                specs.add(new EventSpec(null, actions.get(i), mandatoryParams, optionalParams));
            }
        } else {
            specs.add(new EventSpec(null, null, mandatoryParams, optionalParams));
        }

        return specs;
    }
}
