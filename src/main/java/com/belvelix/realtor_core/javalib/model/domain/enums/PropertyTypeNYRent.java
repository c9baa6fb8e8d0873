/*
 * Property types for New York rentals. Each has a short filter code and an optional list of spoken
 * phrases, and a phrase lookup returns every type whose list holds the phrase.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum PropertyTypeNYRent implements SelectorEnum, WebFilter {
    condo("condo", null, Arrays.asList("condos", "a condo", "condo")),
    coop("coop", null, Arrays.asList("coop")),
    cond_op("cond_op", null, Arrays.asList("cond_op")),
    /**
     * The short code "townhouse" differs from the constant name townhome.
     */
    townhome("townhouse", null, Arrays.asList("townhouse")),
    apartment("apartment", null, Arrays.asList("apartments", "an apartment", "apartment")),
    /**
     * The list holds a null element. It never matches, because a lookup with null or empty text
     * returns before reaching the list.
     */
    single_family("single-family-home", null, Arrays.asList("houses", "a house", "house", "single family homes", null, "a single family home", "single family home")),
    /**
     * Its phrase list is null, so the lookup skips it and no phrase ever returns other.
     */
    other("other", null, null);

    private final String shortName;
    private final String longName;
    private final List<String> mGoogleActionArguments;

    PropertyTypeNYRent(String shortName, String longName, List<String> googleActionArguments) {
        this.shortName = shortName;
        this.longName = longName;
        mGoogleActionArguments = googleActionArguments;
    }

    /**
     * The match is exact and case-sensitive, and all matching types are returned in declaration
     * order; "condo" returns only condo. Text that Strings.isNonEmpty rejects returns an empty
     * list.
     */
    public static List<PropertyTypeNYRent> getPropertyTypesForActionString(String actionString) {
        List<PropertyTypeNYRent> matches = new ArrayList<>();
        if (!Strings.isNonEmpty(actionString)) {
            return matches;
        }

        final PropertyTypeNYRent[] types = PropertyTypeNYRent.values();
        for (PropertyTypeNYRent type : types) {
            List<String> arguments = type.getGoogleActionArguments();
            if (arguments != null && arguments.contains(actionString)) {
                matches.add(type);
            }
        }
        return matches;
    }

    public List<String> getGoogleActionArguments() {
        return mGoogleActionArguments;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getShortName() {
        return shortName;
    }
}
