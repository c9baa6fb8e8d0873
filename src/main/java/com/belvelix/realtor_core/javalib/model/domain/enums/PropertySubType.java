/*
 * Property subtypes for search filters. Each has a short filter code and a list of spoken phrases,
 * and a phrase lookup returns every subtype whose list holds the phrase. A subtype's display name
 * comes from its constant name.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum PropertySubType implements SelectorEnum, WebFilter {
    townhouse("townhome", null, Arrays.asList("townhouse")),
    /**
     * "condos", "a condo" and "condo" also appear in cond_op's list, so these phrases return both
     * condo and cond_op.
     */
    condo("scondo", null, Arrays.asList("apartments", "apartment", "an apartment", "condos", "a condo", "condo")),
    //Automatically capitalize the name in the displayName method
    co_op("coop", null, Arrays.asList("co-op")),
    cond_op("condop", null, Arrays.asList("condos", "a condo", "condo"));

    private final String shortName;
    private final String longName;
    private List<String> mGoogleActionArguments;

    PropertySubType(String shortName, String longName, List<String> googleActionArguments) {
        this.shortName = shortName;
        this.longName = longName;
        this.mGoogleActionArguments = googleActionArguments;
    }

    /**
     * The match is exact and case-sensitive, and all matches are returned in declaration order.
     * Text that Strings.isNonEmpty rejects returns an empty list.
     */
    public static List<PropertySubType> getPropertySubTypesForActionString(String actionString) {
        List<PropertySubType> matches = new ArrayList<>();
        if (!Strings.isNonEmpty(actionString)) {
            return matches;
        }

        final PropertySubType[] types = PropertySubType.values();
        for (PropertySubType type : types) {
            List<String> arguments = type.getGoogleActionArguments();
            if (arguments != null && arguments.contains(actionString)) {
                matches.add(type);
            }
        }
        return matches;
    }

    public String getDisplayName() {
        String name = name();
        // Locale.US keeps the capitalisation the same in every locale. co_op becomes "Co-op" and
        // cond_op becomes "Cond-op".
        return (name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1)).replace("_", "-");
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
