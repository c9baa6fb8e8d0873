/*
 * Lists sale property types, each with a short name, a long name that is null for every constant,
 * and an optional list of spoken phrases. getPropertyTypesForActionString maps a phrase back to
 * the types whose list holds it exactly.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public enum PropertyTypeNYSale implements SelectorEnum, WebFilter {
    /**
     * Its phrases include apartment words, so an apartment request selects condo.
     */
    condo("condo", null, Arrays.asList("apartments", "apartment", "an apartment", "condos", "a condo", "condo")),
    co_op("co-op", null, Arrays.asList("co-op")),
    cond_op("cond-op", null, Arrays.asList("cond-op")),
    townhouse("townhouse", null, Arrays.asList("townhouse")),
    single_family("single-family-home", null, Arrays.asList("home", "a home", "homes" ,"houses", "a house", "house", "single family homes", "single family home", "a single family home" )),
    multi_family("multi-family-home", null, null),
    mobile("mfd-mobile-home", null, null),
    farm("farms-ranches", null, null),
    land("land", null, Arrays.asList("land"));


    private final String shortName;
    private final String longName;
    private List<String> mGoogleActionArguments;

    PropertyTypeNYSale(final String shortName, final String longName, List<String> googleActionArguments) {
        this.shortName = shortName;
        this.longName = longName;
        this.mGoogleActionArguments = googleActionArguments;
    }

    public static List<PropertyTypeNYSale> getPropertyTypesForActionString(String actionString) {
        List<PropertyTypeNYSale> propertyTypes = new ArrayList<>();

        // When Strings.isNonEmpty rejects the input, an empty list comes back rather than null.
        if(!Strings.isNonEmpty(actionString)) {
            return propertyTypes;
        }
        // Scans in declaration order with case-sensitive List.contains: "a condo" gives [condo],
        // "A condo" gives an empty list, and types with a null phrase list, such as farm, never
        // match.
        for (PropertyTypeNYSale propertyType: PropertyTypeNYSale.values()) {
            List<String> googleActionArg = propertyType.getGoogleActionArguments();
            if(googleActionArg!= null && googleActionArg.contains(actionString)) {
                propertyTypes.add(propertyType);
            }
        }
        return propertyTypes;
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
